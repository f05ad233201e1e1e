/*
 * Covers the video tab's nested content page, and WebActivity's JavaScript bridge registered as
 * sm: WeChat sharing, login, app info and rewarded ads. Web tests call openWeb first, since it
 * fills the web and sm fields the rest use. Ads come from the TTAdSdk stub, where
 * setRewardVerifiedForTest decides whether closing the placeholder dialog reports a verified
 * reward. watchAndClose shows one such ad, dismisses it and resets that flag. Robolectric shadows
 * supply the started intents, dialogs, installed packages, and the web view's loads, reloads and
 * evaluated script.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.a14409.overtimerecord.javascript.Sm;
import com.example.a14409.overtimerecord.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.ui.activity.WebActivity;
import com.example.a14409.overtimerecord.ui.fragment.VidioFragment;
import com.example.a14409.overtimerecord.utils.HelpUtils;
import com.snmi.login.ui.activity.LoginActivity;
import com.snmi.login.ui.utils.SharedPUtils;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoWebTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebView web;
    private Sm sm;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the two status TextViews, which show the page's last lifecycle step and its video
     * state.
     */
    private static void status(MainActivity a, String page, String video) {
        assertEquals("item page: " + page, "" + ((TextView) a.findViewById(R.id.item_page_status)).getText());
        assertEquals("item videoStatus: " + video, "" + ((TextView) a.findViewById(R.id.item_video_status)).getText());
    }

    @Test
    public void videoTabHostsContentPage() throws Exception {
        var c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        a.setCurrentTab(3);
        idle();
        Fragment video = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VidioFragment).findFirst().get();
        Fragment page = video.getChildFragmentManager().findFragmentById(R.id.container); // nested, removed with it
        assertSame(a.findViewById(R.id.container), page.getView().getParent());
        status(a, "Enter", "PlayStart");
        a.setCurrentTab(0); // "stopvideo"
        idle();
        // Leaving the tab hides the nested page rather than removing it, and coming back shows the
        // same page.
        assertTrue(page.isHidden());
        status(a, "Pause", "PlayPaused");
        a.setCurrentTab(3); // "showvideo"
        idle();
        assertFalse(page.isHidden());
        status(a, "Resume", "PlayResume");
        Thread.sleep(1000); // under 1 s reports ""
        c.pause();
        // Pausing the activity logs a video: entry under ApiUtils, with text after the colon.
        assertTrue(ShadowLog.getLogsForTag("ApiUtils").stream().anyMatch(l -> l.msg.matches("video:.+")));
    }

    /**
     * Launches WebActivity with a url extra and checks that this URL was loaded. It keeps the web
     * view and its sm interface, and returns the controller for lifecycle steps.
     */
    private ActivityController<WebActivity> openWeb() {
        Intent i = new Intent(app, WebActivity.class).putExtra("url", "http://h/w");
        var c = Robolectric.buildActivity(WebActivity.class, i).setup();
        web = c.get().findViewById(R.id.web_view);
        assertEquals("http://h/w", shadowOf(web).getLastLoadedUrl());
        sm = (Sm) shadowOf(web).getJavascriptInterface("sm");
        return c;
    }

    @Test
    public void shareHandsWeChatAWebPage() throws Exception {
        openWeb();
        // WeChat installed, signed as the SDK checks
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);
        // Scene 0 is a chat share and 1 the timeline. Even with bad as the last argument, a
        // thumbnail is still sent.
        share(() -> sm.wxShareHttp("T", "C", "http://h/p", "bad"), 0);
        share(() -> sm.wxShareHttpTimeline("T", "C", "http://h/p", "bad"), 1);
    }

    private void share(Runnable call, int scene) {
        Thread t = new Thread(call); // JS calls come on a bridge thread
        t.start();
        // TestWait drains the main looper while the thread runs, so work it posts there finishes
        // before the intent is read.
        TestWait.until(() -> !t.isAlive());
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        Bundle b = sent.getExtras();
        // These are keys of the Bundle the WeChat SDK builds for a web-page message.
        assertEquals("T", b.getString("_wxobject_title"));
        assertEquals("C", b.getString("_wxobject_description"));
        assertEquals("http://h/p", b.getString("_wxwebpageobject_webpageUrl"));
        assertEquals(scene, b.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertTrue(b.getByteArray("_wxobject_thumbdata").length > 0); // the icon
    }

    @Test
    public void loginReloadsPageAndAnswers() {
        var c = openWeb();
        assertFalse(sm.isLogin());
        assertEquals("", sm.userValue("userId"));
        sm.login();
        Intent i = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        var l = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        ((EditText) l.findViewById(R.id.login_user_id)).setText("u42");
        l.findViewById(R.id.login_ok).performClick();
        // Resuming after the login reloads the page exactly once.
        c.pause().resume();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(sm.isLogin());
        assertEquals("u42", sm.userValue("userId"));
        assertEquals(1, sm.appVersionCode());
        assertEquals("1.0", sm.appVersionName());
        assertEquals(app.getPackageName(), sm.appPackageName());
        assertEquals(36, sm.getDinfo().length());
    }

    private static void watchAndClose(boolean verified, Runnable show) {
        int shown = ShadowDialog.getShownDialogs().size();
        // The flag is chosen before the ad is shown; the stub reads it when the dialog is
        // dismissed.
        TTAdSdk.setRewardVerifiedForTest(verified);
        show.run();
        // The stub posts its load and cache callbacks to the main looper, so the dialog only
        // appears after this idle.
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Reset so a verified reward does not carry into the next call or test.
        TTAdSdk.setRewardVerifiedForTest(false);
    }

    @Test
    public void watchAdTellsPageWhenVerified() throws Exception {
        openWeb();
        Thread.sleep(1000);
        watchAndClose(true, () -> {
            sm.watchAd(5);
            assertFalse(HelpUtils.isFastClick()); // a second tap at once is refused
        });
        // A verified reward calls back into the page with the amount given to watchAd.
        assertEquals("onRewardVerify(5)", shadowOf(web).getLastEvaluatedJavascript());
        Thread.sleep(1000);
        watchAndClose(false, () -> sm.watchAd(7));
        // An unverified reward evaluates nothing, so the last script is still the one from the
        // first call.
        assertEquals("onRewardVerify(5)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void verifiedRewardGivesOneDayOfVip() {
        openWeb();
        watchAndClose(false, HelpUtils::csjAdVideo);
        assertFalse(SharedPUtils.getIsVip(app));
        watchAndClose(true, HelpUtils::csjAdVideo);
        assertTrue(SharedPUtils.getIsVip(app));
        long ahead = TimeUtils.string2Millis(app.getSharedPreferences("login", 0).getString("vipExpire", ""),
                "yyyy/MM/dd HH:mm:ss") - System.currentTimeMillis();
        // The expiry is 24 h ahead, less at most 10 s for the time between the reward and this
        // check.
        assertTrue(ahead > 86_390_000L && ahead <= 86_400_000L);
    }
}
