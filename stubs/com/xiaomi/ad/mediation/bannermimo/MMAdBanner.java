// Stand-in for Xiaomi's ad service (see StandInAds): the banner loader.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    /**
     * Ignores both arguments, unlike the real loader, which fetches ads for adId.
     */
    public MMAdBanner(Context context, String adId) {}

    public void onCreate() {}

    public void load(MMAdConfig config, BannerAdListener listener) {
        StandInAds.answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getContainer()))),
                listener::onBannerAdLoadError);
    }
}
