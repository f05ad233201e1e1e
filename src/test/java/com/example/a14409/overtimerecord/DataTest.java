/*
 * Robolectric tests for the data layer: DBUtils inserts, updates, deletes and type queries, the
 * DAOs, OvertimeSql's day filter and week/month sums, ServiceUtils' type rules, SalaryUtils and
 * ComputeNumber formatting. rec builds an Overtime from type, day, hours, location and hourly
 * money, and add stores one and returns its id. Dates are fixed in 2024, and the whole-range
 * assertions rely on each test starting with no rows.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.*;

import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.*;
import com.example.a14409.overtimerecord.utils.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Type strings as the type column stores them.
     */
    static final String WORK = "WORK", LEAVE = "LEAVE", ALL = "ALL", EMPTY = "EMPTY";

    @Before
    public void setUp() {
        // SPUtils, used by SalaryUtils, needs the utilcode library initialised with the test
        // application first.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    static long day(int m, int d) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so every row of one day gets the same midnight value.
        c.clear();
        // Calendar months start at 0, hence m - 1.
        c.set(2024, m - 1, d);
        return c.getTimeInMillis();
    }

    static Overtime rec(String type, long date, int hour, String location, double money) {
        Overtime o = new Overtime();
        o.type = type;
        o.date = String.valueOf(date);
        o.hour = hour;
        o.location = location;
        o.hourMoney = money;
        return o;
    }

    static long add(String type, long date, int hour, String location, double money) {
        return DBUtils.insertOverTime(rec(type, date, hour, location, money));
    }

    static long[] ids(List<Overtime> l) {
        // Keeps the list order, so array assertions also check ordering.
        return l.stream().mapToLong(o -> o.id).toArray();
    }

    @Test
    public void insertCreatesZeroedWageRowOncePerMonth() {
        assertTrue(add(WORK, day(3, 5), 2, null, 0) > 0);
        WageStatistics w = DB.wageDao().select("2024-03");
        // String concatenation matches only if each of the seven fields holds "0".
        assertEquals("0000000", w.take_working + w.Other_subsidies + w.other_deductions
                + w.leave_for_personal_affairs + w.social_security + w.accumulation_fund + w.income_tax);
        add(LEAVE, day(3, 6), 1, null, 0); // a second wage row would break the primary key
        // No April record was added, so no April wage row exists.
        assertNull(DB.wageDao().select("2024-04"));
    }

    @Test
    public void updateAndDelete() {
        Overtime a = rec(WORK, day(3, 5), 2, null, 0), b = rec(LEAVE, day(3, 6), 1, null, 0);
        a.id = DBUtils.insertOverTime(a);
        b.id = DBUtils.insertOverTime(b);
        a.hour = 5;
        DBUtils.updateOverTime(a);
        // Start and end both equal the row's date and still find it, so both bounds are inclusive.
        assertEquals(5, DB.overtimeDao().selectByTime(day(3, 5), day(3, 5)).get(0).hour);
        DBUtils.delOverTime(a);
        assertArrayEquals(new long[]{b.id}, ids(DB.overtimeDao().selectByTime(0, Long.MAX_VALUE)));
        DBUtils.delOverTime(Arrays.asList(b));
        assertTrue(DB.overtimeDao().selectByTime(0, Long.MAX_VALUE).isEmpty());
    }

    @Test
    public void selectTypeKeepsOnePerDayPlusAllAndEmpty() {
        add(WORK, day(3, 1), 1, null, 0);
        long empty1 = add(EMPTY, day(3, 1), 2, null, 0);
        long all2 = add(ALL, day(3, 2), 1, null, 0);
        long leave3 = add(LEAVE, day(3, 3), 2, "SUNDAY", 9);
        add(WORK, day(4, 1), 1, null, 0); // outside the span
        long s = day(3, 1), e = day(3, 31);
        // Day 1 holds WORK and EMPTY, but only EMPTY stays; ALL on day 2 comes first, so the
        // newest day leads.
        assertArrayEquals(new long[]{all2, empty1}, ids(DBUtils.selectType(WORK, s, e)));
        List<Overtime> leave = DBUtils.selectType(LEAVE, s, e);
        assertArrayEquals(new long[]{leave3, all2, empty1}, ids(leave));
        // a LEAVE row with no leave time shows its work time as leave
        Overtime l = leave.get(0);
        // The LEAVE row had hour 2, location SUNDAY and money 9, copied into the leave fields.
        assertEquals("2 SUNDAY 9.0", l.leaveHour + " " + l.leaveLocation + " " + l.leaveHourMoney);
        // An unknown type still returns the ALL and EMPTY rows.
        assertArrayEquals(new long[]{all2, empty1}, ids(DBUtils.selectType("X", s, e)));
    }

    @Test
    public void selectMultipleAndTypeAndSize() {
        add(WORK, day(3, 1), 1, null, 0);
        // A row dated exactly at e is counted, so the end bound is inclusive.
        add(LEAVE, day(3, 31), 1, null, 0); // on the end bound
        add(LEAVE, day(3, 31), 1, null, 0);
        add(ALL, day(3, 2), 1, null, 0);
        long s = day(3, 1), e = day(3, 31);
        List<Overtime> both = DBUtils.selectMultipleAndType(WORK, s, e);
        // One WORK and two LEAVE rows; the ALL row is left out.
        assertEquals(3, both.size());
        assertTrue(both.stream().noneMatch(o -> o.type.equals(ALL)));
        // Counts only rows of that exact type: ALL gives 0 though an ALL row exists.
        assertEquals(1, DBUtils.selectTypeSize(WORK, s, e));
        assertEquals(2, DBUtils.selectTypeSize(LEAVE, s, e));
        assertEquals(0, DBUtils.selectTypeSize(ALL, s, e));
    }

    @Test
    public void dayFilterKeepsNewestPerDayNewestDayFirst() {
        List<Overtime> list = new ArrayList<>();
        // Pairs of {id, day}; day 1 has ids 5 and 1, and 5 is kept, giving days 3, 2, 1 as ids 2,
        // 3, 5.
        int[][] idDay = {{5, 1}, {2, 3}, {1, 1}, {3, 2}};
        for (int[] r : idDay) {
            Overtime o = rec(WORK, day(3, r[1]), 1, null, 0);
            o.id = r[0];
            list.add(o);
        }
        assertArrayEquals(new long[]{2, 3, 5}, ids(OvertimeSql.filterOverTimeByTime(list)));
        assertEquals(3, OvertimeSql.filterOverTimeCountByTime(list));
    }

    @Test
    public void serviceTypeRules() {
        Overtime o = rec(WORK, 0, 0, null, 0);
        o.leaveMinute = 30; // WORK never counts as leave
        assertTrue(ServiceUtils.isWorkType(o) && !ServiceUtils.isLeaveType(o));
        o.type = LEAVE;
        assertTrue(!ServiceUtils.isWorkType(o) && ServiceUtils.isLeaveType(o));
        // For ALL and EMPTY, leave counts only once leave time is above 0.
        for (String t : new String[]{ALL, EMPTY}) {
            o.type = t;
            o.leaveMinute = 0;
            assertTrue(ServiceUtils.isWorkType(o) && !ServiceUtils.isLeaveType(o));
            o.leaveMinute = 1;
            assertTrue(ServiceUtils.isLeaveType(o));
        }
    }

    @Test
    public void overtimesByDateGivesMonthOrWeekArray() {
        // Rates are stored under "money_" plus the location.
        SalaryUtils.setNumber("money_WEEKEND", 20);
        SalaryUtils.setNumber("money_SUNDAY", 30);
        SalaryUtils.setNumber("money_FESTIVAL", 40.5);
        Overtime half = rec(WORK, day(3, 4), 2, "WEEKEND", 20); // Monday
        half.minute = 30;
        DBUtils.insertOverTime(half);
        add(EMPTY, day(3, 10), 1, "SUNDAY", 30); // Sunday
        add(WORK, day(3, 29), 3, "FESTIVAL", 40);
        add(WORK, day(3, 30), 1, null, 0);
        add(LEAVE, day(3, 5), 8, "WEEKEND", 20); // leave: not counted
        add(WORK, day(4, 1), 8, "WEEKEND", 20); // next month
        Double[][] got = new Double[1][];
        // Month view: hours 2.5 / 1 / 3 / 1 (no location), rates 20 / 30 / 40.5, amounts 2.5 × 20
        // = 50, 1 × 30 = 30, 3 × 40 = 120; amounts use the row's money, not the 40.5 rate.
        OvertimeSql.getOvertimeSql().getOvertimesByDate(new Date(day(3, 15) + 3600_000), r -> got[0] = r, false);
        assertArrayEquals(new Double[]{2.5, 1.0, 3.0, 1.0, 20.0, 30.0, 40.5, 50.0, 30.0, 120.0}, got[0]);
        // The week of 7 March counts Monday 4 and Sunday 10, so weeks run Monday to Sunday; days
        // 29 and 30 drop out.
        OvertimeSql.getOvertimeSql().getOvertimesByDate(new Date(day(3, 7)), r -> got[0] = r, true);
        assertArrayEquals(new Double[]{2.5, 1.0, 0.0, 0.0, 20.0, 30.0, 40.5, 50.0, 30.0, 0.0}, got[0]);
    }

    @Test
    public void formatKeepsTwoDecimalsWithoutTrailingZeros() {
        // Two decimals at most, trailing zeros dropped: 2/3 becomes 0.67 and 3.0 becomes 3.
        assertEquals("3.5 3 73.75 0.67", ComputeNumber.format(3.5) + " " + ComputeNumber.format(3.0)
                + " " + ComputeNumber.format(73.75) + " " + ComputeNumber.format(2 / 3.0));
        // 1 + 6/60 as a float formats to 1.1, with the unit appended.
        assertEquals("1.1h", ComputeNumber.format(1 + 6 / 60.0f, "h"));
    }
}
