// Stand-in for play-services-ads' RewardItem (see AdRequest).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
