/*
 * Binds HourlyWorkBean rows for a RecyclerView through BaseQuickAdapter's single-layout mode;
 * convert formats each row's fields.
 */
package com.example.a14409.overtimerecord.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DateUtils;

import java.math.BigDecimal;

/** Hourly-work rows: date, hours, price per hour, amount (price × hours, 2 decimals). */
public class HourWorkAdapter extends BaseQuickAdapter<HourlyWorkBean, BaseViewHolder> {

    public HourWorkAdapter() {
        super(R.layout.item_hour_work);
    }

    /**
     * Only sets a vertical LinearLayoutManager; the caller still attaches the adapter.
     */
    public void setRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder holder, HourlyWorkBean bean) {
        // Price × hours in BigDecimal: 25.5 × 3.0 = 76.50, shown as "76.50" because toString keeps
        // both decimals, unlike ComputeNumber.
        BigDecimal money = bean.getPrice().multiply(BigDecimal.valueOf(bean.getWorkTime()));
        // getTime() must hold epoch milliseconds as digits for parseLong.
        holder.setText(R.id.item_work_date, DateUtils.l2s(Long.parseLong(bean.getTime()), "yyyy-MM-dd"))
                .setText(R.id.item_work_hours, ComputeNumber.format(bean.getWorkTime(), "小时"))
                .setText(R.id.item_work_price, bean.getPrice().toPlainString() + "元/时")
                .setText(R.id.item_work_money, money.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }
}
