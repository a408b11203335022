/*
 * Stand-in for the Xiaomi game centre SDK, which can't be had here: Init keeps the app's info,
 * sign-in answers with loginCode, and exit asks with a plain dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {

    /** What sign-in answers with once the app is registered: 0 signs in; a test may set another. */
    public static int loginCode = 0;

    private static final MiCommplatform instance = new MiCommplatform();

    private MiAppInfo appInfo;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = appInfo == null ? -1 : loginCode;
        listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo() : null);
    }

    public void miAppExit(final Activity activity, final OnExitListner listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("确定退出游戏吗？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit(10001);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit(10003);
                            }
                        })
                        .show();
            }
        });
    }

    public void onMainActivityDestory() {
        appInfo = null;
    }
}
