/*
 * Lists Overtime records, computing each row's hours and money from either the work or the leave
 * fields according to the record's type. Taps are reported to a callback as the record's day plus
 * the ordinal of its OverTime_Type.
 */
package com.example.a14409.overtimerecord.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DateUtils;

/**
 * Rows of overtime or leave records: date, week day, shift, hours and money.
 */
public class TimeInfoListAdapter extends BaseQuickAdapter<Overtime, BaseViewHolder> {

    public interface OnClickCallBack {
        void onClick(long time, int overTimeType);
    }

    public TimeInfoListAdapter(OnClickCallBack callBack) {
        super(R.layout.item_time_info);
        // The caller receives the day in milliseconds and the type's ordinal, not the Overtime
        // object.
        setOnItemClickListener((adapter, view, position) -> {
            Overtime o = getItem(position);
            callBack.onClick(day(o), Constents.OverTime_Type.getInstance(o.getType()).ordinal());
        });
    }

    // Local records keep the day as epoch ms, server records as "yyyy-MM-dd".
    private static long day(Overtime o) {
        return DateUtils.getLongDate(o.getDate(), DateUtils.FORMAT_TYPE_DATE);
    }

    @Override
    protected void convert(BaseViewHolder holder, Overtime o) {
        long day = day(o);
        // Any type other than LEAVE's name, including null, is treated as work.
        boolean leave = Constents.OverTime_Type.LEAVE.name().equals(o.getType());
        // Minutes become a fraction of an hour: 2 h 30 min → 2.5. At 40 per hour the money is 100,
        // shown as "100元" because trailing zeros are stripped.
        double hours = leave ? o.getLeaveHour() + o.getLeaveMinute() / 60.0 : o.getHour() + o.getMinute() / 60.0;
        double money = hours * (leave ? o.getLeaveHourMoney() : o.getHourMoney());
        holder.setText(R.id.item_date, DateUtils.l2s(day, DateUtils.FORMAT_TYPE_2_1))
                .setText(R.id.item_week, DateUtils.weekStr(day))
                .setText(R.id.item_class, Constents.ChoiceClass.getInstance(o.getClasses()).getShow())
                .setText(R.id.item_hour, ComputeNumber.format(hours, "小时"))
                .setText(R.id.item_money, ComputeNumber.format(money, "元"));
    }
}
