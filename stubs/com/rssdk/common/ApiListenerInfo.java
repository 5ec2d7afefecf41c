// Stand-in for the fusion SDK's result listener, which the host hands in; it hears what it overrides.
package com.rssdk.common;

public class ApiListenerInfo {

    public void onLogout(Object obj) {
    }
}
