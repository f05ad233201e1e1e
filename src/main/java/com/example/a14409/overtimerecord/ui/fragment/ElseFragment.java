/*
 * Shows how many overtime records fall under each of five shift types (day, morning, middle,
 * evening, rest) within a time range chosen on another screen. The range arrives through the
 * shared TimeSpace LiveData owned by StatisticsAllViewFragment; each new value is kept in
 * mTimeSpace and passed to loadData, and onResume reloads with the kept value. loadData asks the
 * server first. If the server returns nothing or fails, it counts local database rows for each
 * shift instead. Both paths end in setData, which writes one "N天" label per shift and does nothing
 * once the views are unbound.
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
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.utils.OvertimeSql;

import java.util.ArrayList;
import java.util.List;

public class ElseFragment extends Fragment  {

    /**
     * Set in onCreateView and released in onDestroyView; after unbind, the bound TextViews are
     * null again.
     */
    Unbinder unbinder;

    /**
     * Last range received from the LiveData, kept so onResume can reload it; it stays null until
     * the first emission, and loadData ignores null.
     */
    TimeSpace mTimeSpace;

        /**
         * The five labels are bound by ButterKnife in onCreateView and are null before binding and
         * after onDestroyView, which is what setData checks.
         */
        @BindView(R.id.day_shift)
        TextView day_shift;               //白班

        @BindView(R.id.morning_shift)
        TextView morning_shift;           //早班

        @BindView(R.id.middle_shift)
        TextView middle_shift;            //中班

        @BindView(R.id.night_shift)
        TextView night_shift;             //晚班

        @BindView(R.id.reset_day)
        TextView reset_day;               //休息日

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootview = inflater.inflate(R.layout.else_fragment,container,false);
            unbinder =  ButterKnife.bind(this,rootview);
            return rootview;
        }


        protected void bindViews(){

        }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, and LiveData delivers its current value when the observer becomes active,
            // so a range chosen before this view existed is loaded at once.
            StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA.observe(getViewLifecycleOwner(), new Observer<TimeSpace>() {
                @Override
                public void onChanged(TimeSpace timeSpace) {
                    mTimeSpace = timeSpace;
                    loadData(timeSpace);
                }
            });
    }

    //按班次统计时间段内的加班天数，网络失败或无数据时读取本地数据


    public void loadData(final TimeSpace timeSpace){
        // Happens when onResume runs before any range has been emitted.
        if (timeSpace == null){
            return;
        }
        NetUtils.getOverTimeList("", timeSpace.startTime, timeSpace.endTime, new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object message) {
                // The callback delivers an Object, and this branch treats it as a list of
                // Overtime.
                List<Overtime> overtimes = (List<Overtime>) message;
                if(overtimes != null && overtimes.size() > 0){
                    //网络数据
                    List<Overtime> dayShiftList = new ArrayList<>();
                    List<Overtime> morningShiftList = new ArrayList<>();
                    List<Overtime> middleShiftList = new ArrayList<>();
                    List<Overtime> eveningShiftList = new ArrayList<>();
                    List<Overtime> restList = new ArrayList<>();
                    for (int i = 0; i < overtimes.size();i ++){
                        // Only records whose hour plus minute is above zero are counted; for
                        // example, 0 h 0 min is skipped and 1 h 0 min counts. Each record counts
                        // as one day whatever its length, and a classes value that matches none of
                        // the five enum names is not counted at all.
                        if (overtimes.get(i).getHour() + overtimes.get(i).getMinute() > 0){
                            if (overtimes.get(i).getClasses().equals(Constents.ChoiceClass.DAY_SHIFT.name())){
                                dayShiftList.add(overtimes.get(i));
                            }else if (overtimes.get(i).getClasses().equals(Constents.ChoiceClass.MORNING_SHIFT.name())){
                                morningShiftList.add(overtimes.get(i));
                            }else if (overtimes.get(i).getClasses().equals(Constents.ChoiceClass.MIDDLE_SHIFT.name())){
                                middleShiftList.add(overtimes.get(i));
                            }else if (overtimes.get(i).getClasses().equals(Constents.ChoiceClass.EVENING_SHIFT.name())){
                                eveningShiftList.add(overtimes.get(i));
                            }else if (overtimes.get(i).getClasses().equals(Constents.ChoiceClass.REST.name())){
                                restList.add(overtimes.get(i));
                            }
                        }
                    }
                    // Only the sizes of the lists are used; the lists themselves are discarded.
                    setData(dayShiftList.size(),morningShiftList.size(),middleShiftList.size(),eveningShiftList.size(),restList.size());
                }else {
                    // An empty or null server result falls back to local data, so records stored
                    // only on the device still show. One local query runs per shift, and each
                    // result goes through filterOverTimeCountByTime to give that shift's count.
                    long dayShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.DAY_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                    long morningShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.MORNING_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                    long middleShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.MIDDLE_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                    long eveningShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.EVENING_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                    long restCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.REST.name(),timeSpace.startTime,timeSpace.endTime));
                    setData(dayShiftCount,morningShiftCount,middleShiftCount,eveningShiftCount,restCount);

                }
            }

            @Override
            public void onError(String message) {
                // Request failure uses the same five local queries as the empty-result branch
                // above.
                long dayShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.DAY_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                long morningShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.MORNING_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                long middleShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.MIDDLE_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                long eveningShiftCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.EVENING_SHIFT.name(),timeSpace.startTime,timeSpace.endTime));
                long restCount = OvertimeSql.filterOverTimeCountByTime(DB.overtimeDao().selectFromClasses(Constents.ChoiceClass.REST.name(),timeSpace.startTime,timeSpace.endTime));
                setData(dayShiftCount,morningShiftCount,middleShiftCount,eveningShiftCount,restCount);
            }
        });
    }

    private void setData(long dayShiftCount,long morningShiftCount,long middleShiftCount,long eveningShiftCount,long restCount) {
        // The callback can arrive after onDestroyView; all five labels are bound and unbound
        // together, so checking one covers them all.
        if (day_shift == null){
            return;
        }
        // For example, a count of 3 is shown as "3天".
        day_shift.setText(String.format("%d天",dayShiftCount));

        morning_shift.setText(String.format("%d天",morningShiftCount));

        middle_shift.setText(String.format("%d天",middleShiftCount));

        night_shift.setText(String.format("%d天",eveningShiftCount));

        reset_day.setText(String.format("%d天",restCount));
    }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // After unbinding, the label fields are null, so late network callbacks stop at
            // setData's null check.
            unbinder.unbind();
        }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes with the kept range when returning to this screen; nothing happens if no range
        // has been received yet.
        loadData(mTimeSpace);
    }
}
