// Stand-in for the KS ad SDK's loader: answers on the main thread with one ad, or with an error.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        final String refusal = KsAdSDK.refusal();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refusal != null) {
                listener.onError(40003, refusal + " for " + scene.getPosId());
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }
}
