// Stand-in for the CSJ ad SDK's rewarded video: showing it plays through its callbacks at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Random;

/**
 * showRewardVideoAd fires the show, complete, reward and close callbacks at once on the caller's
 * thread, unlike the real SDK, which calls them as the video plays. The eCPM is a random 100 to
 * 999.
 */
public class TTRewardVideoAd {
    private final String ecpm = String.valueOf(100 + new Random().nextInt(900));
    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String msg);

        void onRewardArrived(boolean verified, int type, Bundle extra);

        void onSkippedVideo();
    }

    public class MediationManager {
        public EcpmInfo getShowEcpm() {
            return new EcpmInfo();
        }

        public void destroy() {
            listener = null;
        }
    }

    public class EcpmInfo {
        public String getEcpm() {
            return ecpm;
        }
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward", 0, "");
        listener.onRewardArrived(true, 0, new Bundle());
        listener.onAdClose();
    }
}
