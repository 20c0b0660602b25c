/*
 * Robolectric tests of the activity's ad rules, with ads served by StandInAds, which answers each
 * load through a post on the main looper. Every test starts from a signed-in launch.
 * LaunchTest.idle advances the paused main looper's clock, so the activity's delayed posts fire at
 * exact seconds; a test pins a delay by idling one second short, checking, then idling the last
 * second. Ads are found in the view tree: the banner as the content child scaled to 0.7, and
 * full-screen ads as the latest dialog. Each ad is closed through its button tagged close, and
 * loads are counted from log lines under the activity's tag.
 */
package com.belberex.template.mi.unity;

import static com.belberex.template.mi.unity.LaunchTest.idle;
import static com.belberex.template.mi.unity.LaunchTest.launch;
import static com.belberex.template.mi.unity.LaunchTest.sentToUnity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.StandInAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private UnityPlayerActivity activity;

    /**
     * The positive button signs in, so each test starts in the game with the sign-in ads already
     * requested and 2 s of looper time passed.
     */
    @Before
    public void signIn() {
        activity = launch(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * noFill is a static that lives across tests in the same process; resetting it after each one
     * keeps a no-fill test from starving the next test's loads.
     */
    @After
    public void fill() {
        StandInAds.noFill = false;
    }

    @Test
    public void bannerShowsAtTheTopAndComesDown() {
        activity.ADShowBanner();
        // idle(0) runs the posts already due, including the load answer, without moving the clock.
        idle(0);
        View banner = banner();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(0.7f, banner.getScaleX(), 0f);
        assertTrue(((ViewGroup) banner).getChildCount() > 0);
        // Disabling removes the banner at once with no idling, while enabling shows it again only
        // after the load answer has run; destroying removes it again.
        activity.DisableShowBanner();
        assertNull(banner());
        activity.EnableShowBanner();
        idle(0);
        assertNotNull(banner());
        activity.DestroyBannerAd();
        assertNull(banner());
    }

    @Test
    public void dismissedBannerComesBackOnce20sLater() {
        // A banner is up by 25 s after launch; closing it through its button is the dismissal that
        // starts the 20 s return.
        idle(25);
        close(banner());
        assertNull(banner());
        // An interstitial shown at the same moment must not change the return: the banner still
        // comes back at exactly 20 s.
        activity.ADShowChaPing();
        idle(0);
        // Counting loads only after the interstitial's own posts have run lets the last check
        // prove exactly one new banner load at the 20 s mark.
        int loads = bannerLoads();
        idle(19);
        assertNull(banner());
        idle(1);
        assertNotNull(banner());
        assertEquals(loads + 1, bannerLoads());
    }

    @Test
    public void interstitialShowsTakesTheBannerDownAndLocksFor5s() {
        idle(25);
        assertNotNull(banner());
        activity.ADShowChaPing();
        idle(0);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNull(banner());
        // ADShowNative while the interstitial is showing opens nothing: the latest dialog is still
        // the same one.
        activity.ADShowNative();
        idle(0);
        assertEquals(shown, ShadowDialog.getLatestDialog());
        close(shown.getWindow().getDecorView());
        // 5 s after the interstitial, the same call does open a new full-screen dialog.
        idle(5);
        activity.ADShowNative();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        // 5 s plus 15 s makes 20 s since the interstitial took the banner down, and by then the
        // banner is back.
        idle(15);
        assertNotNull(banner());
    }

    @Test
    public void nativeAdIsCentredReloadsAfterDismissalAndIsDestroyed() {
        // Child 1 of content is the ad container added at sign-in; a cancelled sign-in leaves
        // content with a single child.
        View nativeAd = content().getChildAt(1);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeAd.getLayoutParams()).gravity);
        assertEquals(1280, nativeAd.getLayoutParams().width);
        assertEquals(1080, nativeAd.getLayoutParams().height);
        assertEquals(100, nativeAd.getPaddingTop());
        // Destroying detaches the whole container from content, not just the ad inside it.
        activity.DestroyNativeAd();
        assertNull(nativeAd.getParent());

        // A fresh launch is needed because the container of the first activity is gone.
        activity = launch(DialogInterface.BUTTON_POSITIVE);
        idle(10);
        // Log lines so far are counted, and logged skips them later, so only a preload after the
        // dismissal can match.
        int preloads = ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).size();
        close(content().getChildAt(1));
        // 9 s, then 1 s more, pins the reload to 10 s after the dismissal.
        idle(9);
        assertFalse(logged("成功预加载原生广告", preloads));
        idle(1);
        assertTrue(logged("成功预加载原生广告", preloads));
    }

    @Test
    public void rewardGoesToUnityWithTheAnchorAndLocksInterstitialsFor30s() {
        activity.ADShowReward("reward1");
        idle(0);
        // Closing the reward dialog reports video complete and the reward before closed, and the
        // anchor reward1 comes back to Unity as the call's argument.
        close(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sentToUnity("ReceiveRewardFromAndroid(reward1)"));
        idle(2);
        assertEquals("恭喜您,成功获取奖励", ShadowToast.getTextOfLatestToast());
        Dialog reward = ShadowDialog.getLatestDialog();
        // This request, 2 s after the reward, is dropped rather than queued: nothing new shows
        // through 29 more seconds, and only a fresh request one second later opens a new dialog.
        activity.ADShowChaPing();
        idle(29);
        assertEquals(reward, ShadowDialog.getLatestDialog());
        idle(1);
        activity.ADShowChaPing();
        idle(0);
        assertTrue(reward != ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardWithoutFillOrShowGivesNoReward() {
        // With no fill the reward load fails; the failure toast is absent at 499 ms and present at
        // exactly 500 ms.
        StandInAds.noFill = true;
        activity.ADShowReward("reward1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("广告播放失败,很遗憾,您未获取奖励", ShadowToast.getTextOfLatestToast());

        StandInAds.noFill = false;
        // With fill but the activity finishing before the load answer runs, showAd reports an
        // error instead of showing, so Unity gets fail and never the anchor.
        activity.ADShowReward("reward1");
        activity.finish();
        idle(0);
        assertTrue(sentToUnity("ReceiveRewardFromAndroid(fail)"));
        assertFalse(sentToUnity("ReceiveRewardFromAndroid(reward1)"));
    }

    private FrameLayout content() {
        return LaunchTest.content(activity);
    }

    /**
     * Tells the banner apart by its 0.7 scale, the only content child expected to carry it; gives
     * null when no child has it.
     */
    private View banner() {
        for (int i = 0; i < content().getChildCount(); i++) {
            if (content().getChildAt(i).getScaleX() == 0.7f) return content().getChildAt(i);
        }
        return null;
    }

    /**
     * findViewWithTag searches the whole subtree, so either an ad block or a dialog's decor view
     * can be passed.
     */
    private static void close(View ad) {
        ad.findViewWithTag("close").performClick();
    }

    /**
     * Counts every LoadBannerAd line logged in the test so far, since ShadowLog keeps lines for
     * the whole test.
     */
    private static int bannerLoads() {
        return (int) ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream().filter(log -> log.msg.startsWith("LoadBannerAd")).count();
    }

    /**
     * Skips the first after lines, so only lines logged after that count can match.
     */
    private static boolean logged(String text, int after) {
        return ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream().skip(after).anyMatch(log -> log.msg.contains(text));
    }
}
