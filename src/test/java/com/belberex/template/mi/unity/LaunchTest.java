/*
 * Launch tests of the game activity answered through MiCommplatform's sign-in dialog, plus helpers
 * that AdsTest and PlayerTest import. A launch builds and resumes the activity, which shows the
 * sign-in dialog; one of its buttons is pressed and 2 s of main-looper time pass so the answer's
 * posts run. Traffic to the game is checked by substring in the lines that UnityPlayer logs under
 * its tag, and ads are looked for among the children of the content frame.
 */
package com.belberex.template.mi.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.StandInAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void signInEntersTheGameAndShowsTheNativeAd() {
        UnityPlayerActivity activity = launch(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertTrue(sentToUnity("ADEMPTY.SetAdTagToTrue()"));
        assertTrue(((ViewGroup) content(activity).getChildAt(1)).getChildCount() > 0);
        // Analytics init is checked after 3 s in all: 2 in launch and 1 here.
        idle(1);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void cancelledSignInEntersNothing() {
        UnityPlayerActivity activity = launch(DialogInterface.BUTTON_NEGATIVE);
        // 25 s is past the 20 s banner and 10 s native delays the ad tests pin, so no late ad can
        // still appear.
        idle(25);
        assertFalse(sentToUnity("SetAdTagToTrue"));
        assertEquals(1, content(activity).getChildCount());
    }

    @Test
    public void noFillAtSignInShowsNoNativeAd() {
        // Set inside the try so the finally resets the shared static even when an assertion fails.
        StandInAds.noFill = true;
        try {
            UnityPlayerActivity activity = launch(DialogInterface.BUTTON_POSITIVE);
            // Unity still receives the ad tag, but with no fill the content keeps its single
            // child.
            idle(11);
            assertTrue(sentToUnity("ADEMPTY.SetAdTagToTrue()"));
            assertEquals(1, content(activity).getChildCount());
        } finally {
            StandInAds.noFill = false;
        }
    }

    @Test
    @Config(instrumentedPackages = "com.belberex.template.mi.unity") // the activity then reads the test's clock
    public void noAdsWithin48HoursOfTheBuild() throws ParseException {
        // The wall clock is set before launch so the activity reads this moment as now; the string
        // is parsed in the default time zone.
        SystemClock.setCurrentTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2025-03-28 10:00:00").getTime());
        UnityPlayerActivity activity = launch(DialogInterface.BUTTON_POSITIVE);
        idle(25);
        assertFalse(sentToUnity("SetAdTagToTrue"));
        assertEquals(1, content(activity).getChildCount());
    }

    /**
     * setupActivity runs create, start and resume, which shows the sign-in dialog; after the
     * button press, 2 s of idling lets the posts from the answer run.
     */
    static UnityPlayerActivity launch(int signInButton) {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(signInButton).performClick();
        idle(2);
        return activity;
    }

    /**
     * Runs every main-looper post that falls due within the span, advancing the clock as it goes;
     * 0 runs only posts already due.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Matches by substring against every UnityPlayer line logged in the test, not just the last
     * one.
     */
    static boolean sentToUnity(String call) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(log -> log.msg.contains(call));
    }

    /**
     * android.R.id.content is the frame holding the activity's views; ads are added there as
     * children after the game view.
     */
    static FrameLayout content(UnityPlayerActivity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
