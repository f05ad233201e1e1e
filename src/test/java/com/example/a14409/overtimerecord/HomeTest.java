/*
 * Robolectric tests for the home fragment of MainActivity. Clicks open entry screens, and the
 * tests check each started intent, then build that screen from the same intent, fill it and save.
 * The home labels are read back after the main looper idles. Salary rate, overtime, leave, day
 * arrows, other screens, layout and rebinding each have a test. Date checks compare against
 * today's midnight from DateUtils.longTo00.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.example.a14409.overtimerecord.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.ui.activity.*;
import com.example.a14409.overtimerecord.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Milliseconds in a day.
     */
    static final long DAY = 86400000L;
    /**
     * Today at midnight; date extras and labels are compared against it.
     */
    long today = DateUtils.longTo00(System.currentTimeMillis());
    MainActivity main;
    Fragment home;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is the first in the fragment manager's list.
        home = main.getSupportFragmentManager().getFragments().get(0);
    }

    View v(int id) {
        return home.getView().findViewById(id);
    }

    String text(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // ends count-ups
        return ((TextView) v(id)).getText().toString();
    }

    // the click guard is shared and re-arms on the main looper
    void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        v(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent started(int id, Class<?> c) {
        click(id);
        // getNextStartedActivity removes the intent it returns, so each call to started consumes
        // one launch; none gives null and a NullPointerException here.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    <T extends Activity> T open(int id, Class<T> c) {
        // Builds the target screen with the intent home sent, so it sees the same extras.
        return Robolectric.buildActivity(c, started(id, c)).setup().get();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    @Test
    public void recordsShowOnHome() {
        // Child 1 of ll_salary is the rate field here: blank is refused with a toast, and only the
        // save with 30 finishes the screen.
        SalarySettingActivity salary = open(iv_setting, SalarySettingActivity.class);
        ViewGroup ll = salary.findViewById(ll_salary);
        ((TextView) ll.getChildAt(1)).setText("");
        salary.findViewById(btn_save).performClick();
        assertEquals("请填写时薪", ShadowToast.getTextOfLatestToast());
        ((TextView) ll.getChildAt(1)).setText("30");
        salary.findViewById(btn_save).performClick();
        assertTrue(salary.isFinishing());

        OvertimeActivity work = open(btn_overtime_record, OvertimeActivity.class);
        // The entry form fills its money field from the saved rate.
        assertEquals("30", ((TextView) work.findViewById(et_money)).getText().toString());
        set(work, et_hour, "2");
        set(work, et_minute, "30");
        work.findViewById(btn_save).performClick();
        // 2 h 30 min at 30 gives 2.5 hours and 75, and the month income shows two decimals.
        assertEquals("2.5", text(hour));
        assertEquals("75", text(money));
        assertEquals("75.00", text(income_month));
        assertEquals("2.5", text(work_hour));

        OvertimeActivity leave = open(btn_leave_record, OvertimeActivity.class);
        set(leave, et_hour, "1");
        set(leave, et_money, "20");
        leave.findViewById(btn_save).performClick();
        assertEquals("1", text(leave_hour));
        assertEquals("20", text(leave_money));
        // One leave hour at 20 takes income from 75.00 down to 55.00.
        assertEquals("55.00", text(income));

        // One day back moves the date label and shows 0 hours, as the entry was for today.
        click(triangle_left_gray);
        assertEquals(DateUtils.weekStr(today - DAY), text(tv_date2));
        assertEquals("0", text(hour));
        // Two steps right: back to today, then to tomorrow.
        click(triangle_right);
        click(triangle_right);
        assertEquals(DateUtils.weekStr(today + DAY), text(tv_date2));
    }

    @Test
    public void clicksDoTheirPart() {
        assertEquals("WORK", started(overtime_text_rel, OvertimeActivity.class).getStringExtra("type"));
        assertEquals("LEAVE", started(leave_overtime, OvertimeActivity.class).getStringExtra("type"));
        // An hour's tolerance on yesterday's midnight.
        assertEquals(today - DAY, started(yesterday_leave, OvertimeActivity.class).getLongExtra("date", 0), 3600000);
        started(plan, CalendarActivity.class);
        Intent cal = started(calendar, CalendarActivity.class);
        assertEquals(today, cal.getLongExtra("date", 0));
        // A calendar result with a date moves tv_date1 to that day in FORMAT_TYPE_DATE_2.
        shadowOf(main).receiveResult(cal, Activity.RESULT_OK, new Intent().putExtra("date", today + 3 * DAY));
        assertEquals(DateUtils.l2s(today + 3 * DAY, DateUtils.FORMAT_TYPE_DATE_2), text(tv_date1));
        started(rl_week, RecordActivity.class);
        started(rl_diary, TimeMonthInfoListActivity.class);
        assertTrue(started(iv_home_fuli, WebActivity.class).getStringExtra("url").startsWith(NetUtils.getBaseUrl()));
        started(iv_investigation, WebActivity.class);
        click(iv_investigation_close);
        assertEquals(View.GONE, v(rl_investigation).getVisibility());
        click(rl_guide_salary);
        click(rl_guide_money_record_ok);
        assertEquals(View.GONE, v(rl_guide_salary).getVisibility());
        assertEquals(View.GONE, v(rl_guide_money_record).getVisibility());
        ViewPager pager = main.findViewById(main_pager);
        click(rl_statistics);
        // rl_statistics shows page 2 and rl_money_record shows page 1, which also hides the
        // new-record dot.
        assertEquals(2, pager.getCurrentItem());
        click(rl_money_record);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, v(rl_new_money_record_dot).getVisibility());
        click(rl_treasure_chest);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void controlsFitTheWindow() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each listed control must have a width above 0 and lie inside the window's width.
        int width = main.getWindow().getDecorView().getWidth();
        for (int id : new int[]{triangle_right, calendar, iv_setting, income_month, work_hour, iv_home_fuli, iv_home_guide_vip}) {
            int[] xy = new int[2];
            v(id).getLocationInWindow(xy);
            String name = main.getResources().getResourceEntryName(id);
            assertTrue(name, v(id).getWidth() > 0 && xy[0] >= 0 && xy[0] + v(id).getWidth() <= width);
        }
    }

    @Test
    public void rebindAfterUnbind() {
        // Binds the fragment a second time; after unbind the click finds no listener and returns
        // false, and a second unbind throws IllegalStateException.
        Unbinder u = ButterKnife.bind(home, home.getView());
        click(triangle_right);
        assertEquals(DateUtils.weekStr(today + DAY), text(tv_date2));
        u.unbind();
        assertFalse(v(triangle_right).performClick());
        assertThrows(IllegalStateException.class, u::unbind);
    }

    @Test
    public void entryRules() {
        // Saving with no time shows 请填写时长 and stores no WORK row for today.
        OvertimeActivity a = open(btn_overtime_record, OvertimeActivity.class);
        a.findViewById(btn_save).performClick();
        assertEquals("请填写时长", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DB.overtimeDao().selectTypesSize("WORK", today, today));
        set(a, et_minute, "45");
        a.findViewById(btn_save).performClick();

        // The form reopens with the saved 45 minutes; adding 3 hours updates that row, still one
        // row, giving 3.75.
        a = open(btn_overtime_record, OvertimeActivity.class);
        assertEquals("45", ((TextView) a.findViewById(et_minute)).getText().toString());
        set(a, et_hour, "3");
        a.findViewById(btn_save).performClick();
        assertEquals(1, DB.overtimeDao().selectTypesSize("WORK", today, today));
        assertEquals("3.75", text(hour));

        a = open(btn_overtime_record, OvertimeActivity.class);
        // Delete removes today's row, and the home hours go back to 0.
        a.findViewById(btn_delete).performClick();
        assertEquals(0, DB.overtimeDao().selectTypesSize("WORK", today, today));
        assertEquals("0", text(hour));
    }
}
