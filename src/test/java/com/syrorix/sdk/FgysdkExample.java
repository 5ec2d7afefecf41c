/*
 * Walks, under Robolectric, through one game session on the fusion and channel SDKs. It first
 * gives the host an app id, key and agent, and installs a main-looper handler and logout listener
 * that print whatever reaches them. It then calls each Fgysdk entry in this order: instance, init,
 * login, pay, role events, exit, a channel-side logout, the pay callback and a toast. It asserts
 * nothing, so the printed lines are its record. It reuses FgysdkTest's package-visible helpers to
 * drain the main looper and to drive the channel's dialogs.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.yofun.external.Api;
import com.rssdk.common.ApiListenerInfo;
import com.rssdk.common.InitListener;
import com.rssdk.common.RsSDK;
import com.rssdk.config.AppConfig;
import com.rssdk.model.LoginMessageinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the fusion SDK's part in a game and runs each call of Fgysdk in turn, printing what
 * reaches the host and what the channel logs. Run: mvn -B -q test -Dtest=FgysdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class FgysdkExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, so the channel's log lines print in order with
        // the host lines below.
        ShadowLog.stream = System.out;
        // FgysdkTest shows that an empty appId makes init fail with the network toast instead of
        // calling Success.
        AppConfig.appId = "1001";
        AppConfig.appKey = "key1001";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstatnce copies the "agent" metaData into Fgysdk.ver_id, as FgysdkTest checks with
        // "a7".
        activity.getApplicationInfo().metaData = new Bundle();
        activity.getApplicationInfo().metaData.putString("agent", "demo");
        // Bound to the main looper, so a message prints only when a step idles it. Message 1
        // carries a LoginMessageinfo; anything else, such as message 2's billno, prints through
        // toString.
        RsSDK.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof LoginMessageinfo) {
                    LoginMessageinfo info = (LoginMessageinfo) msg.obj;
                    System.out.println("host: message " + msg.what + " result=" + info.getResult() + " uid="
                            + info.getUid() + " time=" + info.getTime() + " gametoken=" + info.getGametoken()
                            + " sessid=" + info.getSessid());
                } else {
                    System.out.println("host: message " + msg.what + " " + msg.obj);
                }
            }
        };
        // Only onLogout is overridden; the channel logout in step 7 should reach it with "logout".
        RsSDK.userlistenerinfo = new ApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                System.out.println("host: onLogout " + obj);
            }
        };

        System.out.println("== 1. getInstatnce");
        Fgysdk sdk = Fgysdk.getInstatnce(activity);
        System.out.println("ver_id=" + Fgysdk.ver_id);

        System.out.println("== 2. FgInit");
        sdk.FgInit(activity, new InitListener() {
            @Override
            public void Success(String msg) {
                System.out.println("host: init " + msg);
            }
        });
        // Drains the looper so the init answer and the Success callback are handled before the
        // state line is printed.
        FgysdkTest.idle();
        System.out.println("isinit=" + Fgysdk.isinit + " Sessid=" + AppConfig.Sessid + " initMap=" + AppConfig.initMap);

        System.out.println("== 3. FgLogin, typing player1 into the channel login");
        sdk.FgLogin(activity, new ApiListenerInfo());
        // The login dialog appears from another thread about a second later, so waitForDialog
        // polls for it. signIn then types player1 and presses Sign in.
        FgysdkTest.signIn(FgysdkTest.waitForDialog(), "player1");
        System.out.println("uid=" + AppConfig.uid + " userName=" + AppConfig.userName + " USERURL="
                + AppConfig.USERURL + " ORDERURL=" + AppConfig.ORDERURL);

        System.out.println("== 4. FgPay, billno B1001, amount 6");
        // By the pattern FgysdkTest checks (B1 with amount 6 gives gameOrderId FGB1 and goodsPrice
        // 600), the channel should log gameOrderId FGB1001 and price 600. The channel then answers
        // FAIL.
        sdk.FgPay(activity, FgysdkTest.order("B1001", "6"), new ApiListenerInfo());
        FgysdkTest.idle();

        System.out.println("== 5. setExtData");
        // createRole maps to ROLE_CREATE_SUCCESS, enterServer to LOGIN_SUCCESS and levelUp to
        // ROLE_UPGRADE. The fourth argument is parsed as an int level, so "x" would throw
        // NumberFormatException. A spelling such as CreateRole uploads nothing.
        sdk.setExtData(activity, "createRole", "r1", "Ann", "1", "s1", "One", "0", "0", "0", "", "");
        sdk.setExtData(activity, "enterServer", "r1", "Ann", "1", "s1", "One", "0", "0", "0", "", "");
        sdk.setExtData(activity, "levelUp", "r1", "Ann", "2", "s1", "One", "0", "0", "0", "", "");

        System.out.println("== 6. exit, cancelled at the quit prompt");
        sdk.exit(activity, null);
        // A null exit listener still brings up the quit prompt. Cancel answers onQuit(false),
        // which FgysdkTest expects to be logged under rssdk while the activity keeps running.
        FgysdkTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

        System.out.println("== 7. the channel logs out");
        // Raises a logout from the channel side with no Fgysdk call behind it. getHubAction
        // returns only what was registered, so step 2 must have run first.
        Api.getInstance().getHubAction().onLogout(0);

        System.out.println("== 8. callBack");
        // callBack is static and posts the billno to the host handler as message 2; the idle lets
        // the handler print it.
        Fgysdk.callBack("B1001");
        FgysdkTest.idle();

        System.out.println("== 9. Show");
        // The toast is read back through ShadowToast, since nothing is drawn on screen.
        Fgysdk.Show(activity, "欢迎");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
