/*
 * Runs one BD rewarded video per loadAdAndShow call. It records bd_status "1" and a click, then
 * builds a RewardVideoAd whose listener shows the ad once the video is downloaded. When playback
 * completes, it logs the ad's ECPM level under "BD". Every method reads the inherited context, so
 * setContext must come before init and the rest.
 */
package com.garbeto.adn.bd;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.garbeto.adn.AdAbstract;
import com.garbeto.adn.csj.TToast;
import com.garbeto.util.SharedPreferencesUtils;

/**
 * Loads a BD rewarded video and shows it as soon as it is downloaded.
 */
public class BdAdServiceImpl extends AdAbstract {
    /**
     * Replaced by each loadAdAndShow and cleared by destroy; showAd does nothing while it is null.
     */
    RewardVideoAd rewardVideoAd;

    @Override
    public void init() {
        new BDAdConfig.Builder().setAppsid("YOUR_BD_APP_ID").build(context).init();
    }

    @Override
    public void loadAdAndShow() {
        SharedPreferencesUtils.saveString(context, "bd_status", "1");
        // 点击次数 +1
        super.addClickLog();
        rewardVideoAd = new RewardVideoAd(context, "YOUR_BD_PLACE_ID", new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                showAd();
            }

            @Override
            public void playCompletion() {
                TToast.show(context, "BD广告播放完成");
                adLogService.addLog(context, "BD", rewardVideoAd.getECPMLevel());
            }

            @Override
            public void onAdFailed(String s) {
                TToast.show(context, "激励视频广告请求失败" + s);
            }
        });
        rewardVideoAd.load();
    }

    @Override
    public void showAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }

    @Override
    public void destroy() {
        rewardVideoAd = null;
    }
}
