package com.example.a14409.overtimerecord.utils;

import com.blankj.utilcode.util.SPUtils;

/** Pay per hour of each overtime kind, in the app's settings. */
public class SalaryUtils {

    public static double getNumber(String key) {
        return Double.parseDouble(SPUtils.getInstance().getString(key, "0"));
    }

    public static void setNumber(String key, double number) {
        SPUtils.getInstance().put(key, String.valueOf(number));
    }
}
