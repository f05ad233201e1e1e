/*
 * Shows overtime totals for the time span that StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA
 * publishes. The last span is kept so onResume can reload it. Each load asks OvertimeSql for
 * per-category sums starting at the span's start date and uses the result to fill the headline
 * money, working-day and hour totals. Inside that callback a second query with the same arguments
 * fills the per-category hour and money rows. The bound views are released in onDestroyView, so a
 * query callback that arrives after that point finds them null and returns without drawing.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.ui.activity.RecordActivity;
import com.example.a14409.overtimerecord.ui.activity.TimeMonthInfoListActivity;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DBUtils;
import com.example.a14409.overtimerecord.utils.OvertimeSql;
import com.example.a14409.overtimerecord.utils.SalaryUtils;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ad.BannerADUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.utils.SharedPUtils;

import java.util.Date;

public class StatisticsFragment extends Fragment {

    /**
     * Handle returned by ButterKnife.bind. Unbinding it in onDestroyView sets every bound TextView
     * field back to null.
     */
    Unbinder unbinder;
    /**
     * Null until the LiveData first emits, and loadData ignores a null span.
     */
    TimeSpace mTimeSpace;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.statistics_fragment, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The observer is bound to the view's lifecycle. The latest span is kept in mTimeSpace
        // so onResume can reload it.
        StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA.observe(getViewLifecycleOwner(), new Observer<TimeSpace>() {
            @Override
            public void onChanged(TimeSpace timeSpace) {
                mTimeSpace = timeSpace;
                loadData(timeSpace);
            }
        });
    }
    /**
     * A null span returns at once, so an onResume before the first emission does nothing. Only
     * startTime reaches the overtime query, while endTime bounds just the count of WORK records.
     */
    private void loadData(final TimeSpace timeSpace) {
        if (timeSpace == null) {
            return;
        }
        OvertimeSql.getOvertimeSql().getOvertimesByDate(new Date(timeSpace.startTime),new OvertimeSql.OverTimeCallBack(){
            @Override
            public void getOverTimes(Double[] overtimes) {
                SalaryUtils.getNumber(Constents.OverTime.WEEKEND.getMoneyKey());
                SalaryUtils.getNumber(Constents.OverTime.SUNDAY.getMoneyKey());
                SalaryUtils.getNumber(Constents.OverTime.FESTIVAL.getMoneyKey());

                // The number of WORK-type records in the span is shown as the working-day count,
                // so 12 matching records display as 12.
                int work_day = DBUtils.selectType(Constents.OverTime_Type.WORK.name(), timeSpace.startTime, timeSpace.endTime).size();

                // hour totals are at indices 0..3, money totals at 7..9
                Double sum_hour = (overtimes[0]+overtimes[1]+overtimes[2]+overtimes[3]);
                // Example: money entries 100, 50 and 0 at indices 7, 8 and 9 give a sum_money of
                // 150, which is shown with the 元 unit.
                Double sum_money = (overtimes[7]+overtimes[8]+overtimes[9]);
                // add_money is nulled on unbind. A callback that lands after the view is destroyed
                // stops here before touching any TextView.
                if(add_money==null){
                    return;
                }
                add_money.setText(ComputeNumber.format(sum_money,"元"));

                add_day.setText(String.format("%d", work_day));
                add_hour.setText(ComputeNumber.format(sum_hour));
                // The three rows pair hour indices 0, 1 and 2 with money indices 7, 8 and 9. Hour
                // index 3 counts toward sum_hour but has no row of its own.
                OvertimeSql.getOvertimeSql().getOvertimesByDate(new Date(timeSpace.startTime),new OvertimeSql.OverTimeCallBack(){
                    @Override
                    public void getOverTimes(Double[] overtimes) {
                        // Checked again because the view can be destroyed between the outer
                        // callback and this one.
                        if(work_hour==null){
                            return;
                        }
                        work_hour.setText("共加班"+ComputeNumber.format(overtimes[0],"小时"));
                        sunday_hour.setText("共加班"+ComputeNumber.format(overtimes[1],"小时"));
                        festival_hour.setText("共加班"+ComputeNumber.format(overtimes[2],"小时"));
                        work_money.setText("¥ "+ComputeNumber.format(overtimes[7]));
                        sunday_money.setText("¥ "+ComputeNumber.format(overtimes[8]));
                        festival_money.setText("¥ "+ComputeNumber.format(overtimes[9]));
                    }
                },false);
            }
        },false);

    }

    @BindView(R.id.add_money)
    TextView add_money;

    @BindView(R.id.add_day)
    TextView add_day;

    @BindView(R.id.add_hour)
    TextView add_hour;

    @BindView(R.id.work_money)
    TextView work_money;
    @BindView(R.id.work_hour)
    TextView work_hour;
    @BindView(R.id.sunday_money)
    TextView sunday_money;
    @BindView(R.id.sunday_hour)
    TextView sunday_hour;
    @BindView(R.id.festival_money)
    TextView festival_money;
    @BindView(R.id.festival_hour)
    TextView festival_hour;
    /**
     * Each button starts its activity and then reports a separate analytics event through
     * ApiUtils.report.
     */
    @OnClick({R.id.work_info,R.id.weekly_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_info:
                startActivity(new Intent(getContext(), TimeMonthInfoListActivity.class));
                ApiUtils.report("detail_stat");
                break;
            case R.id.weekly_info:
                startActivity(new Intent(getActivity(),RecordActivity.class));

                ApiUtils.report("btn_weekreport_click_new");

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where the view is torn down before bind has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets up the banner on every resume and passes the VIP flag stored in SharedPUtils.
        BannerADUtils.getInstance().init(getActivity(), ADConstant.CSJ_BANNER_MESSAGE_ID, null, 0, 0, SharedPUtils.getIsVip(getActivity()),true);

        // Reloads the stored span so data edited on another screen appears on return. Before the
        // first emission mTimeSpace is null and nothing happens.
        loadData(mTimeSpace);
    }

}
