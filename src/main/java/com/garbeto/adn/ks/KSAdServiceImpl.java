/*
 * Requests and plays a Kuaishou rewarded video, walking a fixed list of placement ids when loads
 * fail. loadAdAndShow records the click, makes sure the SDK is set up, and loads with the id at
 * the shared index. An error advances the index and retries after a delay until the list is
 * exhausted. A successful load keeps the first ad and shows it at once, and the interaction
 * listener logs that ad's eCPM when playback ends.
 */
package com.garbeto.adn.ks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.garbeto.adn.AdAbstract;
import com.garbeto.adn.csj.TToast;
import com.garbeto.util.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class KSAdServiceImpl extends AdAbstract {
    KsRewardVideoAd mRewardVideoAd;
    /**
     * This is static, so every instance and every retry share one position in the id list. Only
     * errors move it, so a success leaves it on the id that worked.
     */
    public static AtomicInteger posIdIndex = new AtomicInteger(0);
    @Override
    public void init() {
        KSSdkInit.init(this.context);
    }

    @Override
    public void loadAdAndShow() {
        SharedPreferencesUtils.saveString(context, "ks_status", "1");
        // 点击次数 +1
        super.addClickLog();
        // init may already have run through AdnContext; this covers a load requested before that.
        if (!KSSdkInit.HAS_INIT) {
            KSSdkInit.init(this.context);
        }

        // Example: if the ids at index 0 and 1 fail and index 2 loads, the next call starts again
        // at index 2.
        Long posId = TestPosId.POSID_REWARD.getPosId().get(posIdIndex.get());
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                // Returns the failing index and moves on; with seven ids, index 6 is the last,
                // after which no retry is made and the index starts over at 0.
                int index = posIdIndex.getAndIncrement();
                TToast.show(context,
                    "posIdIndex=" + index + "激励视频广告请求失败" + code + msg);
                //广告展示失败换备份位
                if (index >= TestPosId.POSID_REWARD.getPosId().size() - 1) {
                    TToast.show(context, "激励视频广告位全部失败");
                    // Resetting lets the next user click start the whole list again from the first
                    // id.
                    posIdIndex.set(0);
                } else {
                    // Waits 1.5 s before the next id on the main looper, without blocking the
                    // thread that delivers this callback.
                    // Each retry goes through loadAdAndShow again, so the status flag and click
                    // count are recorded once more.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> loadAdAndShow(), 1500);
                }

            }

            @Override
            public void onRewardVideoResult(@Nullable final List<KsRewardVideoAd> list) {
                TToast.show(context, "激励视频广告数据请求成功");

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable final List<KsRewardVideoAd> list) {
/**
 *  在建议的时间、恰当的场景下展示视频
 *  再次强调，必须在 {@link RewardVideoAdListener#onRewardVideoAdLoad(List)} 回调之后调用 {@link KsRewardVideoAd#showRewardVideoAd(Activity, KsVideoPlayConfig)} 方法
 *  在视频正常下载和打底视频均加载失败的情况下， {@link KsRewardVideoAd#isAdEnable()} 会返回false,
 *  调用 {@link KsRewardVideoAd#showRewardVideoAd(Activity, KsVideoPlayConfig)} 方法也无法正常弹出广告
 */
                if (list != null && !list.isEmpty()) {
                    // Only the first ad of the list is kept, and it is shown immediately with a
                    // null play config.
                    mRewardVideoAd = list.get(0);
                    TToast.show(context, "激励视频广告数据请求且资源缓存成功");
                    showRewardVideoAd(null);
                } else {
                    TToast.show(context, "激励视频广告数据请求成功，但是资源为空");

                }
            }
        });
    }

    @Override
    public void showAd() {

    }

    @Override
    public void destroy() {

    }

    private void showRewardVideoAd(KsVideoPlayConfig config) {
        // Playback needs both a stored ad and an enabled ad; otherwise only a toast is shown and
        // nothing plays.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    TToast.show(context, "激励视频广告点击");
                }

                @Override
                public void onPageDismiss() {
                    TToast.show(context, "激励视频广告关闭");
                }

                @Override
                public void onVideoPlayError(final int i, final int i1) {
                    TToast.show(context, "激励视频广告播放出错");

                }

                @Override
                public void onVideoPlayEnd() {
                    TToast.show(context, "KS广告播放完成");
                    // The eCPM comes from the ad kept in mRewardVideoAd and is logged under KS, in
                    // the same way the CSJ completion logs its value.
                    adLogService.addLog(context, "KS", String.valueOf(mRewardVideoAd.getECPM()));
                }

                @Override
                public void onVideoPlayStart() {
                    TToast.show(context, "激励视频广告播放开始");
                }

                @Override
                public void onVideoSkipToEnd(final long l) {

                }

                @Override
                public void onRewardVerify() {
                    TToast.show(context, "激励视频广告获取激励");

                }

                @Override
                public void onExtraRewardVerify(final int i) {

                }

                @Override
                public void onRewardStepVerify(final int i, final int i1) {
                    TToast.show(context, "激励视频广告分阶段获取激励");

                }
            });
            // The cast requires the context to be an Activity.
            mRewardVideoAd.showRewardVideoAd((Activity) this.context, config);
        } else {
            TToast.show(context, "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
        }
    }
}
