// Stand-in for the Kuaishou monitor SDK's settings (com.kwai.monitor.log.TurboConfig) and its builder.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    String appId;
    String appName;
    String appChannel;
    boolean enableDebug;
    OAIDProxy oaidProxy;

    @Override
    public String toString() {
        return "appId=" + appId + " appName=" + appName + " appChannel=" + appChannel
                + " debug=" + enableDebug + " oaid=" + (oaidProxy == null ? null : oaidProxy.getOAID());
    }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        /**
         * The context is ignored here and no check runs in build, so a config with no app id still
         * builds.
         */
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public TurboConfigBuilder setOAIDProxy(OAIDProxy proxy) {
            config.oaidProxy = proxy;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
