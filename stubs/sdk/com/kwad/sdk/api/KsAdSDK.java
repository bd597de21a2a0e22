// Stand-in for the KS ad SDK (the real one can't be had here): init, start and the gate every load passes.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    /** How many of the next loads are refused; set by a test. */
    public static int failLoads;
    private static SdkConfig config;
    private static boolean started;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        if (config == null) {
            return;
        }
        started = true;
        if (config.startCallback != null) {
            config.startCallback.onSuccess();
        }
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Why the next load is refused, or null when it is served. */
    static String refusal() {
        if (!started) {
            return "sdk not started";
        }
        if (failLoads > 0) {
            failLoads--;
            return "no ad fill";
        }
        return null;
    }
}
