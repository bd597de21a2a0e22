// Stand-in for the BD ad SDK's rewarded video: loads on the main thread, showing plays it through.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Unlike the real SDK, which plays the video in its own screen, show calls only playCompletion at
 * once, and the eCPM is a random 100 to 999.
 */
public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private final String ecpmLevel = String.valueOf(100 + new Random().nextInt(900));

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void playCompletion();

        void onAdFailed(String reason);
    }

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String refusal = BDAdConfig.refusal();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refusal != null) {
                listener.onAdFailed(refusal);
            } else {
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        listener.playCompletion();
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
