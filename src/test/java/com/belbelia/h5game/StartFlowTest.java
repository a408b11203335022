/*
 * Goes through the launch as the player meets it. The splash waits, shows the consent dialog, and
 * after acceptance and sign-in opens the game screen and finishes itself. Declining, other sign-in
 * codes and both endings of the splash ad are checked too.
 */
package com.belbelia.h5game;

import static com.belbelia.h5game.TestSupport.exits;
import static com.belbelia.h5game.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Launch, splash, consent, sign-in and the splash ad, into the game screen. The splash's own timer
 * test runs first: a splash of a later test would show its consent too once its timer fires.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartFlowTest {

    /**
     * loginCode is static, so a value set by one test would leak into the next.
     */
    @After
    public void resetLogin() {
        MiCommplatform.loginCode = 0;
    }

    /**
     * The splash counts as done once it has started the game screen and is finishing.
     */
    private static void assertOpensGame(Activity logo) {
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void consentThenSignInOpensGameScreen() throws InterruptedException {
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        // Back is ignored on the splash, so the launch can't be cut short.
        logo.onBackPressed();
        assertFalse(logo.isFinishing());

        // A real sleep past the splash timer; idle then runs what the timer posted to the main
        // thread.
        Thread.sleep(3300);
        idle(0);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(xiaomi.PRIVATE_POLICY, shadowOf(consent).getMessage().toString());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertOpensGame(logo);
    }

    @Test
    public void declinedConsentClosesSplash() {
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        // A null callback is fine here because only the accept button calls it.
        xiaomi.showPrivate(logo, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(logo.isFinishing());
        assertNull(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void signInResults() {
        // Code -18006 still counts as signed in and opens the game.
        MiCommplatform.loginCode = -18006;
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        logo.miLogin();
        assertOpensGame(logo);

        MiCommplatform.loginCode = -102;
        final LogoActivity other = Robolectric.setupActivity(LogoActivity.class);
        // Code -102 quits the app instead, and no game screen is started.
        assertTrue(exits(other::miLogin));
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void splashAdDismissedOrSkippedOpensGameScreen() {
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        // Request code 100 with empty results still goes on to load the splash ad into its
        // container.
        logo.onRequestPermissionsResult(100, new String[0], new int[0]);
        ViewGroup container = logo.findViewById(com.evvanex.cjlqds.mi.R.id.splash_container);
        assertEquals(1, container.getChildCount());
        // The ad ends by itself after 3 s of looper time, and the game opens.
        idle(3000);
        assertOpensGame(logo);

        LogoActivity skipped = Robolectric.setupActivity(LogoActivity.class);
        skipped.onRequestPermissionsResult(100, new String[0], new int[0]);
        ViewGroup skippedContainer = skipped.findViewById(com.evvanex.cjlqds.mi.R.id.splash_container);
        // Tapping the ad skips it: its view leaves the container and the game opens at once.
        skippedContainer.getChildAt(0).performClick();
        assertEquals(0, skippedContainer.getChildCount());
        assertOpensGame(skipped);
    }

    @Test
    public void gameScreenHostsUnityAndIsWhereTheGameDraws() {
        UnityPlayerActivity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // onCreate publishes the screen through both static fields that the ad and dialog code
        // read.
        assertSame(game, UnityPlayerActivity.activity);
        assertSame(game, xiaomi.activity);
    }
}
