package com.belbelia.h5game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game screen: hosts the Unity player; the game's dialogs, ads and overlays attach to it.
 */
public class UnityPlayerActivity extends Activity {

    public static Activity activity;
    public static Context context;

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);

        activity = this;
        context = this;
        xiaomi.activity = this;
    }
}
