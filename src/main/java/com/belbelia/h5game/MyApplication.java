/*
 * Starts the MiCommplatform SDK once per process in Application.onCreate, before any activity
 * runs. It uses the app id and key read from xiaomi.AppId and xiaomi.AppKey. Both init callbacks
 * only log, so the result code and list are not checked here.
 */
package com.belbelia.h5game;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Static, so other code can reach the same MiAppInfo after onCreate has filled it.
     */
    public static MiAppInfo appInfo =null;

    @Override
    public void onCreate() {

        super.onCreate();

        appInfo = new MiAppInfo();
        appInfo.setAppId(xiaomi.AppId);
        appInfo.setAppKey(xiaomi.AppKey);

        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd() {
            }

            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("","Init success");
            }
        });

    }

    
    @Override
    public void onTerminate() {
        super.onTerminate();
        

    }
}
