/*
 * Connects a game to the WZSDK fusion requests and to a channel Api that calls back through a
 * HubAction adapter. FgInit runs the fusion init, then registers the adapter and starts the
 * channel init, and the InitListener hears success only after both have finished. A channel login
 * result becomes message 5 on the static handler, which sends the channel uid and token to the
 * fusion login, and the outcome reaches RsSDK.handler as message 1. FgPay requests an order, and
 * handleControl passes it to doPay for the channel payment when payself is "0". Static fields
 * carry the context, session and order data between these steps, so getInstatnce must run first
 * and must be given an Activity.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.syrorix.model.Fgpy;
import com.syrorix.model.Fguser;
import com.syrorix.model.RhPymentInfo;
import com.syrorix.util.HashmapToJson;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.rssdk.common.ApiListenerInfo;
import com.rssdk.common.ExitListener;
import com.rssdk.common.InitListener;
import com.rssdk.common.RsSDK;
import com.rssdk.config.AppConfig;
import com.rssdk.http.ApiAsyncTask;
import com.rssdk.http.ApiRequestListener;
import com.rssdk.model.InitMsg;
import com.rssdk.model.LoginMessage;
import com.rssdk.model.LoginMessageinfo;
import com.rssdk.model.PaymentInfo;
import com.rssdk.sdk.WZSDK;
import com.rssdk.utils.Utils;
import com.rssdk.view.UpdataDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @Description: ysdk
 */
public class Fgysdk {

    /**
     * Singleton instance. Only the first getInstatnce call creates it.
     */
    public static Fgysdk mRhysdk; //get 对象
    /**
     * Context from the first getInstatnce call. It is cast to Activity for channel init, login
     * retry, role events and payment, so it must be an Activity or those casts throw
     * ClassCastException.
     */
    public  static  Context mContext;
    private static  ApiAsyncTask updateTask;
    public static ApiAsyncTask mBacktask;
    private static boolean up = false;
    static ApiListenerInfo paylistener;
    public static ApiListenerInfo mListener;
    /**
     * Order id from the last successful FgPay, which doPay reads as the channel's game order id.
     * It is one static slot, so a newer pay result replaces it.
     */
    static String orderid;
    /**
     * Hold the tasks returned by the fusion init and pay requests.
     */
    public ApiAsyncTask mInittask, mPaytask;//初始化接口回调
    public static ApiAsyncTask mLogintask;//用户登录
    public static InitListener mInitlistener;//初始化回调
    public static UpdataDialog coerce, data;
    /**
     * Agent value read once in getInstatnce and sent with every fusion init, login and pay
     * request. It stays empty when reading it throws.
     */
    public static String ver_id = "";
    /**
     * The adapter that FgInit registers with the channel Api.
     */
    private HubAction mAction;
    private static final String Activity = null;
    /**
     * Set once handleControl accepts the fusion init result. Together with isChannelInit it
     * decides which of the two inits reports success.
     */
    public static boolean isinit;
    private static boolean isChannelInit;//渠道初始化成功
    /**
     * Product id of the current payment. FgPay stores it and doPay reads it as the goods id.
     */
    private static String productid;

    /**
     * Only the first call creates the instance and stores the context and agent. Later calls
     * return the same object and ignore their argument.
     */
    public static Fgysdk getInstatnce(Context mContext) {
        if (mRhysdk == null) {
            mRhysdk = new Fgysdk();
            Fgysdk.mContext = mContext;
            try {
                ver_id = Utils.getAgent(mContext);
            } catch (Exception e) {
            }
        }
        return mRhysdk;
    }


    private static final int FLAG_AUTO_LOGIN = 9;
    private static final int FLAG_AUTO_LOGIN_HTTP = 10;

