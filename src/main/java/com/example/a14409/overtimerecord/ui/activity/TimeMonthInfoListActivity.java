/*
 * Shows the details of the month chosen on the statistics tab. It reads
 * StatisticsAllViewFragment's shared span, titles the screen with that month, and places a WORK
 * and a LEAVE TimeListFragment that watch the same LiveData. RecordActivity also uses list() to
 * build a list for its own type and span.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.ui.fragment.StatisticsAllViewFragment;
import com.example.a14409.overtimerecord.ui.fragment.TimeListFragment;
import com.example.a14409.overtimerecord.utils.DateUtils;

/**
 * The statistics month's WORK list above its LEAVE list.
 */
public class TimeMonthInfoListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_month_info_list);
        // The static field starts with the current month's span, so this screen shows the current
        // month until the statistics tab moves it.
        MutableLiveData<TimeSpace> span = StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA;
        ((TextView) findViewById(R.id.info_title)).setText(DateUtils.l2s(span.getValue().startTime, DateUtils.FORMAT_TYPE_MONTH_2) + "明细");
        // replace, not add: a restored list would have lost its span
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_list, list(Constents.OverTime_Type.WORK, span))
                .replace(R.id.leave_list, list(Constents.OverTime_Type.LEAVE, span))
                .commit();
    }

    /**
     * The type travels in the fragment arguments as its enum name, while the span is only set on
     * the instance.
     */
    static TimeListFragment list(Constents.OverTime_Type type, MutableLiveData<TimeSpace> span) {
        TimeListFragment f = new TimeListFragment();
        Bundle args = new Bundle();
        args.putString("type", type.name());
        f.setArguments(args);
        f.setTimeLive(span);
        return f;
    }
}
