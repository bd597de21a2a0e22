/*
 * Requests and plays a CSJ rewarded video, with a three-second pause after a failed request.
 * loadAdAndShow records the click and rejects the call while the shared countdown runs. Otherwise
 * it builds a slot, fresh listeners and a loader, and starts the load. When the video is cached,
 * the load listener shows it, and the interaction listener logs the eCPM once playback completes.
 * A load error arms the countdown through initCountDownTimer, and destroy cancels it and frees the
 * mediated ad.
 */
package com.garbeto.adn.csj;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garbeto.adn.AdAbstract;
import com.garbeto.util.SharedPreferencesUtils;

public class CsjAdServiceImpl extends AdAbstract {
    String TAG = "CsjAdServiceImpl";
    AdSlot adslot;
    TTAdNative adNativeLoader;
    TTRewardVideoAd mTTRewardVideoAd;

    CountDownTimer countDownTimer;
    /**
     * A load error sets this and a cached ad clears it; initCountDownTimer starts the pause only
     * while it is true.
     */
    boolean clickFailState = false;

    // 0位启用
    static volatile int secondsRemaining = 0;
    TTAdNative.RewardVideoAdListener mRewardVideoListener;
    TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    @Override
    public void init() {
        TTAdManagerHolder.init(context);
        TTAdManagerHolder.start(context);
    }

    @Override
    public void loadAdAndShow() {
        // The status flag and click count are written before the throttle check, so a call
        // rejected during the pause is still counted.
        SharedPreferencesUtils.saveString(context, "csj_status", "1");
        // 点击次数 +1
        super.addClickLog();
        if (secondsRemaining != 0) {
            TToast.show(context, "请" + secondsRemaining + "秒后重试");
            return;
        }
        // 创建slot广告位参数配置
        adslot = new AdSlot.Builder()
                .setCodeId("102912887")
                .setOrientation(1)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .build();
        adNativeLoader = TTAdManagerHolder.get().createAdNative(context);

        // The listeners must exist before the load call below, which receives mRewardVideoListener
        // directly.
        initListeners();

        adNativeLoader.loadRewardVideoAd(adslot, mRewardVideoListener);

    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                clickFailState = true;
                TToast.show(context, "fail: errCode: " + code + ", errMsg: " + msg);
                // This runs after clickFailState is set, because initCountDownTimer ignores the
                // call while that flag is false.
                CsjAdServiceImpl.this.initCountDownTimer();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Showing happens here rather than in onRewardVideoAdLoad, so playback waits until the
            // video is cached locally.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                clickFailState = false;
                TToast.show(context, "本地广告 load finish");
                mTTRewardVideoAd = ad;
                showRewardVideoAd();
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("TMe_Demo", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("TMe_Demo", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("TMe_Demo", "reward close");
            }

            @Override
            public void onVideoComplete() {
                TToast.show(context, "reward onVideoComplete");
                // Reads the eCPM from the mediation layer, which the SDK config switches on, and
                // stores it as a CSJ log entry.
                String value =  mTTRewardVideoAd.getMediationManager().getShowEcpm().getEcpm();
                adLogService.addLog(context, "CSJ", value);
                //日志  +1
            }

            @Override
            public void onVideoError() {
                Log.i("TMe_Demo", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                Log.i("TMe_Demo", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                Log.i("TMe_Demo", "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };
    }

    public void initCountDownTimer() {
        // Skips when a pause is already running, so repeated errors neither stack timers nor
        // restart the count.
        if (secondsRemaining != 0 || !clickFailState) {
            return;
        }
        long durationInMillis = 3000; // 倒计时时间，这里设置为3秒
        long intervalInMillis = 1000; // 更新间隔，这里设置为每秒更新

        countDownTimer = new CountDownTimer(durationInMillis, intervalInMillis) {
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remainder: 2400 ms left stores 2, and anything under
                // 1000 stores 0, which already lets loadAdAndShow through.
                secondsRemaining = (int) (millisUntilFinished / 1000); // 将毫秒转换为秒
            }

            public void onFinish() {
                secondsRemaining = 0;
                TToast.show(context,"请求间隔3s 结束");
            }
        }.start();
    }

    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // The cast requires the context set through AdnContext to be an Activity.
        mTTRewardVideoAd.showRewardVideoAd((Activity) context);
    }


    @Override
    public void showAd() {

    }

    @Override
    public void destroy() {
        // Resetting the shared count lets the next load run at once, even if the pause had not
        // ended.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            secondsRemaining = 0;
        }
        if(mTTRewardVideoAd!=null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
}
