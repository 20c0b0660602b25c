/*
 * Tests of the activity's non-ad duties: the exit flow, the privacy page, runtime permissions, and
 * passing lifecycle and input on to the game. Each call that reaches UnityPlayer leaves exactly
 * one line under its tag, so the newest line shows which call an action reached. The exit and
 * sign-in flows are answered by pressing buttons on MiCommplatform's dialogs.
 */
package com.belberex.template.mi.unity;

import static com.belberex.template.mi.unity.LaunchTest.sentToUnity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belberex.template.mi.R;
import com.belberex.template.mi.privacyview.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void quitAndBackAskTheExitFlowAndOnlyItsExitAnswerEnds() {
        UnityPlayerActivity activity = LaunchTest.launch(DialogInterface.BUTTON_POSITIVE);
        // ADShowQuit opens the exit dialog; its negative button must neither finish the activity
        // nor kill the process.
        activity.ADShowQuit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LaunchTest.idle(0);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Back opens a new exit dialog, so Back goes through the same flow as ADShowQuit.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != exit && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void privacyPolicyOpensAndShowsThePolicy() {
        // No sign-in button is pressed: YinSiZhengCe works while the sign-in dialog is still
        // unanswered.
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        activity.YinSiZhengCe();
        // The intent is only recorded, not started, so the policy activity is built from it by
        // hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        ScrollView scroll = (ScrollView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
        // PrivacyPolicyActivity does not override Back, so the default handling finishes it.
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void permissionsNotGrantedAreRequestedAndDeclared() throws Exception {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        // GET_PERMISSIONS fills requestedPermissions with the permissions the manifest declares.
        List<String> declared = Arrays.asList(activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // With every declared permission granted, SetPermissions must request nothing.
        shadowOf(activity.getApplication()).grantPermissions(declared.toArray(new String[0]));
        activity.SetPermissions();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Denying one permission makes SetPermissions ask for it, and everything it asks for must
        // be declared, so asking for an undeclared permission fails the test.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.SetPermissions();
        List<String> requested = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(requested.contains(Manifest.permission.READ_PHONE_STATE));
        assertTrue(declared.containsAll(requested));
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // Each lifecycle step is checked by the newest UnityPlayer line, since every forwarded
        // call logs exactly one.
        controller.pause();
        assertEquals("pause", lastUnityCall());
        controller.resume();
        assertEquals("resume", lastUnityCall());
        controller.newIntent(new Intent("game"));
        assertTrue(lastUnityCall().startsWith("newIntent"));
        controller.windowFocusChanged(false);
        assertEquals("windowFocusChanged false", lastUnityCall());
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertTrue(lastUnityCall().startsWith("configurationChanged"));

        // The UI-hidden trim level must not reach Unity's lowMemory, while running-critical must.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(lastUnityCall().equals("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals("lowMemory", lastUnityCall());
        // The log is cleared first, so a lowMemory line can only come from onLowMemory.
        ShadowLog.clear();
        activity.onLowMemory();
        assertEquals("lowMemory", lastUnityCall());

        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // ACTION_DOWN is 0 and ACTION_HOVER_MOVE is 7; UnityPlayer logs the masked action of each
        // motion event.
        assertEquals("onTouchEvent 0", lastUnityCall());
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0));
        assertEquals("onGenericMotionEvent 7", lastUnityCall());
        // A key down leaves no line, so the newest line is still the hover one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("onGenericMotionEvent 7", lastUnityCall());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("onKeyUp " + KeyEvent.KEYCODE_A, lastUnityCall());
        // This constructor makes an ACTION_MULTIPLE event carrying characters, which is expected
        // to go to injectEvent rather than to onKeyUp.
        activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
        assertTrue(lastUnityCall().startsWith("injectEvent"));

        // Stopping after pausing adds no line of its own, so pause is still the newest line.
        controller.pause().stop();
        assertEquals("pause", lastUnityCall());
        controller.destroy();
        // destroy is looked for in every line rather than only the newest one.
        assertTrue(sentToUnity("destroy"));
    }

    /**
     * Throws if nothing has been logged under UnityPlayer yet.
     */
    private static String lastUnityCall() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        return logs.get(logs.size() - 1).msg;
    }
}
