/*
 * Stand-in for the Xiaomi ad SDK's template ads (interstitial, banner, icon), whose ad service can't
 * be had here: a load shows a plain placeholder, tagged with the ad's tag id, where the config says,
 * and a tap on it closes it, reported to the listener as the service would.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MMAdTemplate {

    public interface AdListener {
        void onAdShow();

        void onAdDismissed();
    }

    protected final Activity activity;
    protected AdListener listener;
    /** How long the ad shows before it ends by itself; 0 keeps it until it is closed. */
    protected long showMillis;
    private final String tagId;
    private TextView view;

    public MMAdTemplate(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, AdListener listener) {
        this.listener = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view = new TextView(activity);
                view.setTag(tagId);
                view.setText("AD " + tagId);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.DKGRAY);
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTap();
                    }
                });
                if (config.container != null) {
                    config.container.addView(view);
                } else {
                    activity.addContentView(view,
                            new FrameLayout.LayoutParams(config.viewWidth, config.viewHeight, config.gravity));
                }
                MMAdTemplate.this.listener.onAdShow();
                if (showMillis > 0) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view.getParent() != null) {
                                ended();
                                dismiss();
                            }
                        }
                    }, showMillis);
                }
            }
        });
    }

    /** Called when the ad has shown for showMillis. */
    protected void ended() {
    }

    protected void onTap() {
        dismiss();
    }

    protected void dismiss() {
        destroy();
        listener.onAdDismissed();
    }

    public void destroy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
    }
}
