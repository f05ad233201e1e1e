/*
 * Converts between epoch milliseconds, Date objects and formatted strings with SimpleDateFormat,
 * using the pattern constants below or patterns the caller supplies. Most conversions fall back
 * instead of throwing: non-numeric timestamps come back as given, and unparseable dates become the
 * current time, 0 or the source text. Formatters are built per call with the default locale and
 * time zone. The one exception is the US-locale parser for Date.toString-style text, so output
 * follows the device's zone.
 */
package com.example.a14409.overtimerecord.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Patterns use SimpleDateFormat letters: MM is month, mm minute, HH hour 0-23, dd day of
     * month; the Chinese characters in them are literal text.
     */
    public static final String FORMAT_TYPE_1 = "yyyy年MM月dd日 HH:mm:ss";
    public static final String FORMAT_TYPE_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TYPE_DATE2 = "yyyyMMdd";
    public static final String FORMAT_TYPE_9 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_TYPE_8 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TYPE_H_M = "HH:mm";
    public static final String FORMAT_TYPE_DATE_2 = "yyyy年MM月dd日";
    public static final String FORMAT_TYPE_DATE_3 = "yyyy/MM/dd";
    public static final String FORMAT_TYPE_H_M_2 = "HH时mm分";
    public static final String FORMAT_TYPE_5 = "dd MM.yyyy";//20 09.2019
    public static final String FORMAT_TYPE_MONTH = "MM.yyyy";
    public static final String FORMAT_TYPE_DATE_YYYY = "yyyy";
    public static final String FORMAT_TYPE_DATE_MM = "MM";
    public static final String FORMAT_TYPE_DATE_DD = "dd";
    public static final String FORMAT_TYPE_H_m_s = "HH:mm:ss";
    public static final String FORMAT_TYPE_DAY = "dd";
    public static final String FORMAT_TYPE_Hms = "HHmmss";
    public static final String FORMAT_TYPE_H_m = "HHmm";
    public static final String FORMAT_TYPE_6 = "dd/MM yyyy";
    public static final String FORMAT_TYPE_3 = "yyyy年MM月dd日HH时mm分";

    public static final String FORMAT_TYPE_2 = "MM/dd";
    public static final String FORMAT_TYPE_2_1 = "MM-dd";
    public static final String FORMAT_TYPE_4 = "MM/dd-HH:mm";
    public static final String FORMAT_TYPE_M_D = "MM月dd日";
    public static final String FORMAT_TYPE_MONTH_2 = "yyyy年MM月";
    public static final String FORMAT_TYPE_7 = "MM.dd";


    /**
     * @param format
     * @return
     * @des 当前时间
     */
    public static String currentTime(String format) {
        return l2s(System.currentTimeMillis(), format);
    }


    /**
     * @param date   时间戳
     * @param format 格式
     * @return
     * @des 转换日期格式
     */
    public static String l2s(long date, String format) {
        // A new formatter per call means no instance is shared between threads, which matters
        // because SimpleDateFormat is not thread-safe; formatting uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(date));
    }

    /**
     * Reads DAY_OF_WEEK for the timestamp in the default time zone and maps it to a Chinese
     * weekday label, e.g. Calendar.MONDAY gives 周一.
     */
    public static String weekStr(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";

            default:
                return "";

        }


    }

    /**
     * @param date
     * @return
     * @des 冒号前的数直接相加，冒号后的数乘以 60；格式不对时返回 0
     */
    public static int hmToLong(String date) {
        // Example: "2:30" splits into "2" and "30" and gives 2 + 30 * 60 = 1802, while "12:30:00"
        // has three parts and gives 0. A non-numeric part makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        String[] split = date.split(":");
        if (split.length != 2) {
            return 0;
        }
        return Integer.valueOf(split[0]) + Integer.valueOf(split[1]) * 60;
    }

    /**
     * 实现将字符串转Date类型 * *
     *
     * @param dateStr 需要转换的字符串 *
     * @param formatStr    需要格式的目标字符串 举例：yyyy-MM-dd *
     * @return Date 返回转换后的Date
     */
    public static Date stringToDate(String dateStr, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On ParseException the stack trace is printed and the current time is returned, so a
        // caller gets a Date either way.
        return new Date();
    }


    /**
     * Any exception from building or using the formatter, such as an invalid pattern or a null
     * date, yields an empty string.
     */
    public static String dateToString(Date date, String formatStr) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads text in the Date.toString layout; Locale.US lets English day and month names parse
     * whatever the device locale is. The parsed moment is re-formatted with distFmt in the default
     * time zone, and on parse failure source is returned unchanged.
     */
    public static String GTMDateToString(String source, String distFmt) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
        try {
            Date date = sdf.parse(source);
            SimpleDateFormat dateFormat = new SimpleDateFormat(distFmt);
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return source;
    }


    /**
     * A numeric string is read as epoch milliseconds and formatted as yyyy-MM-dd. Other text
     * longer than 11 characters that contains '-' is cut to its first 10, so "yyyy-MM-dd HH:mm"
     * text keeps only its date part; shorter or dash-free text is returned as is.
     */
    public static String getDate(String time) {
        try {
            long times = Long.parseLong(time);
            return l2s(times, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (time.length() > 11) {
                return time.contains("-") ? time.substring(0, 10) : time;

            } else {
                return time;

            }
        }
    }

    /**
     * Like the numeric branch of getDate but with the caller's pattern; non-numeric text comes
     * back unchanged, with no trimming.
     */
    public static String getDate(String time, String Format) {
        try {
            long times = Long.parseLong(time);
            return l2s(times, Format);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Text containing '-' is parsed with pattern, so a failed parse yields the current time
     * through stringToDate. Other text is read as epoch milliseconds, and non-numeric text without
     * a dash gives 0L.
     */
    public static Long getLongDate(String time, String pattern) {
        if (time.contains("-")) {
            return stringToDate(time, pattern).getTime();
        } else {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (time.contains("-")) {
                    return stringToDate(time, pattern).getTime();
                } else {
                    return 0L;
                }

            }

        }

    }

    /**
     * Gives the same result as getDate(time, "yyyy-MM-dd"), as formatDateTime below does.
     */
    public static String getDateYYYYMMDD(String time) {
        try {
            long times = Long.parseLong(time);
            return l2s(times, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return time;
        }
    }

    public static String formatDateTime(String time) {
        try {
            long times = Long.parseLong(time);
            return l2s(times, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * @param data1  date数据1
     * @param data2  date数据2
     * @param format 1或者2的格式
     * @return
     * @des data2 减去 data1 相差的天数
     */
    public static int differentDaysByMillisecond(String data1, String data2, String format) {
        // Integer division by 86,400,000 ms truncates toward zero: strings 36 hours apart give 1,
        // and a data2 earlier than data1 gives a negative count. Both strings must parse with
        // format, since strToDateLong can return null.
        return (int) ((strToDateLong(data2, format).getTime() - strToDateLong(data1, format).getTime()) / (1000 * 3600 * 24));
    }

    /**
     * The ParsePosition overload returns null instead of throwing when no date can be read from
     * the start of strDate, and it ignores any text after the parsed part.
     */
    public static Date strToDateLong(String strDate, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Round-trips through a yyyy-MM-dd string to drop the time of day, giving midnight at the
     * start of that day in the default time zone; the dash in the string sends getLongDate down
     * its parse branch.
     */
    public static long longTo00(long time) {
        String l2s = l2s(time, "yyyy-MM-dd");
        return getLongDate(l2s, "yyyy-MM-dd");
    }
}
