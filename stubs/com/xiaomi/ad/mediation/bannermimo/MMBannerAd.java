// Stand-in for Xiaomi's ad service (see StandInAds): a loaded banner, shown in the request's container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAds;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }

    private final ViewGroup container;
    private View shown;

    MMBannerAd(ViewGroup container) { this.container = container; }

    public void show(AdBannerActionListener listener) {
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
