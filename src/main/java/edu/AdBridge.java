/*
 * Routes ad requests by type to static calls on xiaomi and gates each show through
 * ADManager.kidStrategy with the slot id. The same class also opens an info alert, an in-game
 * privacy prompt and the platform exit dialog. Showing an interstitial first closes the native
 * banner, and showing a native banner first closes the interstitial. Dialog work is posted to
 * xiaomi.activity's UI thread, while toast and exit use UnityPlayerActivity.activity directly.
 */
package edu;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.belbelia.h5game.ADManager;
import com.belbelia.h5game.UnityPlayerActivity;
import com.belbelia.h5game.xiaomi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class AdBridge {

    private Context context;

    AdBridge(Context context) {
        this.context = context;
    }

    /**
     * Passes a null para, which only matters for the video type, where para becomes the video
     * name.
     */
    public static final void showKds(String type, int id) {
        showKds(type, id, null);
    }

    /**
     * Matches exact, case-sensitive type strings, so an unknown type does nothing and a null type
     * throws at the first equals. For example, showKds("video", 3, "reward") plays video "reward"
     * and never checks slot 3 against the strategy.
     */
    public static final void showKds(String type, int id, String para) {
        Log.e("zjz", "====>showKds====" + type + "==Kid==" + id + "===para==" + para);

        if (type.equals("interstitial")) {
            showInter(id);
        } else if (type.equals("icon")) {
            showIcon(id,0,0);
        } else if (type.equals("banner")) {
            showNativeBanner(id);
        }else if(type.equals("video"))
        {
            ShowVideoAd(para);
        }
    }

    public static void ShowVideoAd(String videoName) {
        System.out.println("播放广告");
        xiaomi.showVideo(videoName);
    }

    public static void showInter(int id) {

        System.out.println("播放插屏");
        // The native banner is closed even when the strategy then blocks the interstitial.
        xiaomi.closeNativeBanner();
        // A false result from kidStrategy only logs, and no ad is requested.
        if (ADManager.kidStrategy(id)) {

            xiaomi.initNativeInterAd();
        } else {
            Log.i("zjz", "插屏点===" + id + "====被策略关掉了===");
        }
    }

    public static void hideInter() {
        System.out.println("关闭插屏");

        xiaomi.closeNativeInter();
        Log.i("zjz", "关闭插屏点========");
    }

    public static void showNativeBanner(int id) {
        System.out.println("banner");
        // The interstitial is closed first, whether or not the banner is then allowed.
        xiaomi.closeNativeInter();

        if (ADManager.kidStrategy(id)) {
            xiaomi.initNativeBannerAd(true);
        } else {
            Log.i("zjz", "banner点===" + id + "====被策略关掉了===");
        }
    }

    public static void hideNativeBanner() {
        xiaomi.closeNativeBanner();
        Log.i("zjz", "关闭banner点========");
    }

    public static void showBanner(int id) {
        System.out.println("banner");
        // Closing the current banner first means a repeat call replaces it rather than stacking.
        // Unlike showNativeBanner, this leaves the interstitial open.
        xiaomi.closeBanner();

        if (ADManager.kidStrategy(id)) {
            xiaomi.showBanner();
        } else {
            Log.i("zjz", "banner点===" + id + "====被策略关掉了===");
        }
    }

    /**
     * Both banner kinds are closed, covering whichever of showBanner or showNativeBanner was used.
     */
    public static void closeBanner() {
        xiaomi.closeBanner();
        xiaomi.closeNativeBanner();
        Log.i("zjz", "关闭banner点========");
    }

    public static void toast(String text) {
        // This call is not posted to the UI thread, so it must be made from a thread with a
        // Looper.
        Toast.makeText(UnityPlayerActivity.activity, text, Toast.LENGTH_LONG).show();
    }

    public static void showIcon(int id,int x,int y) {
        System.out.println("banner");

        if (ADManager.kidStrategy(id)) {

            xiaomi.initNativeIconAd();
        } else {
            Log.i("zjz", "广告点icon点===" + id + "====被策略关掉了===");
        }
    }

    public static void closeIcon() {
        xiaomi.closeNativeIcon();
        Log.i("zjz", "关闭icon点========");
    }

    public static void showAge(String para)
    {
         xiaomi.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xiaomi.alert("本游戏主要功能如下：\n 1、开始游戏功能\n选择后即可快速开始游戏。\n2、商店功能\n点击后可进行武器、服装等的购买。\n3、退出功能\n点击后即可退出该游戏。\n4、音乐关闭功能\n点击后可关闭游戏背景音乐");
            }
        });
    }

    public static void showprivate()
    {
        xiaomi.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is empty, so closing the privacy prompt triggers nothing further
                // here.
                xiaomi.showPrivateInGame(xiaomi.activity,
                        new xiaomi.PrivateCallBack() {

                    @Override
                    public void callBack() {

                    }
                });
            }
        });
    }

    public static void exit() {
        // The SDK runs its own exit flow and reports the player's choice through onExit.
        MiCommplatform.getInstance().miAppExit(UnityPlayerActivity.activity,
                new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        // Only result code 10001 closes the app
                        if (code == 10001) {
                            // System.exit follows finish so that the process ends instead of only
                            // the activity.
                            UnityPlayerActivity.activity.finish();
                            System.exit(0);
                        }
                    }
                });
    }


}
