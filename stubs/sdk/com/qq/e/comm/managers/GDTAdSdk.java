// Stand-in for the YLH ad SDK (the real one can't be had here): init and the gate every load passes.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** How many of the next loads are refused; set by a test. */
    public static int failLoads;
    private static boolean initialised;

    public static void init(Context context, String appId) {
        initialised = true;
    }

    /** Why the next load is refused, or null when it is served. */
    public static String refusal() {
        if (!initialised) {
            return "sdk not initialised";
        }
        if (failLoads > 0) {
            failLoads--;
            return "no ad fill";
        }
        return null;
    }
}
