package com.example.a14409.overtimerecord.utils;

import android.view.View;

import com.blankj.utilcode.util.BarUtils;

public class ViewUtils {
    /** Keeps the screen's title below the status bar. */
    public static void configTitle(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
