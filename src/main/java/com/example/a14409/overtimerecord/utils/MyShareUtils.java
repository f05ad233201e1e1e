/*
 * Sends a web-page share request to WeChat through its open SDK, wrapping the URL with a title, a
 * description and a thumbnail.
 */
package com.example.a14409.overtimerecord.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;
import com.example.a14409.overtimerecord.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyShareUtils {

    /**
     * Shares a web page through WeChat.
     * @param timeline 0 a friend, 1 the timeline
     */
    public static void shareWxHtml(String title, String content, String url, Bitmap bmp, int timeline) {
        // The app id is read from the wx_app_id string resource, and the API is created on every
        // call from the application context.
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), Utils.getApp().getString(R.string.wx_app_id));
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each share's transaction id different.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any value other than 1 goes to a chat session.
        req.scene = timeline == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
