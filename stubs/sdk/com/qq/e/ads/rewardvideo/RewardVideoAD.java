// Stand-in for the YLH ad SDK's rewarded video: loads on the main thread, showing plays it through.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Random;

/**
 * showAD calls only onVideoComplete, at once, whereas the real SDK shows a video first. The eCPM
 * is a random 100 to 999.
 */
public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final int ecpm = 100 + new Random().nextInt(900);

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final String refusal = GDTAdSdk.refusal();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refusal != null) {
                listener.onError(new AdError(5004, refusal));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        listener.onVideoComplete();
    }

    public int getECPM() {
        return ecpm;
    }
}
