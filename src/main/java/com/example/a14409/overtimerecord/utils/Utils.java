package com.example.a14409.overtimerecord.utils;

import java.util.Date;

public class Utils {

    /** month key of the wage row, "yyyy-MM" */
    public static String obWageName(Date date) {
        return DateUtils.dateToString(date, "yyyy-MM");
    }

    public static String getDateStr(long time) {
        return DateUtils.l2s(time, DateUtils.FORMAT_TYPE_9);
    }
}
