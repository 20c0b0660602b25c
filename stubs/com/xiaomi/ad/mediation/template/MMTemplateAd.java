// Stand-in for Xiaomi's ad service (see StandInAds): a loaded native template ad, shown in the
// request's container.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final ViewGroup container;
    private View shown;

    MMTemplateAd(ViewGroup container) { this.container = container; }

    public void showAd(TemplateAdInteractionListener listener) {
        shown = StandInAds.showIn(container, () -> {
            destroy();
            listener.onAdDismissed();
        });
        listener.onAdShow();
    }

    public void destroy() {
        if (shown != null) container.removeView(shown);
    }
}
