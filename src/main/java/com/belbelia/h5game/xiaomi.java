/*
 * Shows the consent and policy dialogs, and loads, replaces and closes the game screen's ads
 * through the Xiaomi ad mediation classes. Every ad and the plain alert use the static activity,
 * so it must be set first, by initApp or by the game screen's onCreate. Each kept ad field holds
 * the ad last loaded for its kind; closeAd destroys that ad and hands back null for the field.
 * Rewarded videos are not kept: their listener sends the reward to the Unity object AdBridge with
 * the name the game passed.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdTemplate;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

/**
 * The Xiaomi channel glue: the privacy dialogs, and the ads that AdBridge shows on the game screen.
 */
public class xiaomi {

    // Placeholders: a release puts the game centre's app id and key and the ad tag ids here.
    public static String AppId = "0000000000000000000";
    public static String AppKey = "0000000000000";
    static final String INTER_TAG_ID = "inter-tag-id";
    static final String NATIVE_BANNER_TAG_ID = "native-banner-tag-id";
    static final String BANNER_TAG_ID = "banner-tag-id";
    static final String ICON_TAG_ID = "icon-tag-id";
    static final String VIDEO_TAG_ID = "video-tag-id";

    static final String PRIVATE_POLICY = "欢迎使用本游戏！我们仅在登录、广告等服务必需时收集设备信息，"
            + "不会向第三方出售您的个人信息。点击“同意”即表示您已阅读并同意本隐私政策。";

    /**
     * Set by initApp and by UnityPlayerActivity.onCreate; every ad and alert attaches to whichever
     * activity was set last.
     */
    public static Activity activity;

    private static MMAdTemplate nativeInter;
    private static MMAdTemplate nativeBanner;
    private static MMAdTemplate banner;
    private static MMAdTemplate nativeIcon;

    /**
     * One listener shared by the interstitial, native banner, banner and icon ads; it only logs,
     * so none of them tells the game that it closed.
     */
    private static final MMAdTemplate.AdListener adListener = new MMAdTemplate.AdListener() {
        @Override
        public void onAdShow() {
            Log.i("zjz", "ad shown");
        }

        @Override
        public void onAdDismissed() {
            Log.i("zjz", "ad dismissed");
        }
    };

    public interface PrivateCallBack {
        void callBack();
    }

    /**
     * Builds the policy dialog without showing it; its positive button runs callBack, so a null
     * callBack is only touched if that button is pressed.
     */
    private static AlertDialog.Builder policyDialog(Activity activity, String button, final PrivateCallBack callBack) {
        return new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(PRIVATE_POLICY)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.callBack();
                    }
                });
    }

    /**
     * Back and outside taps can't dismiss this dialog, so the player must either accept, which
     * runs callBack, or decline, which finishes the given activity.
     */
    public static void showPrivate(final Activity activity, PrivateCallBack callBack) {
        policyDialog(activity, "同意", callBack)
                .setCancelable(false)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Shown during play: cancelable, with one button that runs callBack and no decline that closes
     * anything.
     */
    public static void showPrivateInGame(Activity activity, PrivateCallBack callBack) {
        policyDialog(activity, "关闭", callBack).show();
    }

    public static void alert(String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("确定", null).show();
    }

    public static void initApp(Activity activity) {
        xiaomi.activity = activity;
        ADManager.initBlack();
    }

    /**
     * Puts the size, in pixels or a LayoutParams constant, and the screen gravity into a config,
     * starts the load, and returns the same ad so the caller can keep it for closing.
     */
    private static MMAdTemplate loadAd(MMAdTemplate ad, int width, int height, int gravity,
                                       MMAdTemplate.AdListener listener) {
        MMAdConfig config = new MMAdConfig();
        config.viewWidth = width;
        config.viewHeight = height;
        config.gravity = gravity;
        ad.load(config, listener);
        return ad;
    }

    /**
     * Always returns null, so callers write the result back to clear their field; a null ad is
     * skipped.
     */
    private static MMAdTemplate closeAd(MMAdTemplate ad) {
        if (ad != null) {
            ad.destroy();
        }
        return null;
    }

    /**
     * Closing first keeps at most one interstitial up; the new one fills the screen, centred.
     */
    public static void initNativeInterAd() {
        closeNativeInter();
        nativeInter = loadAd(new MMAdTemplate(activity, INTER_TAG_ID), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, adListener);
    }

    public static void closeNativeInter() {
        nativeInter = closeAd(nativeInter);
    }

    /**
     * Full width and 150 high, at the bottom when bottom is true and at the top otherwise.
     */
    public static void initNativeBannerAd(boolean bottom) {
        closeNativeBanner();
        nativeBanner = loadAd(new MMAdTemplate(activity, NATIVE_BANNER_TAG_ID), ViewGroup.LayoutParams.MATCH_PARENT,
                150, bottom ? Gravity.BOTTOM : Gravity.TOP, adListener);
    }

    public static void closeNativeBanner() {
        nativeBanner = closeAd(nativeBanner);
    }

    public static void showBanner() {
        banner = loadAd(new MMAdTemplate(activity, BANNER_TAG_ID), ViewGroup.LayoutParams.MATCH_PARENT,
                100, Gravity.BOTTOM, adListener);
    }

    public static void closeBanner() {
        banner = closeAd(banner);
    }

    /**
     * Replaces any current icon with a 150 by 150 one anchored top left.
     */
    public static void initNativeIconAd() {
        closeNativeIcon();
        nativeIcon = loadAd(new MMAdTemplate(activity, ICON_TAG_ID), 150, 150, Gravity.TOP | Gravity.LEFT, adListener);
    }

    public static void closeNativeIcon() {
        nativeIcon = closeAd(nativeIcon);
    }

    /**
     * Only onAdReward reports back, sending name to the Unity object AdBridge as VideoReward; show
     * and close are just logged.
     */
    public static void showVideo(final String name) {
        loadAd(new MMAdRewardVideo(activity, VIDEO_TAG_ID), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.i("zjz", "video shown: " + name);
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.i("zjz", "video closed: " + name);
                    }

                    @Override
                    public void onAdReward() {
                        UnityPlayer.UnitySendMessage("AdBridge", "VideoReward", name);
                    }
                });
    }
}
