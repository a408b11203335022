/* Stand-in for the Xiaomi ad SDK's ad request: the ad's size, and where on the screen it shows. */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    /** Where an ad with no container shows over the screen (stand-in only). */
    public int gravity;

    Activity splashActivity;
    ViewGroup container;

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }
}
