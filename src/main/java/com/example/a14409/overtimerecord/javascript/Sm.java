/*
 * Exposes app features to JavaScript running in a WebView: WeChat link sharing, login and login
 * status, app version and package data, a stored user id, a device identifier and rewarded video
 * ads. Methods needing a screen take the current top activity and return quietly when there is
 * none. login() links the page to the login screen by hooking a one-shot resume callback on the
 * current BaseActivity, so the page reloads once the user comes back logged in.
 */
package com.example.a14409.overtimerecord.javascript;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.utils.HelpUtils;
import com.example.a14409.overtimerecord.utils.MyShareUtils;
import com.example.a14409.overtimerecord.utils.RewardUtils;
import com.example.a14409.overtimerecord.utils.UserUtils;
import com.snmi.baselibrary.CommonWebJs;
import com.snmi.baselibrary.activity.BaseActivity;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.snmi.login.ui.bean.UserBean;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.oaid.DevicesUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Sm extends CommonWebJs {

    /**
     * Kept separately from the inherited mWeb; watchAd hands this view to the reward video code.
     */
    WebView mWebView;

    public Sm(WebView web) {
        super(web);
        mWebView = web;
    }


    /**
     * 微信分享网页
     * @param title 标题
     * @param content 内容
     * @param webUrl 网页地址
     * @param pic 图片地址
     */
    @JavascriptInterface
    public void wxShareHttp(String title,String content,String webUrl,String pic) {
        shareWx(title, content, webUrl, pic, 0);
    }

    /**
     * 微信分享网页到朋友圈
     * @param title 标题
     * @param content 内容
     * @param webUrl 网页地址
     * @param pic 图片地址
     */
    @JavascriptInterface
    public void wxShareHttpTimeline(String title, String content, String webUrl, String pic){
        shareWx(title, content, webUrl, pic, 1);
    }

    /**
     * 分享到微信公共代码
     * @param timeline 0是好友，1是朋友圈
     */
    private void shareWx(String title, String content, String webUrl, String pic, int timeline) {
        // The share event is reported before the activity check, so it is counted even when no
        // share follows.
        ApiUtils.report("act_share");
        Activity act = ActivityUtils.getTopActivity();
        if(act == null) return;
        SplashActivityLifecycleCallBack.apuseLoop();
        try {
            // Blocks for at most one second loading the picture at 150×150; JavaScript interface
            // calls run off the main thread, where Glide allows a blocking get().
            Bitmap bitmap = Glide.with(act).asBitmap().load(pic).submit(150,150).get(1, TimeUnit.SECONDS);
            MyShareUtils.shareWxHtml(title, content, webUrl, bitmap, timeline);
        } catch (ExecutionException |InterruptedException | TimeoutException e) {
            e.printStackTrace();
            // On load failure, interruption or timeout the share still goes out, using the
            // launcher icon as the thumbnail.
            Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), R.mipmap.ic_launcher);
            MyShareUtils.shareWxHtml(title, content, webUrl, bitmap, timeline);
        }
    }


    /**
     * 登陆
     */
    @JavascriptInterface
    public void login() {
        Activity act = ActivityUtils.getTopActivity();
        if(act == null) return;
        // Only a BaseActivity gets the reload hook; from any other activity the login screen still
        // opens but the page is not reloaded.
        if(act instanceof BaseActivity) {
            ((BaseActivity) act).setBaseLife(getReloadActionLife(() -> {
                // The reload depends on the stored login flag, so cancelling login returns to the
                // page without reloading it.
                if(SharedPUtils.getUserSuccess(act)) {
                    if(null != mWeb) mWeb.reload();
                }
            }));
        }
        UserUtils.goToLoginActivity(act);
    }


    /**
     * 是否登陆
     */
    @JavascriptInterface
    public boolean isLogin() {
        // Uses the application context, so it answers even with no activity on screen.
        return SharedPUtils.getUserSuccess(Utils.getApp());
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    public int appVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    /**
     * 获取版本名称
     */
    @JavascriptInterface
    public String appVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * 获取包名
     */
    @JavascriptInterface
    public String appPackageName() {
        return AppUtils.getAppPackageName();
    }


    /**
     * 获取基本用户信息
     */
    @JavascriptInterface
    public String userValue(String key) {
        try {
            UserBean.User user = SharedPUtils.getUserLogin(Utils.getApp());
            // Only "userId" is recognised; any other key, a null key or a missing stored user
            // falls through or throws and yields "".
            switch (key) {
                case "userId":
                    return user.getUserid();
            }
        } catch (Exception e){}
        return "";
    }


    /**
     * 获取设备oaid
     */
    @JavascriptInterface
    public String getDinfo() {
        return DevicesUtil.getOaid();
    }

    /**
     * 观看激励视频广告
     */
    @JavascriptInterface
    public void watchAd(int reward) {
        // The ad is shown only when HelpUtils.isFastClick() returns true.
        if (HelpUtils.isFastClick()) {
            Activity act = ActivityUtils.getTopActivity();
            if(act == null) return;
            // The reward amount and this WebView are passed straight through to the reward video
            // flow.
            RewardUtils.ShowRewardVideo(act, "", mWebView, reward);
        }
    }

    /**
     * 页面恢复时移除该监听并执行一次回调
     */
    private Application.ActivityLifecycleCallbacks getReloadActionLife(Runnable resumeCallBack) {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(android.app.Activity activity) {
                ((BaseActivity) activity).setBaseLife(null);
                if(null != resumeCallBack) resumeCallBack.run();
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
    }

}
