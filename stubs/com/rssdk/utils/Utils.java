// Stand-in for the fusion SDK's utils: the agent is the app's meta-data "agent".
package com.rssdk.utils;

import android.content.Context;

public class Utils {

    public static String getAgent(Context context) {
        String agent = context.getApplicationInfo().metaData.getString("agent");
        if (agent == null) {
            throw new IllegalStateException("no agent");
        }
        return agent;
    }
}
