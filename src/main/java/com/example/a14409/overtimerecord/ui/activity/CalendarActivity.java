/*
 * Shows a month calendar that marks the days holding local Overtime records, and returns the
 * tapped day to the caller. load reads the shown month from the database and rebuilds the day
 * marks; it runs on create and after each arrow tap. Each load reads the records once and walks
 * them twice. The first pass marks each day; the second folds a day's LEAVE record into its WORK
 * record as ALL.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.calendar.OnlyMonthView;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.utils.OvertimeSql;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month of records. Extra "date" (long): the selected day, today when missing.
 * A tapped day is returned as RESULT_OK with extra "date" (long, that day at 00:00).
 */
public class CalendarActivity extends FragmentActivity {

    private CalendarView calendarView;
    private TextView tvMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        tvMonth = findViewById(R.id.tv_month);
        calendarView = findViewById(R.id.calendar_view);
        calendarView.setMonthView(new OnlyMonthView(this));
        // Without the extra, the calendar opens on the current month.
        calendarView.scrollToCalendar(getIntent().getLongExtra("date", System.currentTimeMillis()));
        calendarView.setOnCalendarSelectListener(calendar -> {
            // A tap ends the screen at once and hands the day back through the result.
            setResult(RESULT_OK, new Intent().putExtra("date", calendar.getTimeInMillis()));
            finish();
        });
        findViewById(R.id.iv_pre).setOnClickListener(v -> {
            // Scrolls first and reloads second, because load reads the month from the calendar's
            // current position.
            calendarView.scrollToPre();
            load();
        });
        findViewById(R.id.iv_next).setOnClickListener(v -> {
            calendarView.scrollToNext();
            load();
        });
        load();
    }

    // 当月本地记录，每天一个标记
    private void load() {
        // getCurMonth is 1-based and Java months are 0-based. For month 3 the span runs from March
        // 1 at 00:00 local time to 1 ms before April 1.
        GregorianCalendar c = new GregorianCalendar(calendarView.getCurYear(), calendarView.getCurMonth() - 1, 1);
        long start = c.getTimeInMillis();
        c.add(GregorianCalendar.MONTH, 1);
        Map<Long, Calendar.Scheme> schemes = new HashMap<>();
        List<Overtime> list = DB.overtimeDao().selectByTime(start, c.getTimeInMillis() - 1);
        for (Overtime o : OvertimeSql.filterOverTimeByTime(list)) {
            // Days are keyed by the stored epoch-ms text parsed as a long. A later record on the
            // same day replaces the earlier mark.
            schemes.put(Long.valueOf(o.date), new Calendar.Scheme(1, o));
        }
        // 同一天既有加班又有请假：加班记录带上请假时长，作为 ALL 标记（不写库）
        Map<String, Overtime> works = new HashMap<>();
        for (Overtime o : list) {
            // Indexes WORK records by their date text so each LEAVE record below can find the WORK
            // record of the same day.
            if (Constents.OverTime_Type.WORK.name().equals(o.type)) works.put(o.date, o);
        }
        for (Overtime o : list) {
            Overtime w = works.get(o.date);
            if (w == null || !Constents.OverTime_Type.LEAVE.name().equals(o.type)) continue;
            w.setType(Constents.OverTime_Type.ALL.name());
            boolean inHour = o.getLeaveHour() == 0 && o.getLeaveMinute() == 0; // 旧记录的请假时长在 hour/minute
            w.setLeaveHour(inHour ? o.getHour() : o.getLeaveHour());
            w.setLeaveMinute(inHour ? o.getMinute() : o.getLeaveMinute());
            // The combined record replaces whatever mark the first loop put on that day.
            schemes.put(Long.valueOf(o.date), new Calendar.Scheme(1, w));
        }
        calendarView.setSchemeDate(schemes);
        tvMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
    }
}
