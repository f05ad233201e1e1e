// Stand-in for the calendar library com.haibin.calendarview (not served): one day cell of the month view.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    long time; // the day at 00:00, epoch ms
    int day, week;
    boolean currentDay, currentMonth;
    private List<Scheme> schemes;

    public long getTimeInMillis() {
        return time;
    }

    public int getDay() {
        return day;
    }

    /** 0 = Sunday .. 6 = Saturday */
    public int getWeek() {
        return week;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** null when the day has none */
    public List<Scheme> getSchemes() {
        return schemes;
    }

    public int getSchemeColor() {
        return 0xffed5353; // the app sets no colour of its own
    }

    void addScheme(Scheme scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(scheme);
    }

    public static class Scheme {
        private final int type;
        private final Object obj;

        public Scheme(int type, Object obj) {
            this.type = type;
            this.obj = obj;
        }

        public int getType() {
            return type;
        }

        public Object getObj() {
            return obj;
        }
    }
}
