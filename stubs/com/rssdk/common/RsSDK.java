// Stand-in for the fusion SDK's entry: the host sets its handler and user listener.
package com.rssdk.common;

import android.os.Handler;

public class RsSDK {

    // message 1: a LoginMessageinfo; message 2: a paid billno.
    public static Handler handler;
    public static ApiListenerInfo userlistenerinfo;
}
