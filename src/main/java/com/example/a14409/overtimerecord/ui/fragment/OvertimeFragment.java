/*
 * Runs the home tab for one selected day, kept in day as local midnight. load() fills the work and
 * leave panels from that day's first record of each type, animates the day's net income, and asks
 * OvertimeSql for the month's hours and money. load() runs when the view is bound, when the day
 * moves by arrow or calendar, and when the bus posts "updateOverTimes" or "updateSalarySetting".
 * The bus subscription lasts from onCreate to onDestroy, longer than the view. Clicks move the
 * day, open other screens with the day as an extra, or switch MainActivity tabs.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.ui.activity.CalendarActivity;
import com.example.a14409.overtimerecord.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.ui.activity.OvertimeActivity;
import com.example.a14409.overtimerecord.ui.activity.RecordActivity;
import com.example.a14409.overtimerecord.ui.activity.SalarySettingActivity;
import com.example.a14409.overtimerecord.ui.activity.TimeMonthInfoListActivity;
import com.example.a14409.overtimerecord.ui.activity.WebActivity;
import com.example.a14409.overtimerecord.ui.view.CountNumberView;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DBUtils;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.HelpUtils;
import com.example.a14409.overtimerecord.utils.OvertimeSql;
import com.google.common.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Home tab: the selected day's overtime and leave, the day's income and the month's totals.
 */
public class OvertimeFragment extends Fragment {

    /**
     * Matches the calendar screen's reply in onActivityResult.
     */
    private static final int REQUEST_CALENDAR = 1;
    Unbinder unbinder;
    // 选中的日期（当天 0 点）
    long day = DateUtils.longTo00(System.currentTimeMillis());

    // set and cleared by OvertimeFragment_ViewBinding
    ImageView iv_investigation, iv_setting, iv_bg_top, iv_home_fuli, iv_home_guide_vip, iv_treasure_chest;
    RelativeLayout rl_guide_salary, calendar, rl_investigation, rl_new_money_record_dot, rl_guide_money_record,
            rl_diary, rl_week, rl_treasure_chest;
    CountNumberView income, incomeMonth, workHour;
    Button btn_overtime_record, btn_leave_record;
    TextView redouble, money, hour, tv_date1, tv_date2, leave_overtime_text, leave_redouble, leave_money, leave_hour,
            checkingTime, tv_word, tv_countdown;
    View yesterday_leave, overtimeTextRel, leave_overtime, btn_space, v_space, iv_new_set;
    ViewPager viewpager;

