/*
 * Mirrors the BD service for the YLH SDK. loadAdAndShow records ylh_status "1" and a click, then
 * loads a RewardVideoAD whose listener shows it as soon as the video is cached. On completion it
 * logs the ad's ECPM as a string under "YLH"; the load and error callbacks only toast. setContext
 * must run first, since every method passes the inherited context on.
 */
package com.garbeto.adn.ylh;

import android.app.Activity;

import com.garbeto.adn.AdAbstract;
import com.garbeto.adn.csj.TToast;
import com.garbeto.util.SharedPreferencesUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * Loads a YLH rewarded video and shows it as soon as it is cached.
 */
public class YlhAdServiceImpl extends AdAbstract {
    RewardVideoAD rewardVideoAD;

    @Override
    public void init() {
        GDTAdSdk.init(context, "YOUR_YLH_APP_ID");
    }

    @Override
    public void loadAdAndShow() {
        SharedPreferencesUtils.saveString(context, "ylh_status", "1");
        // 点击次数 +1
        super.addClickLog();
        rewardVideoAD = new RewardVideoAD(context, "YOUR_YLH_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                TToast.show(context, "激励视频广告数据请求成功");
            }

            @Override
            public void onVideoCached() {
                showAd();
            }

            @Override
            public void onVideoComplete() {
                TToast.show(context, "YLH广告播放完成");
                adLogService.addLog(context, "YLH", String.valueOf(rewardVideoAD.getECPM()));
            }

            @Override
            public void onError(AdError adError) {
                TToast.show(context, "激励视频广告请求失败" + adError.getErrorCode() + adError.getErrorMsg());
            }
        });
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd() {
        if (rewardVideoAD != null) {
            // showAD takes an Activity, so the context set on this service has to be one; any
            // other Context makes this cast throw ClassCastException.
            rewardVideoAD.showAD((Activity) context);
        }
    }

    @Override
    public void destroy() {
        rewardVideoAD = null;
    }
}
