/*
 * Splash activity. Three seconds after onCreate it shows the privacy prompt through
 * xiaomi.showPrivate, and once that callback fires it calls xiaomi.initApp and logs in with
 * MiCommplatform. A login code of 0 or -18006 leads to goGameScreen, which starts
 * UnityPlayerActivity and finishes this activity; any other code ends the process. The timer posts
 * its message from a background thread, and the Handler receives it on the main thread and cancels
 * the timer. requestAd and canJump drive a splash-ad path, which is reached only from
 * onRequestPermissionsResult.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends Activity {
    private static String AD_TAG_ID = "";

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Lets the ad callbacks and onResume agree on when to leave. If the ad ends while the activity
     * is resumed, the game opens at once. If it ends while paused, the flag is set so the next
     * onResume opens it.
     */
    private boolean canJump = false;
    private MMAdSplash mAdSplash;
    private int timeout =1000;

    /**
     * Static reference set in onCreate; the privacy callback and miLogin use it.
     */
    public static Activity activity;

    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Left empty, so Back does not close the splash screen.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // hasNecessaryPMSGranted as written returns true, so this branch always goes on to
        // requestAd.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                requestAd();
            } else {
                Toast.makeText(LogoActivity.this,
                        "应用缺少SDK运行必须的WRITE_EXTERNAL_STORAGE，READ_CALENDAR两个权限！请点击\"应用权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void checkAndRequestPermissions() {
        goGameScreen();
    }

    private boolean hasNecessaryPMSGranted(){
        System.out.println("");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        activity = this;

        JumpMainActivity();

    }

    /**
     * Cancels any earlier timer first, so only one schedule is live.
     */
    private void JumpMainActivity() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        };
        timer = new Timer();
        // First fires after 3000 ms, then repeats every 1000 ms until handleMessage cancels it.
        timer.schedule(timerTask, 3000, 1000 );



    }
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                xiaomi.showPrivate(LogoActivity.this, new xiaomi.PrivateCallBack() {
                    @Override
                    public void callBack() {
                        xiaomi.initApp(activity);
                        miLogin();
                    }
                });

                // The timer is cancelled as soon as showPrivate returns, not inside its callback.
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                if(timerTask != null){
                    timerTask = null;
                }
            }
        }
    };

    public final void miLogin() {



        // Uses the static activity rather than this; onCreate has already set it.
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                Log.e("====>","====> finishLoginProcess code:"+code );
                // 0 and -18006 both let the game continue; anything else quits
                if (code != 0 && -18006 != code) {
                    // On failure the SDK is told the main activity is gone before the activity
                    // finishes and the process exits.
                    MiCommplatform.getInstance().onMainActivityDestory();
                    activity.finish();
                    System.exit(0);
                } else {
                    // checkAndRequestPermissions goes straight to goGameScreen.
                    checkAndRequestPermissions();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goGameScreen();
        }
        canJump = true;
    }

    /**
     * Loads a splash ad into splash_container at 1080 by 1920, with timeout as the splash
     * time-out. Dismiss and skip follow the canJump rule, and an error goes straight to the game.
     */
    private void requestAd(){
        System.out.println("");
        mAdSplash = new MMAdSplash(this, "1000");
        mAdSplash.onCreate();

        System.out.println("");
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mmAdConfig.splashAdTimeOut = timeout;

        mmAdConfig.setSplashActivity(this);
        System.out.println("");
        mmAdConfig.setSplashContainer(findViewById(com.evvanex.cjlqds.mi.R.id.splash_container));

        mAdSplash.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                if(canJump) {
                    goGameScreen();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSkip() {
                if(canJump) {
                    goGameScreen();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(MMAdError error) {
                goGameScreen();
                System.out.println("err====="+error.errorMessage);
            }
        });
    }


    /**
     * Finishing here means Back from the game does not return to the splash screen.
     */
    private void goGameScreen(){

        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();

    }


}
