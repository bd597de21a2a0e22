// Stand-in for the KS ad SDK's configuration: keeps only the start callback.
package com.kwad.sdk.api;

/**
 * The builder ignores appId, appName, showNotification and debug and keeps only the start
 * callback, unlike the real SDK.
 */
public class SdkConfig {
    KsInitCallback startCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            config.startCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
