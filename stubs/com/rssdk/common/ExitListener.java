// Stand-in for the fusion SDK's exit listener, which the host hands in.
package com.rssdk.common;

public interface ExitListener {
}
