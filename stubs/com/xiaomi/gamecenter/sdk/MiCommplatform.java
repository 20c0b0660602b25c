// Stand-in for Xiaomi's game center sign-in and exit service, which is not rebuilt here: each
// call shows a plain dialog whose buttons give the service's answers.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.UUID;

public class MiCommplatform {
    private static final int LOGIN_OK = 0, LOGIN_CANCELLED = -12, EXIT_OK = 10001, EXIT_CANCELLED = 10000;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public interface LoginListener {
        void finishLogin(int code, Account account);
    }

    public interface ExitListener {
        void onExit(int code);
    }

    public static class Account {
        private final String uid;

        Account(String uid) { this.uid = uid; }

        public String getUid() { return uid; }
    }

    public static MiCommplatform getInstance() { return INSTANCE; }

    /**
     * Each sign-in here hands back a new random uid, unlike the real service, where one account
     * keeps the same uid.
     */
    public void miLogin(Activity activity, LoginListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("小米账号")
                .setCancelable(false)
                .setPositiveButton("登录", (d, w) -> listener.finishLogin(LOGIN_OK, new Account(UUID.randomUUID().toString())))
                .setNegativeButton("取消", (d, w) -> listener.finishLogin(LOGIN_CANCELLED, null))
                .show();
    }

    public void miAppExit(Activity activity, ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏?")
                .setCancelable(false)
                .setPositiveButton("退出", (d, w) -> listener.onExit(EXIT_OK))
                .setNegativeButton("继续游戏", (d, w) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