    public static void sendData(int what, Object obj,
                                Handler handler) {
        // Taking the message from the given handler makes that handler its target, so sendToTarget
        // delivers it to that handler's handleMessage.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    // 处理消息
    private static final int UPDATE = 32;
    private static final int UPDATE_SUCCESS = 33;



    // 处理消息机制
    private static Handler handler = new Handler() {
        // The handler is built without an explicit Looper, so it binds to the Looper of the thread
        // that first initializes this class. Cases 7 and 20 show the string as a long Toast, 5
        // starts the fusion login, and 21 and 22 both go to handleControl. Other codes are
        // ignored, and any exception is swallowed.
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    case 5:// 登陆处理
                        Fguser fguser = (Fguser) msg.obj;
                        // Runs the fusion login on the handler thread, using the uid and token
                        // that onLogin packed into an Fguser.
                        SendYsdkMessage(mContext, fguser);//登陆请求
                        break;
                    case 7:// 提示信息
                        String message = (String) msg.obj;
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        break;
                    case 20:
                        String message20 = (String) msg.obj;
                        Toast.makeText(mContext, message20, Toast.LENGTH_LONG).show();
                        break;
                    case 21:
                        handleControl(msg.obj);//解析请求
                        break;
                    case 22:
                        handleControl(msg.obj);
                        break;
                }
            } catch (Exception ex) {

            }
        }
    };


    /**
     * Starts the fusion init. Only a non-null result is queued as message 21, after which the
     * channel adapter is registered and the channel init starts. A null result or an error shows a
     * network Toast, and the InitListener gets no callback in that case.
     */
    public void FgInit(final Context context, final InitListener listener) {
        mInittask = WZSDK.get().startFusionInit(context,
                AppConfig.appId, AppConfig.appKey, ver_id, new ApiRequestListener() {


                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            // The listener is stored statically because Success is called later
                            // from handleControl or onInit, not from here.
                            mInitlistener = listener;
                            sendData(21, result, handler);
                            mAction = new HubActionAdapter() {

                                @Override
                                public void onInit(int code, String msg) {
                                    Log.i("rssdk", code == 0 ? "已完成初始化" : ("初始化失败#" + code + msg));
                                    // Success is reported once, by whichever of the two inits ends last.
                                    isChannelInit = code == 0;
                                    // Example: if message 21 was handled first, isinit is already
                                    // true and this call reports success. If this runs first,
                                    // isinit is still false, and handleControl reports once it
                                    // sees isChannelInit true.
                                    if (isChannelInit && isinit) {
                                        mInitlistener.Success("success");
                                    }
                                }

                                @Override
                                public void onLogin(int code, String msg, UserInfo userInfo) {
                                    Log.i("rssdk", "onLogin");
                                    // On success the channel uid and token are packed into an
                                    // Fguser and handed to the handler as message 5.
                                    if (code == 0) {
                                        Fguser fguser = new Fguser();
                                        fguser.setUser_id(userInfo.getUid());
                                        fguser.setChannel_token(userInfo.getToken());
                                        sendData(5, fguser, handler);
                                        Log.i("rssdk", "登录成功");
                                    }
                                    if(code == 9000){
                                        Log.i("rssdk", "登录失败-未知错误");
                                    }

                                    if(code == 9002){
                                        // 用户取消登录，重新拉起登录
                                        Log.i("rssdk", "用户取消登录");
                                        // Calling login again reopens the channel login, so a
                                        // cancel keeps prompting until the user logs in. The other
                                        // failure codes are only logged, and nothing reaches RsSDK
                                        // for them.
                                        sdkDoLogin((Activity) mContext);
                                    }

                                    if(code == 9003){
                                        Log.i("rssdk", "登录失败-网络请求失败");
                                    }

                                    if(code == 9006){
                                        Log.i("rssdk", "登录失败-渠道登录被禁用");
                                    }

                                    if(code == 9007){
                                        Log.i("rssdk", "登录失败-签名有误");
                                    }
                                }

                                @Override
                                public void onPay(int code, String msg, PayInfo payInfo) {
                                    // Channel payment results are only logged here. paylistener
                                    // receives nothing from this callback.
                                    Log.i("onPay", (code == 0 ? payInfo.toString() : "fail:" + code));
                                }


                                @Override
                                public void onLogout(int code) {
                                    // Forwards the logout to the listener held in
                                    // RsSDK.userlistenerinfo.
                                    RsSDK.userlistenerinfo.onLogout("logout");
                                    Log.i("rssdk", "onLogout");
                                }


                                @Override
                                public void onQuit(boolean quit) {
                                    Log.i("rssdk", String.valueOf(quit));
                                    if (quit) {
                                        // When the channel reports quit as true, the process is
                                        // killed and System.exit is called after it.
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);

                                    }

                                }


                                @Override
                                public void onIsShowingSdkUi(boolean showing) {
                                    if (showing) {
                                        Log.i("onIsShowingSdkUi", "sdk UI 正在展示");
                                    } else {
                                        Log.i("onIsShowingSdkUi", "sdk UI 已经隐藏");
                                    }
                                }
                            };
                            // Registering before init puts the adapter in place before the channel
                            // reports its init result.
                            Api.getInstance().register(mAction);
                            // Debug mode is switched on for every run.
                            Api.getInstance().setDebugMode(true);
                            Api.getInstance().init((Activity) mContext);
                        } else {
                            sendData(7, "网络连接失败，请检查您的网络连接!", handler);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        sendData(7, "网络连接失败，请检查您的网络连接!", handler);
                    }
                });
    }


    /**
     * mListener is static, so assigning it through this replaces the listener for every caller.
     */
    public void FgLogin(final Activity activity, ApiListenerInfo mListener) {
        this.mListener = mListener;
        // 登录
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("rssdk", "进入登录0");
                // The login call waits one second on a background thread. sdkDoLogin then moves it
                // back to the UI thread. An interrupt during the wait skips the login.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000); // wait 1 second.
                            sdkDoLogin(activity);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        });
    }


    /**
     * Stores paylistener and productid statically, then requests an order. The result is handled
     * on the handler thread as message 22.
     */
    public void FgPay(Activity activity, PaymentInfo payInfo, ApiListenerInfo paylistener) {
        this.paylistener = paylistener;
        productid = payInfo.getProductid();

        mPaytask = WZSDK.get().startFusionPay(activity, AppConfig.appId,
                AppConfig.appKey, ver_id, "",
                payInfo.getBillno(), payInfo.getAmount(), payInfo.getExtrainfo(),
                payInfo.getServerid(), payInfo.getIstest(), payInfo.getRolename(),
                payInfo.getRolelevel(), payInfo.getRoleid(), productid, new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            // The result is cast to Fgpy, so the pay task must deliver that type
                            // or the cast throws.
                            Fgpy fgpy = (Fgpy) result;
                            if (fgpy.isResult()) {
                                RhPymentInfo info = new RhPymentInfo();
                                info.setPayself(fgpy.getPayself());
                                info.setUid(fgpy.getUid());
                                // The returned order id is kept statically because doPay needs it
                                // as the game order id.
                                orderid = fgpy.getOrderid();
                                info.setBillno(payInfo.getBillno());
                                info.setAgent(payInfo.getAgent());
                                info.setAmount(payInfo.getAmount());
                                info.setExtrainfo(payInfo.getExtrainfo());
                                info.setIstest(payInfo.getIstest());
                                info.setRoleid(payInfo.getRoleid());
                                info.setRolelevel(payInfo.getRolelevel());
                                info.setRolename(payInfo.getRolename());
                                info.setServerid(payInfo.getServerid());
                                info.setSubject(payInfo.getSubject());
                                // The payment info combines payself, uid and purl from the
                                // response with the caller's order fields. handleControl uses
                                // payself to decide whether doPay runs.
                                info.setPurl(fgpy.getPurl());
                                sendData(22, info, handler);
                            } else {
                                // A refused order shows the response message as a Toast, and the
                                // pay listener is not called.
                                sendData(7, fgpy.getMsg(), handler);
                            }
                        } else {
                            sendData(7, "网络连接失败，请检查您的网络连接!", handler);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        sendData(7, "网络连接失败，请检查您的网络连接!", handler
                        );
                    }
                });
    }

    /**
     * Messages 21 and 22 both arrive here, and the branch is chosen by the runtime type of the
     * object. Init results set the session fields and isinit, and report success when the channel
     * init has already succeeded. A payment result goes to doPay only when payself is "0", and any
     * other value does nothing here. A null payself throws, and the catch below shows the error.
     */
    private static void handleControl(Object result) {
        if (result == null) {
            return;
        }
        try {

            if (result instanceof InitMsg) {
                InitMsg msg = (InitMsg) result;
                if (msg.isResult()) {
                    // The session id stored here is the one later passed with each successful
                    // login result in SendYsdkMessage.
                    AppConfig.Sessid = msg.getSessid();
                    AppConfig.Token = msg.getToken();
                    AppConfig.initMap.put("qq", String.valueOf(msg.getQq()));
                    AppConfig.initMap.put("phone", String.valueOf(msg.getPhone()));
                    if (isChannelInit) {
                        mInitlistener.Success("success");
                    }
                    // isinit is set after the check. So when the channel init has already
                    // finished, success is reported here, exactly once.
                    isinit = true;
                }
            } else if (result instanceof RhPymentInfo) {
                RhPymentInfo info = (RhPymentInfo) result;
                if (info.getPayself().equals("0")) {
                    //vm支付
                    doPay(info.getAmount(), info.getBillno(), info.getExtrainfo(), info.getSubject());
                }
            }
        } catch (Exception ex) {
            sendData(7, String.valueOf(ex.getMessage()), handler);
        }
    }

    /**
     * Builds a two-key map of the channel uid and token, turns it into a string with HashmapToJson
     * and sends it to the fusion login. Success stores the user data in AppConfig and reports
     * through wrapLoginInfo. A false result, a null result or an error reports "fail" with empty
     * fields.
     */
    private static void SendYsdkMessage(final Context mContext, Fguser fguser) {
        HashMap<String, Object> userMap = new HashMap<String, Object>();
        userMap.put("user_id", fguser.getUser_id());
        userMap.put("channel_token", fguser.getChannel_token());
        String appuser = new HashmapToJson().toJson(userMap);
        mLogintask = WZSDK.get().startFusionLogin(mContext, AppConfig.appId, AppConfig.appKey, ver_id, appuser,
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object result) {

                        if (result != null) {
                            LoginMessage message = (LoginMessage) result;
                            if (message.getResult()) {
                                // These values go into the shared AppConfig before the result is
                                // reported. The session id passed below comes from the init
                                // result, not from this response, so it is set only after
                                // handleControl has processed init.
                                AppConfig.gametoken = message.getGametoken();
                                AppConfig.time = message.getTime();
                                AppConfig.uid = message.getUid();
                                AppConfig.USERURL = message.getUserurl();
                                AppConfig.ORDERURL = message.getOrderurl();
                                AppConfig.userName = message.getUname();
                                handler.sendEmptyMessage(UPDATE);
                                wrapLoginInfo("success", message.getMsg(), message.getUid(),
                                        message.getTime(), message.getGametoken(), AppConfig.Sessid);
                            } else {
                                wrapLoginInfo("fail", message.getMsg(), "", "", "", "");
                            }
                        } else {
                            wrapLoginInfo("fail", "", "", "", "", "");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        wrapLoginInfo("fail", "", "", "", "", "");
                    }
                });
    }

    /**
     * Packs the login outcome into a LoginMessageinfo and posts it to RsSDK.handler as message 1.
     */
    private static void wrapLoginInfo(String result, String msg, String uid,
                                       String time, String gametoken, String Sessid) {
        LoginMessageinfo log = new LoginMessageinfo();
        log.setMsg(msg);
        log.setResult(result);
        log.setTime(time);
        log.setGametoken(gametoken);
        log.setUid(uid);
        log.setSessid(Sessid);
        Message msg1 = new Message();
        msg1.obj = log;
        msg1.what = 1;
        RsSDK.handler.sendMessage(msg1);
    }


    /**
     * Posts the bill number to RsSDK.handler as message 2.
     */
    public static void callBack(String billno) {
        Message msg = new Message();
        msg.obj = billno;
        msg.what = 2;
        RsSDK.handler.sendMessage(msg);

    }

    public static void Show(Context c, final String n) {
        Toast.makeText(c, n, Toast.LENGTH_LONG).show();
    }


    /**
     * 上报角色事件
     */
    public void setExtData(Context context, String type, String RoleId,
                           String RoleName, String RoleLevel, String ServerId, String ServerName, String Vip, String Money,
                           String Balance, String CreateTime, String uptTime) {

        // The level is parsed before the type is checked, so a non-numeric RoleLevel throws
        // NumberFormatException for every type, including types that match no branch.
        int level = Integer.valueOf(RoleLevel);
        // Each of the three recognised types builds the same event from the role and server
        // fields. Role type and party are empty, and power, VIP level and money are fixed at 0.
        // Any other type uploads nothing.
        if (type.equals("createRole")) {
            GameEventInfo gameInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(GameEventType.ROLE_CREATE_SUCCESS)
                    .roleId(RoleId)
                    .roleName(RoleName)
                    .roleLevel(level)
                    .serverId(ServerId)
                    .serverName(ServerName)
                    .roleType("")
                    .partyName("")
                    .powerNum(0L)
                    .gameVipLevel(0L)
                    .gameMoney(0L)
                    .build();
            // The upload uses the stored mContext, not the context argument.
            Api.getInstance().uploadGameEventInfo((Activity) mContext, gameInfo);
        }
        if (type.equals("enterServer")) {
            GameEventInfo gameInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(GameEventType.LOGIN_SUCCESS)
                    .roleId(RoleId)
                    .roleName(RoleName)
                    .roleLevel(level)
                    .serverId(ServerId)
                    .serverName(ServerName)
                    .roleType("")
                    .partyName("")
                    .powerNum(0L)
                    .gameVipLevel(0L)
                    .gameMoney(0L)
                    .build();
            Api.getInstance().uploadGameEventInfo((Activity) mContext, gameInfo);
            Log.i("rssdk", "enterServer");
        }

        if (type.equals("levelUp")) {
            GameEventInfo gameInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(GameEventType.ROLE_UPGRADE)
                    .roleId(RoleId)
                    .roleName(RoleName)
                    .roleLevel(level)
                    .serverId(ServerId)
                    .serverName(ServerName)
                    .roleType("")
                    .partyName("")
                    .powerNum(0L)
                    .gameVipLevel(0L)
                    .gameMoney(0L)
                    .build();
            Api.getInstance().uploadGameEventInfo((Activity) mContext, gameInfo);
        }
    }

    /**
     * @param context
     * @param listener
     * @Description:退出游戏
     */
    public void exit(Activity context, ExitListener listener) {
        // The channel handles the quit, and its answer arrives in onQuit, which ends the process
        // when quit is true.
        Api.getInstance().quit(context);
    }


    /**
     * Posts the channel login to the UI thread, so it can be called from the delay thread in
     * FgLogin or from the cancel branch in onLogin.
     */
    private void sdkDoLogin(final Activity activity) {
        // 登录
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Api.getInstance().login(activity);
            }
        });
    }



    /**
     * Builds the channel PayInfo from the amount together with the static orderid and productid
     * left by FgPay, so it must follow a successful FgPay for the same order.
     */
    public static void doPay(String amount, String billno,    final String extraInfo, String subject) {

        Log.i("rssdk", "进入支付");
        // The amount must be a whole-number string and is scaled by 100, so "6" gives 600 for
        // goods, order and actual price. A non-integer string throws here, and when reached
        // through handleControl that catch shows the error, so no pay call is made. Amounts above
        // 21474836 wrap around in int arithmetic.
        int payTokenCount = Integer.parseInt(amount) * 100;

        PayInfo payInfo = new PayInfo();
        payInfo.setGameOrderId(orderid);
        payInfo.setGoodsId(productid);
        payInfo.setGoodsName("元宝");
        // With a count of 1, the goods, order and actual prices all take the same scaled amount.
        payInfo.setGoodsCount(1);
        payInfo.setGoodsPrice(payTokenCount);
        payInfo.setOrderPrice(payTokenCount);
        payInfo.setActualPrice(payTokenCount);
        payInfo.setCurrency("CNY");

        // The notification URL is a fixed constant, the same for every order.
        payInfo.setNotifyUrl("http://pay.example/Api/PayBack/VerBack/ver/mumuhdcq/vm/mumu/appid/YOUR_APP_ID");
        // 参数设置样例
        try {
            // The reserved field carries a fixed JSON object. If building it throws, the exception
            // is swallowed and the payment goes ahead without reserved data.
            JSONObject reservedObject = new JSONObject();
            reservedObject.put("key1", "value1");
            reservedObject.put("key2", "value2");
            reservedObject.put("key3", "value3");
            payInfo.setReserved(reservedObject.toString());
        } catch (Exception e) {

        }
        // The pay call uses the stored mContext, and the channel's outcome comes back in onPay.
        Api.getInstance().pay((Activity) mContext, payInfo);

        Log.i("rssdk", "info--" + payInfo);

    }





    /**
     * @Description: 切换账号
     */
    public static void switchAccount() {
        // Only logs. No account switch starts here.
        Log.i("rssdk", "触发切换账号");
    }


    /**
     * @param activity
     * @Description:暂时无用
     */

    public void onCreate(Activity activity) {

    }


    public void onStart(Activity activity) {

    }


    public void onRestart(Activity activity) {

    }


    public void onPause(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    /**
     * Static, unlike the other lifecycle hooks, so it can be called without the instance.
     */
    public static void onNewIntent(Intent intent) {

    }


    public void onResume(Activity activity) {

    }


    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {

    }


    public void onstop(Activity activity) {

    }


}
