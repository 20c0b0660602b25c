// Stand-in for Xiaomi's ad service (see StandInAds): the reward a rewarded video grants.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
