// Stand-in for the fusion SDK's init listener, which the host hands in.
package com.rssdk.common;

public interface InitListener {

    void Success(String msg);
}
