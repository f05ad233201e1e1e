package com.example.a14409.overtimerecord;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class MyApplication extends Application {

    /** Reward-video slot that grants a day of VIP (HelpUtils.csjAdVideo). */
    public static String CSJ_VIP_EXIT_ID = "vip_exit_reward";

    @Override
    public void onCreate() {
        super.onCreate();
        // ActivityUtils.getTopActivity() and Utils.getApp() need this before any screen.
        Utils.init(this);
    }
}
