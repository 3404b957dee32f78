// Stand-in for ByteDance AppLog's start-up settings (com.bytedance.applog.InitConfig).
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;
    int uriConfig;
    ILogger logger;
    boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "aid=" + aid + " channel=" + channel + " uriConfig=" + uriConfig + " enablePlay=" + enablePlay;
    }
}
