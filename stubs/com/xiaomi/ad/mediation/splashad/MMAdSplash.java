/*
 * Stand-in for the Xiaomi ad SDK's splash ad: a placeholder in the splash container that a tap
 * skips, and that is dismissed after 3 s.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdTemplate;

public class MMAdSplash extends MMAdTemplate {

    public interface SplashAdInteractionListener extends AdListener {
        void onAdSkip();

        void onAdClicked();

        void onError(MMAdError error);
    }

    public MMAdSplash(Activity activity, String tagId) {
        super(activity, tagId);
        showMillis = 3000;
    }

    public void onCreate() {
    }

    @Override
    protected void onTap() {
        destroy();
        ((SplashAdInteractionListener) listener).onAdSkip();
    }
}
