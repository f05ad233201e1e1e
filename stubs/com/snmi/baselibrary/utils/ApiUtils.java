// Stand-in for the maker's analytics com.snmi.baselibrary.utils.ApiUtils (not served): logs the event.
package com.snmi.baselibrary.utils;

import android.util.Log;

public class ApiUtils {
    public static void report(String event) {
        Log.i("ApiUtils", event);
    }
}
