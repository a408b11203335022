/*
 * Puts a clickable image, loaded from the asset privatepolicy.png, over UnityPlayerActivity's
 * content. A click passes UnityPlayerActivity.activity to xiaomi.showPrivateInGame with an empty
 * callback. GetPrivatePolicyButton and RemovePrivatePolicyButton post Addshort2200Image and
 * RemoveImage to the UI thread. Each add builds a fresh ImageView after detaching the previous one
 * from its parent, so at most one is attached this way. Removal only hides the view.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class AddPrivacyPolicy {

    public static ImageView imageView;
    public static String TAG = "";
    /**
     * The button is 200 by 100 pixels, with margins of 10 on the left and 213 at the top.
     */
    private static int imageWidth = 200;
    private static int imageHeight = 100;
    private static int positionX = 10;
    private static int positionY = 213;

    /**
     * RemoveImage posts its own runnable as well, so the hide ends up on the UI thread either way.
     */
    public static void RemovePrivatePolicyButton(){
        Log.i(TAG, "GetUserInfoRemove: ");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RemoveImage(UnityPlayerActivity.activity);
            }
        });
    }

    public static void GetPrivatePolicyButton(){
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Addshort2200Image(UnityPlayerActivity.activity);
            }
        });
    }

    /**
     * Touches the view hierarchy directly, so it must run on the UI thread, which
     * GetPrivatePolicyButton ensures.
     */
    public static void Addshort2200Image(final Activity mainActivity) {
        Log.e(TAG, "Addshort2200Image:111 == null");
        if (imageView != null && imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView = new ImageView(mainActivity);
        // If the asset cannot be read, the bitmap is null and the view is still added and
        // clickable, but shows no image.
        imageView.setImageBitmap(getImageFromAssetsFile("privatepolicy.png", mainActivity));
        imageView.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                imageWidth, imageHeight);
        layoutParams.setMargins(positionX, positionY, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);

        Log.i(TAG, "AddImage: 777" + mainActivity);
        Log.i(TAG, "AddImage: 778" + UnityPlayerActivity.activity);

        // Always adds to UnityPlayerActivity.activity, whatever activity was passed in.
        UnityPlayerActivity.activity.addContentView(imageView, layoutParams);

        Log.i(TAG, "AddImage: 888");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: moregame");
                UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xiaomi.showPrivateInGame(UnityPlayerActivity.activity, new xiaomi.PrivateCallBack() {
                            @Override
                            public void callBack() {

                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Returns null when the asset cannot be opened or its bytes cannot be decoded, and prints the
     * IOException's stack trace.
     */
    private static Bitmap getImageFromAssetsFile(String fileName, Activity mainActivity) {
        Bitmap image = null;
        AssetManager am = mainActivity.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Hides the view but keeps the reference; the next Addshort2200Image detaches it and replaces
     * it.
     */
    public static void RemoveImage(Activity mainActivity) {
        if(imageView != null){
            Log.i(TAG, "RemoveImage: imageView != null");
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
