// Stand-in for the fusion SDK's settings: appId and appKey are the host's, the rest the session's.
package com.rssdk.config;

import java.util.HashMap;

public class AppConfig {

    public static String appId = "";
    public static String appKey = "";
    public static String Sessid, Token, gametoken, time, uid, USERURL, ORDERURL, userName;
    public static HashMap<String, String> initMap = new HashMap<String, String>();
}
