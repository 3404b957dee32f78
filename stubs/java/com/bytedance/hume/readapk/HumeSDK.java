// Stand-in for ByteDance's channel reader (com.bytedance.hume.readapk.HumeSDK), which reads a channel
// written into the signed apk. This build writes none, so there is no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
