/*
 * Initialises and starts the Kuaishou ad SDK, and reports the start result through a log line and
 * a toast. init runs setup and then start, in that order. The HAS_INIT flag lets KSAdServiceImpl
 * skip setup when it has already run.
 */
package com.garbeto.adn.ks;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.garbeto.adn.csj.TToast;

public class KSSdkInit {
    private static final String TAG = "DemoApplication";
    public static volatile boolean HAS_INIT = false;

    public static void init(Context context) {
        initKSSDK(context);
        KsAdSDK.start();
    }
    private static void initKSSDK(final Context appContext) {
        // The flag is raised before the SDK is configured, so it stays true even when the start
        // callback later reports a failure.
        HAS_INIT = true;
        SdkConfig.Builder builder = new SdkConfig.Builder()
            //todo 必要参数，请务必替换成快手联盟正式的 appId
            .appId("YOUR_KS_APP_ID")
            //todo 必要参数，请务必替换成快手联盟正式的App Name
            .appName("ExampleApp")
            .showNotification(true)
            .debug(false);
        builder.setStartCallback(new KsInitCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "start success");

                TToast.show(appContext, "SDK启动成功");
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i(TAG, "start fail msg: " + msg);
                TToast.show(appContext, "SDK启动失败：" + msg);

            }
        });
        KsAdSDK.init(appContext, builder.build());


    }
}
