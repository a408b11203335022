/*
 * Drives the AdBridge calls that the game's scripts make against a freshly created game screen,
 * and checks what results on screen. An ad counts as shown while a view tagged with its tag id is
 * in the window; dialogs, toasts and messages to Unity are read back through Robolectric's shadows
 * and log. Ad views are added and removed through runOnUiThread, which runs at once on the main
 * thread the tests run on, so most checks need no idling.
 */
package com.belbelia.h5game;

import static com.belbelia.h5game.TestSupport.exits;
import static com.belbelia.h5game.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import edu.AdBridge;

/** What the game's Unity scripts call, on the game screen as LogoActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsTest {

    private UnityPlayerActivity game;

    @Before
    public void openGameScreen() {
        // Creating the screen also points xiaomi.activity at it, so every ad in the test attaches
        // to this window.
        game = Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    /**
     * Searches the decor view because ads are added with addContentView beside the Unity player; a
     * closed ad's view has been removed, so this reads false.
     */
    private boolean shown(String tagId) {
        return game.getWindow().getDecorView().findViewWithTag(tagId) != null;
    }

    private String latestDialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Showing an interstitial closes the native banner and the other way round, and showInter,
     * hideInter and closeBanner close them too.
     */
    @Test
    public void interstitialAndNativeBannerCloseEachOther() {
        AdBridge.showKds("interstitial", 1);
        assertTrue(shown(xiaomi.INTER_TAG_ID));
        AdBridge.showKds("banner", 2);
        assertTrue(shown(xiaomi.NATIVE_BANNER_TAG_ID));
        assertFalse(shown(xiaomi.INTER_TAG_ID));
        AdBridge.showInter(1);
        assertFalse(shown(xiaomi.NATIVE_BANNER_TAG_ID));
        AdBridge.hideInter();
        assertFalse(shown(xiaomi.INTER_TAG_ID));

        AdBridge.showNativeBanner(2);
        AdBridge.hideNativeBanner();
        assertFalse(shown(xiaomi.NATIVE_BANNER_TAG_ID));
        AdBridge.showNativeBanner(2);
        // closeBanner also takes down a native banner, not just the plain banner.
        AdBridge.closeBanner();
        assertFalse(shown(xiaomi.NATIVE_BANNER_TAG_ID));
    }

    @Test
    public void bannerReplacesTheCurrentOne() {
        AdBridge.showBanner(3);
        AdBridge.showBanner(3);
        // The two children are the Unity player and one banner, so the second call replaced the
        // first instead of stacking.
        assertEquals(2, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        AdBridge.closeBanner();
        assertFalse(shown(xiaomi.BANNER_TAG_ID));
    }

    @Test
    public void iconShowsAndCloses() {
        // Closing when no icon is up must not throw.
        AdBridge.closeIcon();
        AdBridge.showKds("icon", 4);
        assertTrue(shown(xiaomi.ICON_TAG_ID));
        AdBridge.closeIcon();
        assertFalse(shown(xiaomi.ICON_TAG_ID));
    }

    @Test
    public void rewardedVideoTellsTheGameWithTheName() {
        AdBridge.showKds("video", 5, "coins");
        assertTrue(shown(xiaomi.VIDEO_TAG_ID));
        // Advances the main looper clock past the video's 5 s, which runs its delayed end: the
        // reward goes to Unity, then the view is removed.
        idle(5000);
        assertFalse(shown(xiaomi.VIDEO_TAG_ID));
        // UnitySendMessage logs under the tag Unity as object.method(message).
        assertEquals("AdBridge.VideoReward(coins)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void unknownTypeOrRefusedPointShowsNothing() {
        ViewGroup content = game.findViewById(android.R.id.content);
        AdBridge.showKds("splash", 1);
        // One child means only the Unity player, so an unknown type showed nothing.
        assertEquals(1, content.getChildCount());

        int[][][] table = ADManager.OpenClose;
        // A single row led by 0 refuses point 6; the table is static and shared, so finally puts
        // it back even if an assertion fails.
        ADManager.OpenClose = new int[][][]{{{0, 6, 0}}};
        try {
            AdBridge.showInter(6);
            AdBridge.showNativeBanner(6);
            AdBridge.showBanner(6);
            AdBridge.showIcon(6, 0, 0);
            assertEquals(1, content.getChildCount());
        } finally {
            ADManager.OpenClose = table;
        }
    }

    @Test
    public void toastAgeAndPrivacyDialogs() {
        AdBridge.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        AdBridge.showAge("");
        // Only the opening of the age text is compared.
        assertTrue(latestDialogText().startsWith("本游戏主要功能如下"));
        AdBridge.showprivate();
        assertEquals(xiaomi.PRIVATE_POLICY, latestDialogText());
    }

    @Test
    public void policyButtonOpensPolicyAndHides() {
        AddPrivacyPolicy.GetPrivatePolicyButton();
        ImageView button = AddPrivacyPolicy.imageView;
        assertEquals(game.findViewById(android.R.id.content), button.getParent());
        assertEquals(200, ((BitmapDrawable) button.getDrawable()).getBitmap().getWidth());
        button.performClick();
        assertEquals(xiaomi.PRIVATE_POLICY, latestDialogText());
        AddPrivacyPolicy.RemovePrivatePolicyButton();
        // Removing hides the button rather than taking it out of the layout.
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    @Test
    public void userInfoTextShowsAndHides() {
        AddMoreGame.GetUserInfoAdd();
        assertEquals(game.findViewById(android.R.id.content), AddMoreGame.textView.getParent());
        assertEquals(View.VISIBLE, AddMoreGame.textView.getVisibility());
        AddMoreGame.GetUserInfoRemove();
        assertEquals(View.INVISIBLE, AddMoreGame.textView.getVisibility());
    }

    @Test
    public void exitOnlyOnConfirm() {
        AdBridge.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs whatever the cancel posted; the screen must still be open afterwards.
        idle(0);
        assertFalse(game.isFinishing());

        AdBridge.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming reaches System.exit, which exits traps, and the screen is finishing.
        assertTrue(exits(() -> idle(0)));
        assertTrue(game.isFinishing());
    }
}
