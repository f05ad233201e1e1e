/*
 * Holds two independent UI helpers. csjAdVideo requests a portrait rewarded video from the ad SDK
 * for the top activity and shows it once it is cached. On a verified reward it stores a VIP flag
 * and an expiry one day ahead through SharedPUtils. isFastClick throttles clicks with one static
 * timestamp shared by every caller.
 */
package com.example.a14409.overtimerecord.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.R;
import com.snmi.login.ui.utils.SharedPUtils;
import com.xuexiang.xui.widget.toast.XToast;

public class HelpUtils {
    /**
     * Returns at once when no ad slot id is configured or no activity is in the foreground;
     * otherwise results arrive only through the listener callbacks below.
     */
    public static void csjAdVideo() {
        Log.i("snmitest", "HelpUtils1111");
        if (TextUtils.isEmpty(MyApplication.CSJ_VIP_EXIT_ID)) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        Log.i("snmitest", "HelpUtils1111222");
        activity.setTheme(R.style.XUITheme_Phone);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(MyApplication.CSJ_VIP_EXIT_ID)
                .setUserID("vip_exit")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(1) //必填参数，期望视频的播放方向，1 为竖屏
                .build();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("snmitest", "HelpUtils1111222333" + message);
                LogUtils.i(code, message);
            }

            // Shared by this listener's callbacks: onRewardVideoAdLoad stores the ad here and
            // onRewardVideoCached reads it and clears it.
            TTRewardVideoAd mttRewardVideoAd;

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                mttRewardVideoAd = rewardVideoAd;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                        // Unverified rewards grant nothing. A verified one writes an expiry of now
                        // plus 1 × 86,400,000 ms, formatted yyyy/MM/dd HH:mm:ss, and then sets the
                        // VIP flag. The expiry is computed from the current time, not from any
                        // earlier expiry.
                        if (!verified) {
                            return;
                        }
                        SharedPUtils.setVipExpire(com.blankj.utilcode.util.Utils.getApp(), TimeUtils.getStringByNow(1, TimeUtils.getSafeDateFormat("yyyy/MM/dd HH:mm:ss"), 24 * 60 * 60 * 1000));

                        SharedPUtils.setIsVip(com.blankj.utilcode.util.Utils.getApp(), true);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }


                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("snmitest", "HelpUtils1111222333444");
                // The ad is shown on whatever activity is on top now, which may not be the one the
                // request started from. Clearing the field after showing means a second cached
                // callback finds null and only shows the toast.
                Activity currentActivity = ActivityUtils.getTopActivity();
                if (currentActivity == null) {
                    return;
                }
                if (mttRewardVideoAd != null) {
                    Log.i("snmitest", "HelpUtils1111222333444555");
                    mttRewardVideoAd.showRewardVideoAd(currentActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    XToast.info(com.blankj.utilcode.util.Utils.getApp(), "请先加载广告").show();
                }
            }
        });

    }

    /**
     * Time of the latest isFastClick call in epoch milliseconds; it is static, so all buttons
     * share it, and it starts at 0, so the first call returns true.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    // 距上次点击已过 MIN_CLICK_DELAY_TIME 时返回 true
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }

        // Updated on every call, even when false is returned, so steady taps under 1000 ms apart
        // keep blocking: calls at 0, 600 and 1200 ms return true, false, false because each gap is
        // 600 ms.
        lastClickTime = currentTime;
        return flag;
    }
}
