/*
 * Wraps the CSJ SDK's setup in two guarded steps, init then start, tracked by static flags. init
 * builds the config and initialises the SDK at most once. start refuses to run before init and
 * skips when a start is already under way or done. get returns the SDK's ad manager, which
 * CsjAdServiceImpl uses to build loaders.
 */
package com.garbeto.adn.csj;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    public static boolean sInit;
    private static boolean sStart;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
    public static void init(Context context) {
        doInit(context);
    }

    //step1:接入网盟广告sdk的初始化操作
    private static void doInit(Context context) {
        if (sInit) {
            Toast.makeText(context, "您已经初始化过了", Toast.LENGTH_LONG).show();
            return;
        }
        TTAdSdk.init(context, buildConfig(context));
        sInit = true;
        Toast.makeText(context, "初始化成功", Toast.LENGTH_LONG).show();
    }

    public static void start(Context context) {
        if (!sInit) {
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        if (sStart) {
            return;
        }
        // The start is asynchronous. sStart is set right after it is requested, and the fail
        // callback clears the flag so a later start call can try again.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                sStart = false;
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
        sStart = true;
    }


    /**
     * Mediation is switched on here, which lets the reward ad expose the mediation manager used
     * for the eCPM log and for cleanup.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("ExampleApp_android")
                .debug(false)
                .useMediation(true)
                .build();
    }
}
