/*
 * Converts a saved overtime or hourly-work record into the date format the upload uses and passes
 * it to NetUtils. Each method first builds a Gson copy, so the record the caller holds keeps its
 * millisecond date. Only a successful hourly upload posts UPLOAD_SUCCESS_HOURLY on the event bus.
 */
package com.example.a14409.overtimerecord.utils;

import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.google.gson.Gson;

/** Sends saved records to the server in its formats; a failed upload is dropped (the local record stays). */
public class UploadManager {
    /**
     * Event string posted on EventUtils.eventBus when an hourly upload succeeds.
     */
    public static final String UPLOAD_SUCCESS_HOURLY = "uploadSuccessHourly";
    private static final Gson GSON = new Gson();

    public static void uploadOvertime(Overtime o) {
        // The JSON round trip yields a separate object, so assigning copy.date below leaves o
        // unchanged; fields Gson skips, such as transient ones, come back empty in the copy.
        Overtime copy = GSON.fromJson(GSON.toJson(o), Overtime.class);
        // o.date must hold decimal milliseconds, or Long.parseLong throws NumberFormatException to
        // the caller before anything is sent.
        copy.date = DateUtils.l2s(Long.parseLong(o.date), DateUtils.FORMAT_TYPE_DATE);
        NetUtils.uploadOvertime("", copy, new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object message) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public static void uploadHourlyWork(HourlyWorkBean b) {
        HourlyWorkBean copy = GSON.fromJson(GSON.toJson(b), HourlyWorkBean.class);
        // Same round trip as for overtime, but the time is written in FORMAT_TYPE_9.
        copy.setTime(DateUtils.l2s(Long.parseLong(b.getTime()), DateUtils.FORMAT_TYPE_9));
        NetUtils.uploadHourlyWork("", copy, new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object message) {
                EventUtils.eventBus.post(UPLOAD_SUCCESS_HOURLY);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
