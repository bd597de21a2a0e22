// Stand-in for the KS ad SDK's rewarded video: showing it plays through its callbacks at once.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Random;

/**
 * isAdEnable is always true here, and showRewardVideoAd runs the start, end, reward and dismiss
 * callbacks at once rather than as a real video plays.
 */
public class KsRewardVideoAd {
    private final int ecpm = 100 + new Random().nextInt(900);
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }
}
