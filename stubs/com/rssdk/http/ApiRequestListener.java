// Stand-in for the fusion SDK's request listener.
package com.rssdk.http;

public interface ApiRequestListener {

    void onSuccess(Object result);

    void onError(int errorCode);
}
