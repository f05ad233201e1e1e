/*
 * Keeps the statistics tab's month. The month Calendar moves with the back and forward buttons,
 * and each move publishes the matching span into the static TIME_SPACE_LIVE_DATA, which other
 * screens read. The two child fragments are added on first creation only; after a restore the
 * child FragmentManager brings them back itself.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.utils.DateUtils;

import java.util.Calendar;

/**
 * Statistics tab: a month with back/forward, the summary and the shift counts of that month.
 */
public class StatisticsAllViewFragment extends Fragment {

    // The shown month, first day 00:00 to the last millisecond of its last day.
    public static MutableLiveData<TimeSpace> TIME_SPACE_LIVE_DATA = new MutableLiveData<>(monthSpan(Calendar.getInstance()));

    /**
     * Lives as long as the fragment, so a re-created view keeps the chosen month, which
     * moveMonth(0) publishes again.
     */
    private final Calendar month = Calendar.getInstance();
    private TextView monthText;

    /**
     * For a 30-day month the start is day 1 at 00:00:00.000 and the end is day 30 at 23:59:59.999,
     * which is the next month's start minus 1 ms.
     */
    static TimeSpace monthSpan(Calendar c) {
        Calendar s = Calendar.getInstance();
        s.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        s.set(Calendar.MILLISECOND, 0);
        long start = s.getTimeInMillis();
        s.add(Calendar.MONTH, 1);
        return new TimeSpace(start, s.getTimeInMillis() - 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore the children already exist, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.statistics_container, new StatisticsFragment())
                    .add(R.id.else_container, new ElseFragment())
                    .commit();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_all, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        monthText = view.findViewById(R.id.stats_month);
        view.findViewById(R.id.stats_month_last).setOnClickListener(v -> moveMonth(-1));
        view.findViewById(R.id.stats_month_next).setOnClickListener(v -> moveMonth(1));
        // With 0 the month stays the same; the label is set and the span is published again.
        moveMonth(0);
    }

    private void moveMonth(int by) {
        // Calendar.add clamps the day: moving from the 31st into a 30-day month lands on the 30th,
        // and monthSpan uses only the year and month.
        month.add(Calendar.MONTH, by);
        monthText.setText(DateUtils.l2s(month.getTimeInMillis(), DateUtils.FORMAT_TYPE_MONTH_2));
        TIME_SPACE_LIVE_DATA.setValue(monthSpan(month));
    }
}
