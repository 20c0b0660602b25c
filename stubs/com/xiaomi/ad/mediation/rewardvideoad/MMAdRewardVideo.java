// Stand-in for Xiaomi's ad service (see StandInAds): the rewarded video loader.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    /**
     * Ignores both arguments, unlike the real loader, which fetches ads for adId.
     */
    public MMAdRewardVideo(Context context, String adId) {}

    public void onCreate() {}

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StandInAds.answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }
}
