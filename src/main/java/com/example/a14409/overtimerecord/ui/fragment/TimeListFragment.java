/*
 * Lists overtime or leave records for a time span that the parent supplies through setTimeLive
 * before the view is created. Each span change, and each "updateOverTimes" event from the shared
 * event bus, runs loadData, which fetches records through NetUtils. A non-empty server result is
 * narrowed to this tab's type plus ALL and EMPTY and then sorted newest first. An empty result or
 * an error falls back to the local overtime DAO. setData then keeps WORK or LEAVE rows, rewriting
 * their type fields, and gives them to the adapter created in onViewCreated.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.ui.adapter.TimeInfoListAdapter;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.ServiceUtils;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeListFragment extends Fragment {

    /**
     * Read only in onViewCreated. If it is still null then, no observer is added and the list
     * stays empty.
     */
    MutableLiveData<TimeSpace> mTimeLive;
    /**
     * Last span received. Event-bus reloads are ignored while it is null.
     */
    TimeSpace mTime;
    Unbinder unbinder;
    /**
     * Resolved from the "type" argument on every load, with WORK as the default.
     */
    Constents.OverTime_Type overTimeType;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life, so
        // events can arrive while no view exists.
        EventUtils.eventBus.register(this);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_list, container, false);
    }
    @BindView(R.id.time_list_recycler)
    RecyclerView time_list_recycler;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        TimeInfoListAdapter timeInfoListAdapter=new TimeInfoListAdapter(new TimeInfoListAdapter.OnClickCallBack() {
            @Override
            public void onClick(long time, int overTimeType) {


            }
        });
        // setData later casts this adapter back and fills it.
        time_list_recycler.setAdapter(timeInfoListAdapter);

        if(mTimeLive!=null) {
            mTimeLive.observe(getViewLifecycleOwner(), new Observer<TimeSpace>() {
                @Override
                public void onChanged(TimeSpace timeSpace) {

                    mTime = timeSpace;
                    loadData(mTime);
                }
            });
        }
    }

    private void loadData(final TimeSpace timeSpace) {
        // getArguments() must be non-null here. A missing "type" key falls back to the name of
        // WORK.
        overTimeType=Constents.OverTime_Type.getInstance(getArguments().getString("type", Constents.OverTime_Type.WORK.name()));
        NetUtils. getOverTimeList("",timeSpace.startTime, timeSpace.endTime, new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object object) {
                // The RecyclerView field is nulled on unbind, so a response that arrives after the
                // view is gone is dropped.
                if(time_list_recycler==null){
                    return;
                }
                List<Overtime> listOverTime = (List<Overtime>) object;


                // A null or empty server list is replaced by the local rows for the span,
                // unfiltered and unsorted. setData still filters them by type.
                if(listOverTime == null || listOverTime.size()<=0) {
                    listOverTime=DB.overtimeDao().selectByTime(timeSpace.startTime,timeSpace.endTime);

                }else {
                    List<Overtime> ofType=new ArrayList<>();
                    for(Overtime overTime:listOverTime){
                        // On a LEAVE tab, for example, a WORK row is dropped here, while ALL and
                        // EMPTY rows pass on every tab.
                        if(overTime.getType().equals(overTimeType.name())
                                ||overTime.getType().equals(Constents.OverTime_Type.ALL.name())
                                ||overTime.getType().equals(Constents.OverTime_Type.EMPTY.name())
                        ){
                            ofType.add(overTime);
                        }
                    }
                    listOverTime=ofType;
                    // A later date sorts first. On the same date the later full timestamp sorts
                    // first, returning 0 only when they are equal.
                    Collections.sort(listOverTime, new Comparator<Overtime>() {
                        @Override
                        public int compare(Overtime overtime1, Overtime overtime2) {

                            // Rows are ordered by calendar day first. Only rows on the same day
                            // fall through to the full timestamp comparison.
                            long time1 = DateUtils.stringToDate(overtime1.getDate(), "yyyy-MM-dd").getTime();
                            long time2 = DateUtils.stringToDate(overtime2.getDate(), "yyyy-MM-dd").getTime();

                            if (time1 > time2) {

                                return -1;

                            } else if (time1 < time2) {

                                return 1;

                            } else {

                                time1 = DateUtils.stringToDate(overtime1.getTime(), "yyyy-MM-dd HH:mm:ss").getTime();
                                time2 = DateUtils.stringToDate(overtime2.getTime(), "yyyy-MM-dd HH:mm:ss").getTime();
                                if (time1 == time2) {
                                    return 0;
                                }

                                return time1 > time2 ? -1 : 1;

                            }

                        }

                    });
                }
                setData(listOverTime);
            }

            @Override
            public void onError(String errorMsg) {
                if(time_list_recycler==null){
                    return;
                }
                // Any network error falls back to the local rows for the span.
                setData(DB.overtimeDao().selectByTime(timeSpace.startTime,timeSpace.endTime));
            }
        });
    }
    /**
     * Rows are modified in place: their types are rewritten and some leave fields filled. A type
     * other than WORK or LEAVE leaves rows empty, so the adapter is cleared.
     */
    private void setData(List<Overtime> listOverTime ) {
        Log.i("snmitest","listOverTimeall"+listOverTime.toString());

        List<Overtime> rows = new ArrayList<>();
        if(overTimeType.equals(Constents.OverTime_Type.WORK)) {
            for (int i = 0; i < listOverTime.size(); i++) {

                Overtime overtime = listOverTime.get(i);
                if (ServiceUtils.isWorkType(overtime)) {
                    overtime.setType(Constents.OverTime_Type.WORK.name());
                    rows.add(overtime);
                }
            }
        }else if(overTimeType.equals(Constents.OverTime_Type.LEAVE)) {
            for (int i = 0; i < listOverTime.size(); i++) {
                Overtime overtime = listOverTime.get(i);
                Log.i("snmitest","overtime1overtime1="+overtime.toString());

                if (ServiceUtils.isLeaveType(overtime)){
                    // Example: a LEAVE row with leave 0 h 0 min but overtime 2 h 30 min gets leave
                    // 2 and 30, plus the location, remark and hour money. A leave value of 0 h 15
                    // min is left untouched.
                    if(overtime.getType().equals(Constents.OverTime_Type.LEAVE.name())) {
                        // copy the overtime values into the empty leave fields
                        if(overtime.getLeaveHour() + overtime.getLeaveMinute() == 0 && overtime.getHour() + overtime.getMinute() > 0){
                            overtime.setLeaveLocation(overtime.getLocation());
                            overtime.setLeaveRemake(overtime.getRemake());
                            overtime.setLeaveHour(overtime.getHour());
                            overtime.setLeaveMinute(overtime.getMinute());
                            overtime.setLeaveHourMoney(overtime.getHourMoney());
                        }
                    }else{
                        // Rows that ServiceUtils accepts as leave but that carry another type are
                        // relabeled LEAVE, without any field copying.
                        overtime.setType(Constents.OverTime_Type.LEAVE.name());
                    }
                    Log.i("snmitest","overtime1overtime1=222"+overtime.toString());
                    rows.add(overtime);
                }
            }
        }

        // The cast depends on the adapter installed in onViewCreated.
        TimeInfoListAdapter timeInfoListAdapter = (TimeInfoListAdapter) time_list_recycler.getAdapter();
        timeInfoListAdapter.setNewData(rows);

        for(int i= 0;i<rows.size();i++){
            Log.i("snmitest","listOverTime"+overTimeType.toString()+rows.toString());

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    /**
     * Must be called before onViewCreated, because that is the only place mTimeLive is read.
     */
    public void setTimeLive(MutableLiveData<TimeSpace> timeLive){
        this.mTimeLive=timeLive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.eventBus.unregister(this);
    }

    @Subscribe
    public void handleEventMessage(String msg) {

        // Only "updateOverTimes" triggers a reload, and only once a span is known. Every other
        // String posted on the bus is ignored.
        if (msg.equals("updateOverTimes") && mTime != null) {
            loadData(mTime);
        }
    }

}
