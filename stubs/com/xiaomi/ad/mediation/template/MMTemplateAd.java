// Stand-in for Xiaomi's ad service (see StandInAds): a loaded native template ad, shown in the
// request's container.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMTemplateAd extends StandInAds.ContainerAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    MMTemplateAd(ViewGroup container) { super(container); }

    public void showAd(TemplateAdInteractionListener listener) {
        showIn(listener::onAdDismissed);
        listener.onAdShow();
    }
}
