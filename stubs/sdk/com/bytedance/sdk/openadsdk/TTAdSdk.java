// Stand-in for the CSJ ad SDK (the real one can't be had here): init, start and the gate every load passes.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** How many of the next loads are refused; set by a test. */
    public static int failLoads;
    private static boolean initialised;
    private static boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        initialised = true;
    }

    public static void start(Callback callback) {
        if (!initialised) {
            callback.fail(4000, "sdk not initialised");
            return;
        }
        started = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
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
