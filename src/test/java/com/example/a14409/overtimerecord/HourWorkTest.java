/*
 * Robolectric tests for the hourly-work tab (tab 1) of MainActivity: adding and editing rows
 * through HourWorkActivity, month totals, month arrows and the month picker, and exporting an
 * image. form fills and saves the form, hands its result back to main, then cycles main through
 * pause and resume before totals are read. insert writes a row straight into the DAO and posts
 * updateHourlyWork.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.ui.activity.HourWorkActivity;
import com.example.a14409.overtimerecord.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HourWorkTest {
    ActivityController<MainActivity> ctl;
    MainActivity main;

    @Before
    public void setUp() {
        SPUtils.getInstance().put("server_url", "http://localhost:1/"); // no server: local rows
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // export into a temp dir
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
        main.setCurrentTab(1);
        // The label is ready once it holds seven characters, as in yyyy-MM.
        TestWait.until(() -> text(R.id.hour_work_show_month).length() == 7);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    HourWorkActivity form(Intent start, String hours, String price) {
        HourWorkActivity a = Robolectric.buildActivity(HourWorkActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.work_hours)).setText(hours);
        ((EditText) a.findViewById(R.id.work_price)).setText(price);
        a.findViewById(R.id.work_save).performClick();
        // Only a finished form returns its result code to main, as a real return would.
        if (a.isFinishing()) shadowOf(main).receiveResult(start, shadowOf(a).getResultCode(), null);
        ctl.pause().resume();
        return a;
    }

    Intent add() {
        click(R.id.hour_work_add);
        // Removes and returns the intent the add button started.
        return shadowOf(main).getNextStartedActivity();
    }

    void totals(String money, String hours) {
        // The money is waited for; the hours are then read at once.
        TestWait.until(() -> text(R.id.header_hour_work_month_price).equals(money));
        assertEquals(hours, text(R.id.header_hour_work_month_time));
    }

    /**
     * One hour at 10 with id "x"; the totals must read 10.00 and 1.00, so time must fall in the
     * shown month.
     */
    void insert(long time) {
        HourlyWorkBean b = new HourlyWorkBean();
        b.setId("x");
        b.setTime(time + "");
        b.setWorkTime(1);
        b.setPrice(new BigDecimal("10"));
        DB.workDao().insert(b);
        EventUtils.eventBus.post("updateHourlyWork");
        totals("10.00", "1.00");
    }

    @Test
    public void addTotalsAndEdit() {
        // 3.5 × 12.50 = 43.75 plus 2 × 15 = 30 gives 73.75 over 5.50 hours.
        form(add(), "3.5", "12.50");
        form(add(), "2", "15");
        totals("73.75", "5.50");
        ViewGroup list = main.findViewById(R.id.hour_work_list);
        // Layout makes the list create its two rows.
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Opens the 30.00 row for editing.
            if (((TextView) row.findViewById(R.id.item_work_money)).getText().toString().equals("30.00")) row.performClick();
        }
        // 4 h at 15 replaces it: 43.75 + 60 = 103.75 over 7.50 hours, so editing does not add a
        // row.
        form(shadowOf(main).getNextStartedActivity(), "4", "15");
        totals("103.75", "7.50");
    }

    @Test
    public void emptyFormRefused() {
        // Empty hours keep the form open with 请填写工时和时薪.
        HourWorkActivity a = form(add(), "", "12");
        assertFalse(a.isFinishing());
        assertEquals("请填写工时和时薪", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthsPickerAndReload() {
        String now = text(R.id.hour_work_show_month);
        // Moving past the current month is refused; after going back one month, next returns to
        // it.
        click(R.id.hour_work_next_month);
        assertEquals("不可切换下月记录", ShadowToast.getTextOfLatestToast());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        click(R.id.hour_work_top_month);
        TestWait.until(() -> text(R.id.hour_work_show_month).equals(DateUtils.dateToString(c.getTime(), "yyyy-MM")));
        click(R.id.hour_work_next_month);
        TestWait.until(() -> text(R.id.hour_work_show_month).equals(now));

        click(R.id.hour_work_show_month);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) shadowOf(d).getView();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((NumberPicker) box.getChildAt(1)).setValue(1);
        ((NumberPicker) box.getChildAt(0)).setValue(year);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestWait.until(() -> text(R.id.hour_work_show_month).equals(year + "-01"));
        c.clear();
        // Calendar month 0 is January: the 31st at noon must still count in January.
        c.set(year, 0, 31, 12, 0); // last day, after midnight
        insert(c.getTimeInMillis());
    }

    @Test
    public void exportAsksThenSaves() {
        // An empty month refuses export with 记录为空！.
        click(R.id.tv_checkout);
        assertEquals("记录为空！", ShadowToast.getTextOfLatestToast());
        insert(DateUtils.longTo00(System.currentTimeMillis()));
        click(R.id.tv_checkout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestWait.until(() -> "导出成功，请进入图库查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(PathUtils.getExternalAppCachePath(), "print_hourwork.png").length() > 0);
        assertEquals(1, shadowOf(main.getContentResolver()).getInsertStatements().size());
    }
}
