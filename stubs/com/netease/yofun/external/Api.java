// Stand-in for the channel SDK (sign-in and billing): it signs in the account typed into a plain
// dialog, never takes money, and answers every call through the registered HubAction.
package com.netease.yofun.external;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.UUID;

public class Api {

    public static final int FAIL = 9000;
    public static final int CANCEL = 9002;
    private static Api api;
    private HubAction action;
    private boolean debug;

    public static Api getInstance() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }

    public void register(HubAction action) {
        this.action = action;
    }

    // The channel raises events with no call behind them, such as logout, through this.
    public HubAction getHubAction() {
        return action;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    private void log(String msg) {
        if (debug) {
            Log.i("yofun", msg);
        }
    }

    public void init(Activity activity) {
        log("init");
        action.onInit(0, "init ok");
    }

    public void login(Activity activity) {
        log("login");
        final EditText account = new EditText(activity);
        show(new AlertDialog.Builder(activity).setTitle("Sign in").setView(account)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        if (uid.isEmpty()) {
                            action.onLogin(FAIL, "no account", null);
                        } else {
                            String token = UUID.nameUUIDFromBytes(("yofun:" + uid).getBytes()).toString();
                            action.onLogin(0, "login ok", new UserInfo(uid, token));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.onLogin(CANCEL, "cancel", null);
                    }
                }));
    }

    public void pay(Activity activity, PayInfo payInfo) {
        log("pay " + payInfo);
        action.onPay(FAIL, "unpaid", payInfo);
    }

    public void quit(Activity activity) {
        log("quit");
        show(new AlertDialog.Builder(activity).setTitle("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.onQuit(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.onQuit(false);
                    }
                }));
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        log("uploadGameEventInfo " + info);
    }

    private void show(AlertDialog.Builder builder) {
        builder.setCancelable(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                action.onIsShowingSdkUi(false);
            }
        }).show();
        action.onIsShowingSdkUi(true);
    }
}
