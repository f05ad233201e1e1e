/*
 * Shows the hourly-work records of one calendar month, held in mCalendar, as a list with the
 * month's total pay and total hours. loadData turns mCalendar into a first-to-last-millisecond
 * range and requests that month from the server. On success it sorts the rows newest first, shows
 * them, and writes each one into the local database as an update or an insert. On failure it shows
 * the local rows for the same range instead. The month changes through the previous and next
 * buttons and a year-month picker; adding or editing goes through HourWorkActivity, whose OK
 * result reloads with a count-up animation. Event-bus messages also trigger reloads. Export draws
 * the records last passed to setData, kept in printHourlyWorkBeans, into an off-screen layout and
 * saves the resulting bitmap to the gallery.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.bean.HourlyWorkResult;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.ui.activity.HourWorkActivity;
import com.example.a14409.overtimerecord.ui.adapter.HourWorkAdapter;
import com.example.a14409.overtimerecord.ui.view.CountNumberView;
import com.example.a14409.overtimerecord.ui.view.YNDialog;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.UploadManager;
import com.example.a14409.overtimerecord.utils.Utils;
import com.example.a14409.overtimerecord.utils.ViewUtils;
import com.google.common.eventbus.Subscribe;
import com.snmi.baselibrary.utils.ApiUtils;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HourWorkFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    /**
     * Only the year and month matter, because loadData resets the day and time on a copy; the
     * next-month check, however, uses the full value.
     */
    Calendar mCalendar = Calendar.getInstance();
    RecyclerView hour_work_list;
    CountNumberView hour_work_month_price;
    View hour_work_top_month;
    View hour_work_next_month;
    TextView tv_checkout;
    TextView hour_work_show_month;
    View hour_work_add;
    CountNumberView hour_work_month_time;
    HourWorkAdapter mAdapter = null;
    /**
     * Range of the last load, reused for the date line of the exported image.
     */
    long printStartTime;
    long printEndTime;
    /**
     * Set only when an add or edit screen returns OK; setData uses it once and then clears it.
     */
    boolean setAnimator = false;
    /**
     * Request codes that tell onActivityResult whether the result came from adding or from
     * editing.
     */
    private static int WORK_ADD = 1;
    private static int WORK_UPDATE = 2;
    /**
     * Stops a second tap from opening the add screen twice; onResume re-enables it.
     */
    boolean canClick = true;
    /**
     * Records currently shown, or null when the month is empty; export reads it.
     */
    List<HourlyWorkBean> printHourlyWorkBeans;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hour_work, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.configTitle(view);
        // Registered here and unregistered only in onDestroy, so handleEventMessage can also run
        // while the view is gone.
        EventUtils.eventBus.register(this);
        hour_work_top_month = view.findViewById(R.id.hour_work_top_month);
        hour_work_show_month = view.findViewById(R.id.hour_work_show_month);
        hour_work_next_month = view.findViewById(R.id.hour_work_next_month);
        hour_work_list = view.findViewById(R.id.hour_work_list);
        hour_work_add = view.findViewById(R.id.hour_work_add);
        hour_work_month_price = view.findViewById(R.id.header_hour_work_month_price);
        hour_work_month_time = view.findViewById(R.id.header_hour_work_month_time);
        tv_checkout = view.findViewById(R.id.tv_checkout);
        tv_checkout.setOnClickListener(this);
        // Must run before loadData, because setData's empty branch calls mAdapter without checking
        // it.
        setView();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        canClick = true;
    }

    /**
     * In a pager this can be called before onViewCreated; the request still runs, but setData
     * returns at its null check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            loadData();
        }
    }

    public void loadData(){
        // Works on a copy so mCalendar keeps its value; for example, day 15 at 14:30 becomes day 1
        // at 00:00:00.000 of the same month.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(mCalendar.getTime().getTime());
        startCalendar.set(Calendar.HOUR_OF_DAY,0);
        startCalendar.set(Calendar.MINUTE,0);
        startCalendar.set(Calendar.SECOND,0);
        startCalendar.set(Calendar.MILLISECOND,0);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        final long startTime = startCalendar.getTime().getTime();

        // One month forward, then one millisecond back, gives the end of the last day of the month,
        // so records made on that day are in the range.
        startCalendar.add(Calendar.MONTH,1);
        startCalendar.add(Calendar.MILLISECOND,-1);
        final long endTime = startCalendar.getTime().getTime();
        // Kept for the export header, which is drawn later from these values.
        printStartTime = startTime;
        printEndTime = endTime;
        //发送网络请求加载本月小时工记录
        NetUtils.getHourlyWork("", startTime, endTime, new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object message) {
                HourlyWorkResult.Data data = (HourlyWorkResult.Data)message;

                // No rows means an empty month, and setData(null) resets the totals and the list.
                if(data != null && data.getRows() != null && data.getRows().size() > 0){
                    //网络数据
                    List<HourlyWorkBean> hourlyWorkBeans =data.getRows();
                    if(hourlyWorkBeans != null && hourlyWorkBeans.size() > 0){
                        // Descending order: the comparator returns -1 when o1's parsed "yyyy-MM-dd
                        // HH:mm:ss" time is later, so the newest record comes first.
                        Collections.sort(hourlyWorkBeans, new Comparator<HourlyWorkBean>() {
                            @Override
                            public int compare(HourlyWorkBean o1, HourlyWorkBean o2) {
                                return DateUtils.stringToDate(o1.getTime(),"yyyy-MM-dd HH:mm:ss").getTime() >
                                        DateUtils.stringToDate(o2.getTime(),"yyyy-MM-dd HH:mm:ss").getTime() ? -1 :
                                        DateUtils.stringToDate(o1.getTime(),"yyyy-MM-dd HH:mm:ss").getTime() ==
                                                DateUtils.stringToDate(o2.getTime(),"yyyy-MM-dd HH:mm:ss").getTime() ? 0 : 1;
                            }
                        });
                        printHourlyWorkBeans = hourlyWorkBeans;
                        setData(hourlyWorkBeans);
                        //保存网络数据：本地已有则更新，没有则插入
                        for (HourlyWorkBean hourlyWorkBean:hourlyWorkBeans
                             ) {
                            Log.i("snmitest", "HourlyWorkBean netdata" + hourlyWorkBean.toString());
                            // An existing local row with the same id is updated; otherwise a new
                            // row is inserted.
                            HourlyWorkBean localBean = DB.workDao().selectId(hourlyWorkBean.getId());
                            // The stored time becomes the epoch-millisecond value as text. These
                            // beans are the same objects already passed to setData, so the
                            // adapter's items carry the converted value too.
                            hourlyWorkBean.setTime(DateUtils.stringToDate(hourlyWorkBean.getTime(),"yyyy-MM-dd HH:mm:ss").getTime() + "");
                            if(localBean != null){
                                DB.workDao().upDate(hourlyWorkBean);
                            } else {
                                DB.workDao().insert(hourlyWorkBean);
                            }
                        }
                        // Reads the range back from the database only to log what was stored.
                        List<HourlyWorkBean> localBeans =DB.workDao().selectTimeSpace(startTime, endTime);
                        if(localBeans.size()>0){
                            for (HourlyWorkBean hourlyWorkBean:localBeans
                            ) {
                                Log.i("snmitest", "HourlyWorkBean localdata" + hourlyWorkBean.toString());
                            }
                        }
                    }
                } else {
                    // 当前月份没有数据 重新设置UI
                    setData(null);
                }
            }
            @Override
            public void onError(String message) {
                //获取数据失败，读取本地数据
                List<HourlyWorkBean> hourlyWorkBeans = DB.workDao().selectTimeSpace(startTime, endTime);
                setData(hourlyWorkBeans);
            }
        });
    }

    private void setData(List<HourlyWorkBean> hourlyWorkBeans) {
        //视图尚未创建时不处理
        if (hour_work_month_price == null){
            return;
        }
        // The empty branch shows "0.00" for both totals, labels the month as "yyyy-MM" from
        // mCalendar, clears the list, and returns before the totals are computed.
        if (hourlyWorkBeans != null && hourlyWorkBeans.size() > 0){
            Log.i("snmitest", "startTime=" + hourlyWorkBeans.toString());
            printHourlyWorkBeans = hourlyWorkBeans;
        }else {
            printHourlyWorkBeans =null;
            hour_work_month_price.setText("0.00");
            hour_work_show_month.setText(DateUtils.dateToString(mCalendar.getTime(),"yyyy-MM"));
            hour_work_month_time.setText("0.00");
            mAdapter.setNewData(new ArrayList<HourlyWorkBean>());
            Log.i("snmitest", "startTime=null"  );
            return;
        }
        // Pay is the sum of price × hours over all records. For example, 2.5 h at 20 and 1.5 h at
        // 15 give 50 + 22.5 = 72.5, shown as "72.50", and 4 hours, shown as "4.00", both rounded
        // half up to two places.
        if (mAdapter != null && hour_work_month_price != null){
            mAdapter.setNewData(hourlyWorkBeans);
            BigDecimal totalMoney = BigDecimal.ZERO;
            BigDecimal totalHours = BigDecimal.ZERO;
            for (HourlyWorkBean bean:hourlyWorkBeans
                 ) {
                BigDecimal workTime = BigDecimal.valueOf(bean.getWorkTime());
                totalMoney = totalMoney.add(bean.getPrice().multiply(workTime));
                totalHours = totalHours.add(workTime);
            }
            hour_work_month_price.setText(totalMoney.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            hour_work_month_time.setText(totalHours.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            hour_work_show_month.setText(Utils.getDateStr(mCalendar.getTime().getTime()).substring(0,7));

            // These calls animate only right after an add or edit; clearing the flag keeps later
            // reloads from animating.
            setViewAnimator(hour_work_month_price, totalMoney.setScale(2,BigDecimal.ROUND_HALF_UP).toString(),"",setAnimator);
            setViewAnimator(hour_work_month_time, totalHours.setScale(2,BigDecimal.ROUND_HALF_UP).toString(),"",setAnimator);
            setAnimator = false;
        }
    }

    private void setView() {
        mAdapter = new HourWorkAdapter();
        mAdapter.setRecyclerView(hour_work_list);
        hour_work_list.setAdapter(mAdapter);
        // The empty layout is set only when the adapter has no header.
        if (mAdapter.getHeaderLayoutCount() == 0){
            mAdapter.setEmptyView(R.layout.list_empty);
        }
        hour_work_list.setAdapter(mAdapter);
        hour_work_add.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        hour_work_top_month.setOnClickListener(this);
        hour_work_next_month.setOnClickListener(this);
        hour_work_show_month.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == hour_work_add){
            if (canClick){
                canClick = false;
                Intent intent = new Intent(getActivity(), HourWorkActivity.class);
                String selectDate = DateUtils.dateToString(new Date(), "yyyy-MM");
                // The month is passed to the add screen only when the shown "yyyy-MM" label
                // differs from the current month.
                if (!selectDate.equals(hour_work_show_month.getText().toString())){
                    intent.putExtra("selectDate",hour_work_show_month.getText().toString());
                }
                startActivityForResult(intent,WORK_ADD);
                ApiUtils.report("ptjob_add_click");
            }
        }else if (v == hour_work_top_month){
            // Going back has no lower limit here, unlike the picker, which goes back only three
            // years.
            mCalendar.add(Calendar.MONTH, -1);
            loadData();
        }else if (v == hour_work_show_month){
            showDateSelect();
        }else if (v == hour_work_next_month){
            // A copy one month ahead is compared with now. When the current month is shown, one
            // month later always lies in the future, so the button stops at the current month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mCalendar.getTime());
            calendar.add(Calendar.MONTH,1);
            if (calendar.getTimeInMillis() > System.currentTimeMillis()){
                Toast.makeText(getActivity(),"不可切换下月记录",Toast.LENGTH_SHORT).show();
            }else {
                mCalendar.add(Calendar.MONTH, 1);
                loadData();
            }
        }else if(v == tv_checkout){
            ApiUtils.report("ptjoblist_download");
            // Export needs at least one record from the last setData.
            if(printHourlyWorkBeans != null && printHourlyWorkBeans.size()>0){
                new YNDialog(getActivity(),"导出会将本月记录以图片形式保存到手机相册，确认操作吗？",new YNDialog.OnDefClick(){
                    @Override
                    public void onY() {   //导出View 到相册
                        // A separate, unattached layout and adapter are filled with the same
                        // records, so the on-screen list is not changed. The header spans the
                        // first and last day of the loaded month in "MM.dd" form.
                        View printview = View.inflate(getActivity(),R.layout.print_hours,null);
                        HourWorkAdapter printadapter = new HourWorkAdapter();
                        RecyclerView printList = printview.findViewById(R.id.infolist);
                        printadapter.setRecyclerView(printList);
                        printList.setAdapter(printadapter);
                        TextView infoTime = printview.findViewById(R.id.data);
                        infoTime.setText(DateUtils.l2s(printStartTime,"MM.dd")+" - "+DateUtils.l2s(printEndTime,"MM.dd"));
                        printadapter.setNewData(printHourlyWorkBeans);
                        Bitmap bitmap = ImageUtils.view2Bitmap(printview);
                        // When no bitmap is produced, nothing is saved and no message is shown.
                        if(bitmap !=null){
                            // Every export writes the same file name in the app's external cache
                            // directory before it is added to the gallery.
                            com.snmi.lib.utils.ImageUtils.saveImageToGallery(getActivity(),bitmap,new File(PathUtils.getExternalAppCachePath(),"print_hourwork.png"));
                            XToast.info(getActivity(),"导出成功，请进入图库查看").show();
                        }
                    }
                }).show();
            }else {
                XToast.info(getActivity(),"记录为空！").show();
            }
        }
    }

    private void showDateSelect() {
        // The picker allows three years back up to today and shows only year and month.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.YEAR,-3);
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                // Any day in the chosen month works, because loadData moves the range to that
                // month's first day.
                mCalendar.setTime(date);
                loadData();
            }
        }).setType(true,true,false,false,false,false).setRangDate(startCalendar,Calendar.getInstance()).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit results are handled the same way: only RESULT_OK reloads with animation,
        // and a cancel changes nothing.
        if (WORK_ADD == requestCode){
            if (resultCode == Activity.RESULT_OK){
                setAnimator = true;
                loadData();
            }
        }else if (WORK_UPDATE == requestCode){
            if (resultCode == Activity.RESULT_OK){
                setAnimator = true;
                loadData();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped record is passed whole so the edit screen can fill its fields; the result
        // comes back under WORK_UPDATE.
        HourlyWorkBean item = mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), HourWorkActivity.class);
        intent.putExtra("bean",item);
        Log.i("snmitest", "onItemClick=" + item.toString());
        startActivityForResult(intent,WORK_UPDATE);
    }

    /**
     * Guava's event bus calls this for each String posted to EventUtils.eventBus after
     * registration.
     */
    @Subscribe
    public void handleEventMessage(String message) {
        if (message == UploadManager.UPLOAD_SUCCESS_HOURLY){
            loadData();
        }
        // Updated records, logout and changed salary settings all reload the current month.
        if (message.equals("updateHourlyWork") || message.equals("logout") || message.equals("updateSalarySetting")) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guava's unregister throws IllegalArgumentException when this object is not registered,
        // so the call is wrapped.
        try {
            EventUtils.eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewAnimator(CountNumberView view,String number, String unit,boolean animator) {
        // Views with empty text are skipped. The animation parses number as a float, so it must be
        // a plain number such as "73.75".
        if (view != null  && !TextUtils.isEmpty(view.getText())) {
            if (animator){
                // The animation counts up to the parsed value and shows it with two decimals.
                view.showNumberWithAnimation(Float.parseFloat(number),"%1$01.2f");
            }
            // The final text is set right away whether or not the animation ran; unit is empty in
            // every call here.
            view.setText(number + unit);
        }
    }
}