    public OvertimeFragment() {
        super(R.layout.fragment_overtime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, which follows the fragment's lifetime
        // rather than its view's.
        EventUtils.eventBus.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before load() reads them; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        load();
    }

    /**
     * Guava calls this for every posted String; other event names are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equals("updateOverTimes") || event.equals("updateSalarySetting")) {
            load();
        }
    }

    private void load() {
        // the view may be gone while the fragment still listens
        if (hour == null) {
            return;
        }
        tv_date1.setText(DateUtils.l2s(day, DateUtils.FORMAT_TYPE_DATE_2));
        tv_date2.setText(DateUtils.weekStr(day));
        // Both queries pass day as the start and the end of the range.
        double work = show(DBUtils.selectType(Constents.OverTime_Type.WORK.name(), day, day), false, hour, money, redouble, checkingTime);
        double leave = show(DBUtils.selectType(Constents.OverTime_Type.LEAVE.name(), day, day), true, leave_hour, leave_money, leave_redouble, leave_overtime_text);
        // Net for the day: 2.5 h of work at 30 gives 75 and 1 h of leave at 30 gives 30, so the
        // counter runs to 45.00.
        income.showNumberWithAnimation((float) (work - leave), "%.2f");
        // The last argument false selects the month that contains day; hours add slots 0..3 and
        // money adds slots 7..9.
        OvertimeSql.getOvertimeSql().getOvertimesByDate(new Date(day), new OvertimeSql.OverTimeCallBack() {
            @Override
            public void getOverTimes(Double[] ovetimes) {
                incomeMonth.showNumberWithAnimation((float) (ovetimes[7] + ovetimes[8] + ovetimes[9]), "%.2f");
                workHour.showNumberWithAnimation((float) (ovetimes[0] + ovetimes[1] + ovetimes[2] + ovetimes[3]), "%.1f");
            }
        }, false);
    }

    // 显示当天第一条记录的时长、金额、时薪和保存时间，返回金额
    private double show(List<Overtime> list, boolean leave, TextView h, TextView m, TextView r, TextView t) {
        // Only the list's first record is shown. An empty list gives zero hours and pay and the
        // placeholder text.
        Overtime o = list.isEmpty() ? null : list.get(0);
        double hours = 0, pay = 0;
        if (o != null) {
            hours = leave ? o.leaveHour + o.leaveMinute / 60.0 : o.hour + o.minute / 60.0;
            pay = leave ? o.leaveHourMoney : o.hourMoney;
        }
        h.setText(ComputeNumber.format(hours));
        m.setText(ComputeNumber.format(hours * pay));
        r.setText(ComputeNumber.format(pay));
        t.setText(o == null ? "暂无记录" : "记录于 " + o.time);
        return hours * pay;
    }

    /**
     * Moves by calendar days, so the time stays at midnight across daylight-saving changes, unlike
     * adding 24 hours.
     */
    private static long addDays(long time, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    /**
     * OvertimeActivity receives the day in milliseconds and the type as its enum name.
     */
    private void entry(long date, Constents.OverTime_Type type) {
        startActivity(new Intent(getContext(), OvertimeActivity.class).putExtra("date", date).putExtra("type", type.name()));
    }

    private void open(Class<?> c) {
        startActivity(new Intent(getContext(), c));
    }

    /**
     * Pages are resolved against NetUtils' base URL and opened in WebActivity.
     */
    private void web(String page) {
        startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", NetUtils.getBaseUrl() + page));
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.triangle_left_gray:
                day = addDays(day, -1);
                load();
                break;
            case R.id.triangle_right:
                day = addDays(day, 1);
                load();
                break;
            case R.id.btn_overtime_record:
            case R.id.overtime_text_rel:
                entry(day, Constents.OverTime_Type.WORK);
                break;
            case R.id.btn_leave_record:
            case R.id.leave_overtime:
                entry(day, Constents.OverTime_Type.LEAVE);
                break;
            case R.id.yesterday_leave:
                // The leave entry is for the day before the selected one, not for the real
                // yesterday.
                entry(addDays(day, -1), Constents.OverTime_Type.LEAVE);
                break;
            case R.id.calendar:
            case R.id.plan:
                // CalendarActivity starts on the selected day and may hand back another one.
                startActivityForResult(new Intent(getContext(), CalendarActivity.class).putExtra("date", day), REQUEST_CALENDAR);
                break;
            case R.id.rl_statistics:
                ((MainActivity) getActivity()).setCurrentTab(2);
                break;
            case R.id.rl_money_record:
                ((MainActivity) getActivity()).setCurrentTab(1);
                // The new-item dot is hidden once the money record tab is reached this way.
                rl_new_money_record_dot.setVisibility(View.GONE);
                break;
            case R.id.rl_week:
                open(RecordActivity.class);
                break;
            case R.id.rl_diary:
                open(TimeMonthInfoListActivity.class);
                break;
            case R.id.iv_setting:
                open(SalarySettingActivity.class);
                break;
            case R.id.iv_home_fuli:
                web("fuli.html");
                break;
            case R.id.iv_investigation:
                web("investigation.html");
                break;
            case R.id.iv_investigation_close:
                rl_investigation.setVisibility(View.GONE);
                break;
            case R.id.rl_guide_salary:
            case R.id.rl_guide_money_record:
                // v is the clicked guide, so each of these guides closes itself.
                v.setVisibility(View.GONE);
                break;
            case R.id.rl_guide_money_record_ok:
                rl_guide_money_record.setVisibility(View.GONE);
                break;
            case R.id.rl_treasure_chest:
            case R.id.iv_home_guide_vip:
                // The ad video runs only when HelpUtils.isFastClick() returns true.
                if (HelpUtils.isFastClick()) {
                    HelpUtils.csjAdVideo();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CALENDAR && resultCode == Activity.RESULT_OK && data != null) {
            // If the extra is absent the selected day stays the same, but the screen still
            // reloads.
            day = data.getLongExtra("date", day);
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.eventBus.unregister(this);
    }
}
