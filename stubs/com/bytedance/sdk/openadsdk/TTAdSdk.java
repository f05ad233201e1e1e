// Stand-in for the Pangle reward-video SDK com.bytedance.sdk.openadsdk (not served): "loads" a placeholder reward video at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    static boolean rewardVerified;

    /** Test-only: whether the next closed placeholder video reports its reward verified (never set by the app). */
    public static void setRewardVerifiedForTest(boolean verified) {
        rewardVerified = verified;
    }

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    public TTAdNative createAdNative(Context context) {
        return (slot, listener) -> {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
            main.post(listener::onRewardVideoCached);
        };
    }
}
