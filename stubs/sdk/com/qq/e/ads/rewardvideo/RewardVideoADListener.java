// Stand-in for the YLH ad SDK's rewarded video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onVideoComplete();

    void onError(AdError adError);
}
