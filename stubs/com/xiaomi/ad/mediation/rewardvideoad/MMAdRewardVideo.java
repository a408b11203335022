/*
 * Stand-in for the Xiaomi ad SDK's rewarded video: a placeholder over the screen that "plays" for
 * 5 s, then earns the reward and closes; a tap closes it early, with no reward.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdTemplate;

public class MMAdRewardVideo extends MMAdTemplate {

    public interface RewardVideoAdListener extends AdListener {
        void onAdReward();
    }

    public MMAdRewardVideo(Activity activity, String tagId) {
        super(activity, tagId);
        showMillis = 5000;
    }

    @Override
    protected void ended() {
        ((RewardVideoAdListener) listener).onAdReward();
    }
}
