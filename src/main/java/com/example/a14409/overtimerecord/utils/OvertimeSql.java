/*
 * Sums the hours and money of WORK records over the week or the month around a date, and filters
 * record lists down to one record per day. The totals go to a callback, but it is called on the
 * calling thread before getOvertimesByDate returns. INSTANCE holds no state.
 */
package com.example.a14409.overtimerecord.utils;

import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.presenter.Constents;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class OvertimeSql {
    private static final OvertimeSql INSTANCE = new OvertimeSql();

    public interface OverTimeCallBack {
        void getOverTimes(Double[] ovetimes);
    }

    public static OvertimeSql getOvertimeSql() {
        return INSTANCE;
    }

    /** One record per day of date (the highest id), newest day first. */
    public static List<Overtime> filterOverTimeByTime(List<Overtime> list) {
        // Keys compare as strings in reverse order.
        TreeMap<String, Overtime> days = new TreeMap<>(Collections.reverseOrder());
        for (Overtime o : list) {
            // Records of the same day share a key. Of two records with ids 5 and 9, the 9 is kept;
            // with equal ids the first one seen stays.
            String day = DateUtils.getDate(o.date);
            Overtime kept = days.get(day);
            if (kept == null || o.id > kept.id) days.put(day, o);
        }
        return new ArrayList<>(days.values());
    }

    public static long filterOverTimeCountByTime(List<Overtime> list) {
        return filterOverTimeByTime(list).size();
    }

    /**
     * Local work records of the date's month (week: Monday..Sunday) → [0..2] hours per kind
     * (WEEKEND, SUNDAY, FESTIVAL), [3] hours with no kind, [4..6] pay per hour of each kind from
     * the settings, [7..9] money per kind (hours × the record's hourMoney).
     */
    public void getOvertimesByDate(Date date, OverTimeCallBack cb, boolean week) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.longTo00(date.getTime()));
        long start;
        if (week) {
            // (DAY_OF_WEEK + 5) % 7 is the number of days since Monday: Wednesday (4) goes back 2
            // days and Sunday (1) goes back 6.
            c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7)); // back to Monday
            start = c.getTimeInMillis();
            c.add(Calendar.DATE, 7);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
            start = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
        }
        Constents.OverTime[] kinds = Constents.OverTime.values();
        Double[] r = {0.0, 0.0, 0.0, 0.0, SalaryUtils.getNumber(kinds[0].getMoneyKey()),
                SalaryUtils.getNumber(kinds[1].getMoneyKey()), SalaryUtils.getNumber(kinds[2].getMoneyKey()), 0.0, 0.0, 0.0};
        // The range is inclusive and ends 1 ms before the next week or month starts.
        for (Overtime o : DBUtils.selectType(Constents.OverTime_Type.WORK.name(), start, c.getTimeInMillis() - 1)) {
            double hours = o.getHour() + o.getMinute() / 60.0;
            int k = 3;
            for (Constents.OverTime kind : kinds) {
                // A location equal to a kind's name picks that kind's slot; any other location,
                // including null, stays in slot 3.
                if (kind.name().equals(o.getLocation())) k = kind.ordinal();
            }
            r[k] += hours;
            // Slot-3 hours count only toward hours. Money uses each record's own hourMoney, not
            // the rates from the settings in slots 4..6.
            if (k < 3) r[7 + k] += hours * o.getHourMoney();
        }
        cb.getOverTimes(r);
    }
}
