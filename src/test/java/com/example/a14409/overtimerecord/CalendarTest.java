/*
 * Robolectric tests for CalendarActivity. Records for days of the current month go in through
 * DBUtils, then the activity starts. draw renders the month view on a Canvas that only records
 * drawText calls, and the tests check badges, weekend colour, the tapped-day result and month
 * switching. blue fills as a side effect of draw, so checks on it must follow a draw.
 */
package com.example.a14409.overtimerecord;

import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.ui.activity.CalendarActivity;
import com.example.a14409.overtimerecord.utils.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Collects, over every draw in one test, the texts drawn in exactly 0xFF6296E8; JUnit makes a
     * new instance per test, so it starts empty each time.
     */
    private final List<String> blue = new ArrayList<>();

    /**
     * Day d of the current month and year at midnight, so the tests follow whatever today is.
     */
    private static GregorianCalendar day(int d) {
        GregorianCalendar c = new GregorianCalendar();
        return new GregorianCalendar(c.get(YEAR), c.get(MONTH), d);
    }

    private static void record(int d, String type, String classes, int hour, int minute, int leaveHour) {
        Overtime o = new Overtime();
        // Stored as a millisecond string, the same midnight value day(d) gives.
        o.date = String.valueOf(day(d).getTimeInMillis());
        o.type = type;
        o.classes = classes;
        o.hour = hour;
        o.minute = minute;
        o.leaveHour = leaveHour;
        DBUtils.insertOverTime(o);
    }

    /** texts drawn by the month view (700 × 600: cells of 100 × 100); weekend-coloured ones go to blue too */
    private List<String> draw(View month) {
        List<String> texts = new ArrayList<>();
        // A fixed 700 × 600 layout gives the 100-pixel cells that the tap maths below relies on.
        month.layout(0, 0, 700, 600);
        month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                if (paint.getColor() == 0xFF6296E8) blue.add(text);
            }
        });
        return texts;
    }

    private static View month(Activity a) {
        // The month grid is the first child of the calendar_view container.
        return ((ViewGroup) a.findViewById(R.id.calendar_view)).getChildAt(0);
    }

    @Test
    public void showsBadgesAndReturnsTappedDay() {
        record(10, "WORK", "DAY_SHIFT", 2, 0, 0);
        record(20, "LEAVE", "DAY_SHIFT", 1, 15, 0); // leave time kept in hour/minute
        CalendarActivity a = Robolectric.setupActivity(CalendarActivity.class);
        View month = month(a);
        List<String> texts = draw(month);
        // Day 10 (DAY_SHIFT, 2 h) must show 白 and 2h; day 20 (LEAVE, 1 h 15 min) must show 假 and
        // 1h15m.
        assertTrue(texts.toString(), texts.containsAll(List.of("白", "2h", "假", "1h15m")));
        // Finds the first Saturday (7 % 7 = 0) or Sunday (1 % 7 = 1) of the month that is not
        // today; e.g. if the 1st is a Wednesday (4), it stops at the 4th.
        int weekend = 1, today = new GregorianCalendar().get(DAY_OF_MONTH);
        while (day(weekend).get(DAY_OF_WEEK) % 7 > 1 || weekend == today) weekend++;
        assertTrue(blue.toString(), blue.contains(String.valueOf(weekend)));

        // The grid columns run from Sunday, so day 1 sits at column DAY_OF_WEEK - 1 and day 5 sits
        // four cells later; a Wednesday 1st gives 3 + 4 = 7, row 1 column 0.
        int cell = day(1).get(DAY_OF_WEEK) - 1 + 4; // day 5
        // Centre of that cell: for cell 7, x = 50 and y = 150.
        float x = (cell % 7 + 0.5f) * 100, y = (cell / 7 + 0.5f) * 100;
        // A down and an up at the same point make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The tap returns RESULT_OK with the day's midnight millis in "date" and finishes the
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(day(5).getTimeInMillis(), shadowOf(a).getResultIntent().getLongExtra("date", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void hoursFormatsAndMonthSwitch() {
        record(12, "WORK", "MORNING_SHIFT", 2, 30, 0);
        record(14, "WORK", "MIDDLE_SHIFT", 1, 0, 0); // the entry screen saves a day's overtime
        record(14, "LEAVE", "DAY_SHIFT", 0, 0, 2); // and its leave as two records, the leave in leaveHour
        CalendarActivity a = Robolectric.setupActivity(CalendarActivity.class);
        List<String> texts = draw(month(a));
        // 2 h 30 min of work shows as 2.5h, the 1 h shift as 1h, and the 2 h in leaveHour as 2h.
        assertTrue(texts.toString(), texts.containsAll(List.of("早", "2.5h", "中", "1h", "假", "2h")));
        // The next month has no records, so the 2.5h label is gone, and going back shows it again.
        a.findViewById(R.id.iv_next).performClick();
        assertFalse(draw(month(a)).contains("2.5h"));
        a.findViewById(R.id.iv_pre).performClick();
        assertTrue(draw(month(a)).contains("2.5h"));
    }
}
