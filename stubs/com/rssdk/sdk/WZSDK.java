// Stand-in for the fusion SDK's client and its server together. It answers on the calling thread,
// from the request, and refuses every call (onError) while appId or appKey is empty.
package com.rssdk.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.rssdk.config.AppConfig;
import com.rssdk.http.ApiAsyncTask;
import com.rssdk.http.ApiRequestListener;
import com.rssdk.model.InitMsg;
import com.rssdk.model.LoginMessage;
import com.syrorix.model.Fgpy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class WZSDK {

    public static final int UNKNOWN_APP = 403;
    public static final int BAD_REQUEST = 400;
    // the service contacts that the server gives each app
    private static final String QQ = "800800800";
    private static final String PHONE = "400-800-8000";
    private static final String HOST = "https://fusion.example/";
    private static WZSDK sdk;

    public static WZSDK get() {
        if (sdk == null) {
            sdk = new WZSDK();
        }
        return sdk;
    }

    private static boolean known(String appId, String appKey, ApiRequestListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onError(UNKNOWN_APP);
            return false;
        }
        return true;
    }

    public ApiAsyncTask startFusionInit(Context context, String appId, String appKey, String agent,
                                        ApiRequestListener listener) {
        if (known(appId, appKey, listener)) {
            InitMsg msg = new InitMsg();
            msg.setResult(true);
            msg.setSessid(UUID.randomUUID().toString());
            msg.setToken(UUID.randomUUID().toString());
            msg.setQq(QQ);
            msg.setPhone(PHONE);
            listener.onSuccess(msg);
        }
        return new ApiAsyncTask();
    }

    public ApiAsyncTask startFusionLogin(Context context, String appId, String appKey, String agent,
                                         String appuser, ApiRequestListener listener) {
        if (known(appId, appKey, listener)) {
            try {
                JSONObject user = new JSONObject(appuser);
                String uid = user.optString("user_id");
                LoginMessage message = new LoginMessage();
                if (uid.isEmpty() || user.optString("channel_token").isEmpty()) {
                    message.setMsg("user_id and channel_token are required");
                } else {
                    message.setResult(true);
                    message.setMsg("login ok");
                    message.setUid(uid);
                    message.setUname(uid);
                    message.setGametoken(UUID.randomUUID().toString());
                    message.setTime(String.valueOf(System.currentTimeMillis() / 1000));
                    message.setUserurl(HOST + "user/" + uid);
                    message.setOrderurl(HOST + "order/" + uid);
                }
                listener.onSuccess(message);
            } catch (JSONException e) {
                listener.onError(BAD_REQUEST);
            }
        }
        return new ApiAsyncTask();
    }

    public ApiAsyncTask startFusionPay(Context context, String appId, String appKey, String agent,
                                       String userinfo, String billno, String amount, String extrainfo,
                                       String serverid, String istest, String rolename, String rolelevel,
                                       String roleid, String productid, ApiRequestListener listener) {
        if (known(appId, appKey, listener)) {
            Fgpy fgpy = new Fgpy();
            if (TextUtils.isEmpty(billno) || TextUtils.isEmpty(amount)) {
                fgpy.setMsg("billno and amount are required");
            } else {
                fgpy.setResult(true);
                fgpy.setPayself("0");
                fgpy.setOrderid("FG" + billno);
                fgpy.setUid(AppConfig.uid);
                fgpy.setPurl(HOST + "pay/" + fgpy.getOrderid());
            }
            listener.onSuccess(fgpy);
        }
        return new ApiAsyncTask();
    }
}
