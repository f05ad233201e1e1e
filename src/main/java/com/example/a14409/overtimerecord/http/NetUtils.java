/*
 * Sends record uploads and span queries to the record server as JSON over HttpURLConnection. Each
 * public call builds a path and hands it to request. request runs fetch on the single background
 * thread and posts the outcome back to the main looper, so callbacks run on the UI thread. fetch
 * sends a JSON body when one is given, otherwise it does a GET, and it parses the reply into the
 * given type.
 */
package com.example.a14409.overtimerecord.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.bean.HourlyWorkResult;
import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Talks to the record server (stubs/server/RecordServer.java): JSON over plain HTTP. */
public class NetUtils {
    private static final Gson GSON = new Gson();
    // One thread: requests run in the order they are made (an upload before a later query).
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * onSucces gets the parsed reply and onError gets the exception's text; both run on the main
     * looper.
     */
    public interface ResponseCallBack {
        void onSucces(Object message);

        void onError(String message);
    }

    /**
     * The "server_url" setting must end with a slash, because paths are appended straight after
     * it.
     */
    public static String getBaseUrl() {
        return SPUtils.getInstance().getString("server_url", "http://localhost:8731/");
    }

    /** onSucces(HourlyWorkResult.Data): the user's hourly records whose time lies in [start, end]. */
    public static void getHourlyWork(String user, long start, long end, ResponseCallBack cb) {
        // Unwraps the parsed HourlyWorkResult so the caller receives its Data. If the reply has no
        // data object, the caller receives null.
        request("hourly" + span(user, start, end), null, HourlyWorkResult.class, new ResponseCallBack() {
            @Override
            public void onSucces(Object message) {
                cb.onSucces(((HourlyWorkResult) message).getData());
            }

            @Override
            public void onError(String message) {
                cb.onError(message);
            }
        });
    }

    /** onSucces(List<Overtime>): the user's records whose date lies in [start, end]. */
    public static void getOverTimeList(String user, long start, long end, ResponseCallBack cb) {
        // The anonymous TypeToken subclass keeps the List<Overtime> element type available to Gson
        // at runtime.
        request("overtime" + span(user, start, end), null, new TypeToken<List<Overtime>>() {}.getType(), cb);
    }

    /** o.date must be "yyyy-MM-dd". */
    public static void uploadOvertime(String user, Overtime o, ResponseCallBack cb) {
        // The reply is parsed as Object.class, so any non-null JSON reply counts as success.
        request("overtime?user=" + Uri.encode(user), o, Object.class, cb);
    }

    /** b.time must be "yyyy-MM-dd HH:mm:ss". */
    public static void uploadHourlyWork(String user, HourlyWorkBean b, ResponseCallBack cb) {
        request("hourly?user=" + Uri.encode(user), b, Object.class, cb);
    }

    private static String span(String user, long start, long end) {
        // URL-encodes the user name and appends the epoch-ms bounds. For example, user "a b" with
        // 0 and 99 gives "?user=a%20b&start=0&end=99".
        return "?user=" + Uri.encode(user) + "&start=" + start + "&end=" + end;
    }

    private static void request(String path, Object body, Type type, ResponseCallBack cb) {
        String url = getBaseUrl() + path;
        // Built on the calling thread and used from the worker to post the callback to the main
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                // Any exception, whether a network failure, an HTTP error status or bad JSON, ends
                // in onError with its toString text.
                Object result = fetch(url, body, type);
                main.post(() -> cb.onSucces(result));
            } catch (Exception e) {
                main.post(() -> cb.onError(String.valueOf(e)));
            }
        });
    }

    // POST when there is a body, else GET. HTTP errors throw from getInputStream, bad JSON from Gson.
    private static Object fetch(String url, Object body, Type type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each give up after 10 s, so a dead server reaches onError instead of
        // holding the single worker and delaying every queued request.
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the writer at the end of this block finishes the request body before the
            // response is read.
            try (Writer w = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8)) {
                GSON.toJson(body, w);
            }
        }
        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            Object result = GSON.fromJson(r, type);
            // An empty body makes Gson return null; turning that into an error means onSucces
            // never receives null from here.
            if (result == null) {
                throw new IOException("empty answer");
            }
            return result;
        }
    }
}
