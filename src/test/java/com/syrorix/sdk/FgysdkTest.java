/*
 * JUnit tests on Robolectric's main looper that pin down what Fgysdk's entry points make
 * observable. They check the host's RsSDK handler (message 1 for login, 2 for a paid billno), the
 * logout listener, AppConfig, toasts, alert dialogs, and the log tags yofun, onPay and rssdk.
 * setUp resets every static and installs listeners that record what they receive. Helpers drain
 * the looper, wait for and press the channel's dialogs, and build a standard order; FgysdkExample
 * reuses the package-visible ones. Most tests begin with init(), so login, pay and role events are
 * exercised only after a successful FgInit.
 */
package com.syrorix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.netease.yofun.external.Api;
import com.netease.yofun.external.data.UserInfo;
import com.rssdk.common.ApiListenerInfo;
import com.rssdk.common.InitListener;
import com.rssdk.common.RsSDK;
import com.rssdk.config.AppConfig;
import com.rssdk.model.LoginMessageinfo;
import com.rssdk.model.PaymentInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FgysdkTest {

    /**
     * The toast text a refused init must show, compared verbatim, so it has to match Fgysdk's
     * string exactly.
     */
    private static final String NETWORK = "网络连接失败，请检查您的网络连接!";
    /**
     * Copies of each message the host handler received, in arrival order. Message.obtain copies it
     * because the looper recycles the original once handleMessage returns.
     */
    private final List<Message> host = new ArrayList<Message>();
    /**
     * Each object passed to the host's onLogout, in order.
     */
    private final List<Object> logouts = new ArrayList<Object>();
    /**
     * Counts Success calls made through init(), which shows that a later onInit does not call
     * Success again.
     */
    private int successes;
    private Activity activity;

    @Before
    public void setUp() {
        // Fgysdk and the stand-ins keep their state in statics, which outlive a test.
        Fgysdk.mRhysdk = null;
        // Reset so a test can expect ver_id "" when no agent is set, and isinit false until FgInit
        // succeeds.
        Fgysdk.ver_id = "";
        Fgysdk.isinit = false;
        // Non-empty credentials by default; one test blanks appId and another blanks appKey to
        // make the fusion side refuse.
        AppConfig.appId = "1001";
        AppConfig.appKey = "key1001";
        // A session left by an earlier test's init or login would hide a failure to set these.
        // initMap is cleared in place because it is one shared static map.
        AppConfig.Sessid = null;
        AppConfig.uid = null;
        AppConfig.initMap.clear();
        // A fresh, fully set-up activity each time, so isFinishing in the quit test reflects only
        // that test's calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bound to the main looper, so posted messages land in host only when idle() runs.
        RsSDK.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                host.add(Message.obtain(msg));
            }
        };
        RsSDK.userlistenerinfo = new ApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                logouts.add(obj);
            }
        };
    }

    /**
     * Runs every task due on the main looper, including host messages and what a dialog button
     * press posts. Tests call it after each step whose result is posted rather than returned.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs FgInit on the singleton with a listener that counts Success calls. It then drains the
     * looper, so the init answer is handled before a test checks isinit, AppConfig or successes.
     */
    private Fgysdk init() {
        Fgysdk sdk = Fgysdk.getInstatnce(activity);
        sdk.FgInit(activity, new InitListener() {
            @Override
            public void Success(String msg) {
                successes++;
            }
        });
        idle();
        return sdk;
    }

    /** FgLogin shows the channel login about a second later, from another thread. */
    static AlertDialog waitForDialog() throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling each time so a dialog
        // posted to the main looper gets shown. It returns null if none appears.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // Presses the button as a user would, then idles, so the listener's effects, such as a
        // host message, are in place on return.
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Types the account into the dialog's only view, which must be the EditText the channel passed
     * to setView, then presses Sign in. An empty account makes the channel report FAIL.
     */
    static void signIn(AlertDialog dialog, String account) {
        ((EditText) shadowOf(dialog).getView()).setText(account);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * A complete order in which only billno and amount vary. The channel logs productid gold60 as
     * goodsId.
     */
    static PaymentInfo order(String billno, String amount) {
        PaymentInfo info = new PaymentInfo();
        info.setBillno(billno);
        info.setAmount(amount);
        info.setProductid("gold60");
        info.setSubject("60 gold");
        info.setServerid("s1");
        info.setRoleid("r1");
        info.setRolename("Ann");
        info.setRolelevel("12");
        return info;
    }

    /** What was logged under the tag, a line each. */
    private static String log(String tag) {
        // Returns "" when nothing was logged under the tag, which the refused-init test relies on.
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void getInstanceKeepsTheFirstContextAndReadsTheAgent() {
        // The same object comes back for an activity and for the application context, so later
        // context arguments do not replace mContext.
        assertSame(Fgysdk.getInstatnce(activity), Fgysdk.getInstatnce(RuntimeEnvironment.getApplication()));
        assertSame(activity, Fgysdk.mContext);
        assertEquals("", Fgysdk.ver_id);

        // With the singleton cleared, getInstatnce builds a new one and copies the agent metaData
        // into ver_id.
        Fgysdk.mRhysdk = null;
        activity.getApplicationInfo().metaData = new Bundle();
        activity.getApplicationInfo().metaData.putString("agent", "a7");
        Fgysdk.getInstatnce(activity);
        assertEquals("a7", Fgysdk.ver_id);
    }

    @Test
    public void initFillsTheSessionAndInitialisesTheChannel() {
        init();
        assertTrue(Fgysdk.isinit);
        assertNotNull(AppConfig.Sessid);
        assertNotNull(AppConfig.Token);
        assertNotNull(AppConfig.initMap.get("qq"));
        assertNotNull(AppConfig.initMap.get("phone"));
        assertEquals(1, successes);
        assertTrue(log("yofun").contains("init"));
        // A further onInit, here with code 9003, must leave successes at 1.
        Api.getInstance().getHubAction().onInit(9003, "network");
        assertEquals(1, successes);
    }

    @Test
    public void refusedInitShowsTheNetworkToast() {
        // An empty appId makes the fusion side refuse init. That shows NETWORK instead of calling
        // Success, and the channel is never initialised, so nothing is logged under yofun.
        AppConfig.appId = "";
        init();
        assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
        assertFalse(Fgysdk.isinit);
        assertEquals(0, successes);
        assertEquals("", log("yofun"));
    }

    @Test
    public void loginReachesTheHostAsMessage1() throws Exception {
        init().FgLogin(activity, new ApiListenerInfo());
        // signIn waits for the dialog FgLogin shows later. The fusion login result then reaches
        // the host as its only message, number 1.
        signIn(waitForDialog(), "u42");

        assertEquals(1, host.size());
        assertEquals(1, host.get(0).what);
        LoginMessageinfo info = (LoginMessageinfo) host.get(0).obj;
        assertEquals("success", info.getResult());
        assertEquals("u42", info.getUid());
        assertEquals("u42", AppConfig.uid);
        assertEquals("u42", AppConfig.userName);
        // The message mirrors the session AppConfig holds after login, so the host can read either
        // one.
        assertEquals(AppConfig.gametoken, info.getGametoken());
        assertEquals(AppConfig.time, info.getTime());
        assertEquals(AppConfig.Sessid, info.getSessid());
        assertNotNull(info.getSessid());
        assertNotNull(AppConfig.USERURL);
        assertNotNull(AppConfig.ORDERURL);
    }

    @Test
    public void cancelledLoginShowsItAgainAndOtherChannelFailuresAreOnlyLogged() throws Exception {
        init().FgLogin(activity, new ApiListenerInfo());
        AlertDialog first = waitForDialog();
        // Cancel brings up a new login dialog, a different object that is already showing.
        click(first, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());

        // An empty account makes the channel report FAIL, which is only logged: no new dialog and
        // no host message follow.
        signIn(again, "");
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(host.isEmpty());
    }

    @Test
    public void refusedOrFailedFusionLoginReportsFail() throws Exception {
        init().FgLogin(activity, new ApiListenerInfo());
        AlertDialog dialog = waitForDialog();
        // the fusion server refuses a channel login without a token
        Api.getInstance().getHubAction().onLogin(0, "login ok", new UserInfo("u42", ""));
        // Drains the looper so the fail message for the tokenless login is in host before it is
        // read.
        idle();
        assertEquals("fail", ((LoginMessageinfo) host.get(0).obj).getResult());
        assertEquals("user_id and channel_token are required", ((LoginMessageinfo) host.get(0).obj).getMsg());
        // With appKey blank, a normal sign-in also fails at the fusion login. That gives a second
        // fail message with uid "" and leaves AppConfig.uid null, as setUp left it.
        AppConfig.appKey = "";
        signIn(dialog, "u42");

        LoginMessageinfo info = (LoginMessageinfo) host.get(1).obj;
        assertEquals("fail", info.getResult());
        assertEquals("", info.getUid());
        assertNull(AppConfig.uid);
    }

    @Test
    public void payHandsTheChannelTheFusionOrderAndStaysUnpaid() {
        init().FgPay(activity, order("B1", "6"), new ApiListenerInfo());
        idle();
        String channel = log("yofun");
        // For billno B1 and amount 6, the channel order has gameOrderId FGB1 and 600 for every
        // price field. goodsName is not taken from the subject "60 gold".
        assertTrue(channel, channel.contains("gameOrderId=FGB1, goodsId=gold60, goodsName=元宝, goodsCount=1, "
                + "goodsPrice=600, orderPrice=600, actualPrice=600, currency=CNY, notifyUrl=http://pay.example/"));
        // reserved carries JSON object text, matched with its keys in the order written.
        assertTrue(channel, channel.contains("reserved={\"key1\":\"value1\",\"key2\":\"value2\",\"key3\":\"value3\"}"));
        // The channel never takes payment, so the onPay tag must log fail with Api.FAIL.
        assertTrue(log("onPay").contains("fail:" + Api.FAIL));
    }

    @Test
    public void refusedOrderAndNonIntegerAmountShowTheirErrorAndMakeNoPay() {
        Fgysdk sdk = init();
        // An empty billno is refused before the channel is called, and the refusal's message is
        // toasted.
        sdk.FgPay(activity, order("", "6"), new ApiListenerInfo());
        idle();
        assertEquals("billno and amount are required", ShadowToast.getTextOfLatestToast());

        // A non-integer amount is refused with a toast containing the value. Neither order reaches
        // the channel, so yofun never logs pay.
        sdk.FgPay(activity, order("B2", "6.5"), new ApiListenerInfo());
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("6.5"));
        assertFalse(log("yofun").contains("pay"));
    }

    @Test
    public void roleEventsUploadTheirTypeAndRole() {
        Fgysdk sdk = init();
        // Levels 12 and then 13 show the level string parsed into the event's int roleLevel.
        sdk.setExtData(activity, "createRole", "r1", "Ann", "12", "s1", "One", "0", "0", "0", "", "");
        sdk.setExtData(activity, "enterServer", "r1", "Ann", "12", "s1", "One", "0", "0", "0", "", "");
        sdk.setExtData(activity, "levelUp", "r1", "Ann", "13", "s1", "One", "0", "0", "0", "", "");
        String channel = log("yofun");
        String role = ", roleId=r1, roleName=Ann, roleLevel=";
        assertTrue(channel, channel.contains("eventType=ROLE_CREATE_SUCCESS" + role + "12, serverId=s1, serverName=One"));
        assertTrue(channel, channel.contains("eventType=LOGIN_SUCCESS" + role + "12, serverId=s1, serverName=One"));
        assertTrue(channel, channel.contains("eventType=ROLE_UPGRADE" + role + "13, serverId=s1, serverName=One"));
    }

    @Test
    public void unknownRoleTypeUploadsNothingAndNonNumericLevelThrows() {
        Fgysdk sdk = init();
        // Type matching is case-sensitive, so CreateRole is unknown and uploads nothing.
        sdk.setExtData(activity, "CreateRole", "r1", "Ann", "12", "s1", "One", "0", "0", "0", "", "");
        assertFalse(log("yofun").contains("uploadGameEventInfo"));
        try {
            // The level is parsed as an int for a known type, so "x" throws out of setExtData.
            sdk.setExtData(activity, "createRole", "r1", "Ann", "x", "s1", "One", "0", "0", "0", "", "");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void cancelledQuitKeepsTheGameRunning() {
        // A null exit listener still brings up the quit prompt. Cancel must log false under rssdk
        // and leave the activity running.
        init().exit(activity, null);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(log("rssdk").contains("false\n"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void channelLogoutReachesTheHost() {
        init();
        // The logout arrives with no Fgysdk call behind it and must reach the host's onLogout as
        // the string "logout".
        Api.getInstance().getHubAction().onLogout(0);
        assertEquals("logout", logouts.get(0));
    }

    @Test
    public void callBackSendsTheBillnoAsMessage2() {
        // Works without init. The billno is posted as message 2 and is seen only after idle.
        Fgysdk.callBack("B9");
        idle();
        assertEquals(2, host.get(0).what);
        assertEquals("B9", host.get(0).obj);
    }

    @Test
    public void showToastsTheText() {
        // Show toasts at once, so no idle is needed before reading the toast back.
        Fgysdk.Show(activity, "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }
}
