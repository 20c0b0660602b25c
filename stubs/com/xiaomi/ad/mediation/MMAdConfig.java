// Stand-in for Xiaomi's ad service (see StandInAds): an ad request. Only the container that an
// ad shows in is used; the sizes and the other settings are taken and not acted on.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth, imageHeight, viewWidth, viewHeight, rewardCount;
    public String rewardName, userId;
    private ViewGroup container;

    public ViewGroup getContainer() { return container; }

    public void setBannerContainer(ViewGroup container) { this.container = container; }

    public void setTemplateContainer(ViewGroup container) { this.container = container; }

    public void setBannerActivity(Activity activity) {}

    public void setInsertActivity(Activity activity) {}

    public void setRewardVideoActivity(Activity activity) {}
}
