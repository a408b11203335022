/*
 * Plays the whole start in one run, from the splash through consent to the game screen. It then
 * makes each call the game's scripts make, in order, and prints one line per step: the content
 * views with their class, text and visibility, any dialog that is showing, the latest toast and
 * any new messages to Unity. It asserts nothing; the printed trail is the result.
 */
package com.belbelia.h5game;

import static com.belbelia.h5game.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import edu.AdBridge;

/**
 * The start: Robolectric does what Android does, and this does what the game's Unity scripts do,
 * printing after each call what the player now sees. Run with: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    private UnityPlayerActivity game;
    /**
     * How many Unity log lines earlier steps already printed, so each step prints only the new
     * ones.
     */
    private int unityMessages;

    private void step(String call, Runnable action) {
        action.run();
        // Lets the main thread run what the action posted before the screen is read.
        idle(0);
        StringBuilder line = new StringBuilder("== ").append(call).append(" -> screen:");
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            line.append(" [").append(view.getClass().getSimpleName());
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            // Both INVISIBLE and GONE print as hidden.
            line.append(view.getVisibility() == View.VISIBLE ? " visible]" : " hidden]");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            line.append("; dialog: ").append(shadowOf(dialog).getMessage());
        }
        if (ShadowToast.shownToastCount() > 0) {
            line.append("; toast: ").append(ShadowToast.getTextOfLatestToast());
            // Clearing the toasts keeps one toast from repeating on every later line.
            ShadowToast.reset();
        }
        List<ShadowLog.LogItem> toUnity = ShadowLog.getLogsForTag("Unity");
        for (ShadowLog.LogItem item : toUnity.subList(unityMessages, toUnity.size())) {
            line.append("; to Unity: ").append(item.msg);
            unityMessages++;
        }
        System.out.println(line);
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        // A real 3.2 s sleep, not looper time, lets the splash's timer fire; idle then runs what
        // it posted, which brings up the consent dialog.
        Thread.sleep(3200);
        idle(0);
        System.out.println("== splash, 3 s later: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        // The game screen is built from the intent the splash started after sign-in, the way
        // Android would open it.
        game = Robolectric.buildActivity(UnityPlayerActivity.class, shadowOf(logo).getNextStartedActivity()).setup().get();

        step("game screen", () -> { });
        step("showKds(interstitial, 1)", () -> AdBridge.showKds("interstitial", 1));
        step("hideInter()", AdBridge::hideInter);
        step("showKds(banner, 2)", () -> AdBridge.showKds("banner", 2));
        step("hideNativeBanner()", AdBridge::hideNativeBanner);
        step("showKds(icon, 3)", () -> AdBridge.showKds("icon", 3));
        step("closeIcon()", AdBridge::closeIcon);
        step("showBanner(4)", () -> AdBridge.showBanner(4));
        step("showKds(video, 5, coins)", () -> AdBridge.showKds("video", 5, "coins"));
        // Looper time past the video's 5 s ends it and sends the reward to Unity.
        step("5 s of video later", () -> idle(5000));
        step("closeBanner()", AdBridge::closeBanner);
        step("toast(Welcome)", () -> AdBridge.toast("Welcome"));
        step("showAge()", () -> AdBridge.showAge(""));
        // Each dialog is closed before the next step, so a line shows only the dialog that its own
        // step opened.
        press(AlertDialog.BUTTON_POSITIVE);
        step("showprivate()", AdBridge::showprivate);
        press(AlertDialog.BUTTON_POSITIVE);
        step("GetUserInfoAdd()", AddMoreGame::GetUserInfoAdd);
        step("GetUserInfoRemove()", AddMoreGame::GetUserInfoRemove);
        step("GetPrivatePolicyButton()", AddPrivacyPolicy::GetPrivatePolicyButton);
        step("tap on the policy button", () -> AddPrivacyPolicy.imageView.performClick());
        press(AlertDialog.BUTTON_POSITIVE);
        step("RemovePrivatePolicyButton()", AddPrivacyPolicy::RemovePrivatePolicyButton);
        step("exit()", AdBridge::exit);
        // Cancelling leaves the game running, so the run ends without System.exit.
        step("cancel on the exit dialog", () -> press(AlertDialog.BUTTON_NEGATIVE));
    }
}
