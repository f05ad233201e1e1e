// Stand-in for the Pangle reward-video SDK com.bytedance.sdk.openadsdk (not served): a plain "广告" dialog; closing it ends the video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String msg);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        // This stub shows a plain dialog, not a video ad; dismissing it reports completion, the
        // test-set reward flag, then close.
        new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage("激励视频")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(d -> {
                    listener.onVideoComplete();
                    listener.onRewardVerify(TTAdSdk.rewardVerified, 0, "", 0, "");
                    listener.onAdClose();
                })
                .show();
        listener.onAdShow();
    }
}
