// Stand-in for the BD ad SDK (the real one can't be had here): init and the gate every load passes.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** How many of the next loads are refused; set by a test. */
    public static int failLoads;
    private static boolean initialised;

    public void init() {
        initialised = true;
    }

    /** Why the next load is refused, or null when it is served. */
    static String refusal() {
        if (!initialised) {
            return "sdk not initialised";
        }
        if (failLoads > 0) {
            failLoads--;
            return "no ad fill";
        }
        return null;
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
