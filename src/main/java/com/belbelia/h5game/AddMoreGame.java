/*
 * Shows and hides one shared, empty white TextView over UnityPlayerActivity's content.
 * GetUserInfoAdd goes through AddImage to AddText, which builds and attaches the view on its first
 * call and afterwards only makes it visible again. GetUserInfoRemove hides the view but leaves it
 * attached. The static textView is the state these calls share.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AddMoreGame {

    public static String TAG = "";
    /**
     * Created on the first AddText call and never cleared here, so every later call reuses the
     * same view.
     */
    public static TextView textView;

    public static void JungleIsOrNot(Activity mainActivity){
    }

    /**
     * The attach runnable is posted through mainActivity but adds to UnityPlayerActivity.activity.
     * textView is assigned before that runnable runs, so a second call made in between sees it as
     * non-null and does not attach it twice.
     */
    public static void AddText(final Context context, Activity mainActivity) {
        Log.i(TAG, "AddText: ==111==");
        if (textView == null){

            textView = new TextView(context);
            textView.setText("");
            textView.setTextSize(10);
            textView.setTextColor(Color.WHITE);

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The left margin of 500 and the top margin of 10 are in pixels.
            layoutParams.setMargins(500, 10, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(layoutParams);

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerActivity.activity.addContentView(textView, layoutParams);
                }
            });
        }else {
            // A repeat call only resets the text, size and colour and makes the view visible,
            // since it is already in the hierarchy.
            Log.i(TAG, "AddText: ==222==");
            textView.setVisibility(View.VISIBLE);
            textView.setText("");
            textView.setTextSize(10);
            textView.setTextColor(Color.WHITE);
        }
    }

    public static void AddImage(final Context context, final Activity mainActivity) {

        Log.i(TAG, "AddImage: ====");
        AddText(context, mainActivity);
    }

    public static void GetUserInfoAdd( ) {
        Log.i(TAG, "GetUserInfoAdd: ====");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AddImage(UnityPlayerActivity.context, UnityPlayerActivity.activity);
            }
        });
    }

    public static void GetUserInfoRemove() {
        Log.i(TAG, "GetUserInfoRemove: ");
        RemoveImage(UnityPlayerActivity.activity);
    }

    /**
     * Only hides the view; keeping it attached lets AddText show it again without adding a second
     * copy.
     */
    public static void RemoveImage(Activity mainActivity) {
        if(textView != null){
            Log.i(TAG, "RemoveImage: imageView != null");
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
