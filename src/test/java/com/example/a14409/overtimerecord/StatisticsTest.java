/*
 * Checks the statistics tab and the screens it opens against four records stored only in the local
 * database, with server_url aimed at a port nothing listens on. setUp saves the records at fixed
 * day offsets through save, opens tab 2 of MainActivity and waits until the
 * StatisticsAllViewFragment view shows its day counts. text flattens a view tree into its TextView
 * texts joined by |, and the tests search that string for expected runs. open clicks an entry and
 * builds the activity named by the Intent it fired, and rows counts the list rows there.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.ui.fragment.StatisticsAllViewFragment;
import com.example.a14409.overtimerecord.utils.DBUtils;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for every row
public class StatisticsTest {
    MainActivity main;
    View stats;

    // today (k=0), or k days away inside this month and, for k >= 7, outside this week
    static long day(int k) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.longTo00(System.currentTimeMillis()));
        // Before the 15th it counts forward, otherwise back, so offsets up to 10 stay in this
        // month. On the 20th, day(9) is the 11th; on the 3rd, it is the 12th.
        c.add(Calendar.DATE, c.get(Calendar.DAY_OF_MONTH) > 14 ? -k : k);
        return c.getTimeInMillis();
    }

    /**
     * pay is an hourly rate: the screens show hours × rate, as in 2 h × 30 = 60元 and 4 h × 50 =
     * 200元 below.
     */
    static void save(int k, String type, String kind, String cls, int h, int m, double pay, int leaveH, double leavePay) {
        Overtime o = new Overtime();
        o.date = "" + day(k);
        o.type = type;
        o.location = kind;
        o.classes = cls;
        o.time = DateUtils.l2s(System.currentTimeMillis(), DateUtils.FORMAT_TYPE_9);
        o.hour = h;
        o.minute = m;
        o.hourMoney = pay;
        o.leaveHour = leaveH;
        o.leaveHourMoney = leavePay;
        DBUtils.insertOverTime(o);
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        // Recurses depth first, so the text follows the children's order in the layout.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Before
    public void setUp() {
        SPUtils.getInstance().put("server_url", "http://localhost:1/"); // no server: local records
        save(0, "WORK", "WEEKEND", "DAY_SHIFT", 2, 0, 30, 0, 0);
        save(7, "WORK", "SUNDAY", "MORNING_SHIFT", 1, 30, 40, 0, 0);
        save(8, "LEAVE", null, "DAY_SHIFT", 3, 0, 20, 0, 0);          // leave time only in hour: backfilled
        save(9, "ALL", null, "MIDDLE_SHIFT", 1, 0, 10, 2, 5);         // listed as WORK and as LEAVE
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentTab(2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StatisticsAllViewFragment) stats = f.getView();
        }
        // Waiting here lets each test start with the statistics already loaded.
        TestWait.until(() -> text(stats).contains("2天|1天|1天|0天|0天|"));
    }

    @Test
    public void summaryOfTheMonth() {
        String s = text(stats);
        // 4.5 equals 2 + 1.5 + 1, the hours of the three records in the work list. The 1 h ALL
        // record, which has no location, is in none of the groups below, and those groups total
        // 3.5.
        assertTrue(s, s.contains("120元|3|4.5|"));
        assertTrue(s, s.contains("工作日加班|共加班2小时|¥ 60|休息日加班|共加班1.5小时|¥ 60|节假日加班|共加班0小时|¥ 0|"));
        assertTrue(s, s.contains(DateUtils.l2s(day(0), DateUtils.FORMAT_TYPE_MONTH_2)));
    }

    Activity open(int id) throws Exception {
        stats.findViewById(id).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        // The same Intent is passed so the new activity gets whatever extras the click put in it.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id).findViewById(R.id.time_list_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void monthListsAndUpdate() throws Exception {
        Activity a = open(R.id.work_info);
        // There are 3 work rows (offsets 0, 7, 9) and 2 leave rows (8, 9), so the ALL record
        // appears in both lists.
        TestWait.until(() -> rows(a, R.id.work_list) == 3 && rows(a, R.id.leave_list) == 2);
        String work = text(a.findViewById(R.id.work_list)), leave = text(a.findViewById(R.id.leave_list));
        String today = DateUtils.l2s(day(0), DateUtils.FORMAT_TYPE_2_1) + "|" + DateUtils.weekStr(day(0));
        assertTrue(work, work.contains(today + "|白班|2小时|60元|"));
        assertTrue(work, work.contains("早班|1.5小时|60元|") && work.contains("中班|1小时|10元|"));
        assertTrue(leave, leave.contains("白班|3小时|60元|") && leave.contains("中班|2小时|10元|"));
        save(10, "WORK", "FESTIVAL", "REST", 4, 0, 50, 0, 0);
        // This event makes the open lists read the database again.
        EventUtils.eventBus.post("updateOverTimes");
        TestWait.until(() -> rows(a, R.id.work_list) == 4);
        assertTrue(text(a.findViewById(R.id.work_list)).contains("休息|4小时|200元|"));
        assertEquals(2, rows(a, R.id.leave_list));
    }

    @Test
    public void weeklyReport() throws Exception {
        Activity a = open(R.id.weekly_info);
        // Only offset 0 lies in this week, since the others are 7 or more days away.
        TestWait.until(() -> rows(a, R.id.record_list) == 1);
        assertEquals("2小时|60元|", text(a.findViewById(R.id.record_hours)) + text(a.findViewById(R.id.record_money)));
        assertTrue(text(a.findViewById(R.id.record_list)).contains("白班|2小时|60元|"));
    }
}
