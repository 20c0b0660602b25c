// Stand-in for Xiaomi's ad service (see StandInAds): a loaded banner, shown in the request's container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAds;

public class MMBannerAd extends StandInAds.ContainerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }

    MMBannerAd(ViewGroup container) { super(container); }

    public void show(AdBannerActionListener listener) {
        showIn(listener::onAdDismissed);
        listener.onAdShow();
    }
}
