/*
 * Loads a rewarded video through the TT ad SDK, shows it as soon as it loads, and calls into the
 * WebView page when the reward is verified. Only the load-success path and the verification
 * callback act; the other listener methods are empty.
 */
package com.example.a14409.overtimerecord.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardUtils {

    /**
     * Shows a reward video; once its reward is verified the page's onRewardVerify(reward) is called.
     */
    public static void ShowRewardVideo(Activity activity, String codeId, WebView web, int reward) {
        // codeId chooses the ad slot; the user id and the media extra are fixed strings.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID("web_reward")
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // No video: the page is not told anything.
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is set before showRewardVideoAd so that no callback is missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name, int code, String msg) {
                        // The SDK's amount and name are ignored: the page gets the reward number
                        // the caller passed in, and an unverified reward sends nothing.
                        if (verified) {
                            // The callback is null because the script's return value is not used.
                            web.evaluateJavascript("onRewardVerify(" + reward + ")", null);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The video is shown right after loading rather than waiting for
                // onRewardVideoCached.
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "web_reward");
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
