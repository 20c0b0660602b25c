// Stand-in for Xiaomi's ad service (see StandInAds): the native template ad loader.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    /**
     * Ignores both arguments, unlike the real loader, which fetches ads for adId.
     */
    public MMAdTemplate(Context context, String adId) {}

    public void onCreate() {}

    public void load(MMAdConfig config, TemplateAdListener listener) {
        StandInAds.answer(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.getContainer()))),
                error -> listener.onTemplateAdLoaded(Collections.emptyList()));
    }
}
