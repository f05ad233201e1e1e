/*
 * Builds the current week's report screen. onCreate works out the span from Monday 00:00 to the
 * last millisecond of Sunday, shows it as the title, and hosts a WORK record list bound to a
 * LiveData holding that span. onResume asks OvertimeSql for the week's totals each time the screen
 * becomes visible, so hours and money reflect edits made on other screens.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.OvertimeSql;

import java.util.Calendar;
import java.util.Date;

/**
 * This week's report (Monday to Sunday): overtime hours and money, and the week's records.
 */
public class RecordActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // The default Calendar is lenient, so the day computed below may fall under 1. A Wednesday
        // the 1st gives 1 − 2 = −1, which rolls back to the previous month's Monday.
        Calendar c = Calendar.getInstance();
        // back to Monday: DAY_OF_WEEK runs Sunday=1 .. Saturday=7
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7, 0, 0, 0);
        // set(year, month, day, h, m, s) keeps the current milliseconds, so they are zeroed to
        // start exactly at midnight.
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 7);
        // The end is the next Monday minus 1 ms, so the span is inclusive at both ends and never
        // overlaps the next week.
        TimeSpace week = new TimeSpace(start, c.getTimeInMillis() - 1);
        ((TextView) findViewById(R.id.record_week)).setText(DateUtils.l2s(week.startTime, DateUtils.FORMAT_TYPE_M_D)
                + " - " + DateUtils.l2s(week.endTime, DateUtils.FORMAT_TYPE_M_D));
        // The list gets this span as its own LiveData, so it does not follow
        // StatisticsAllViewFragment's month.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.record_list, TimeMonthInfoListActivity.list(Constents.OverTime_Type.WORK, new MutableLiveData<>(week)))
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slots follow getOvertimesByDate with week=true: hours add slots 0..3, including records
        // with no kind, and money adds slots 7..9.
        OvertimeSql.getOvertimeSql().getOvertimesByDate(new Date(), ovetimes -> {
            ((TextView) findViewById(R.id.record_hours)).setText(ComputeNumber.format(ovetimes[0] + ovetimes[1] + ovetimes[2] + ovetimes[3], "小时"));
            ((TextView) findViewById(R.id.record_money)).setText(ComputeNumber.format(ovetimes[7] + ovetimes[8] + ovetimes[9], "元"));
        }, true);
    }
}
