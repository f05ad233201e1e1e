/*
 * Connects StatisticsFragment's annotated fields and its click handler to the inflated view tree.
 * The constructor looks up nine TextViews by id and writes them into the fragment. It also gives
 * work_info and weekly_info click listeners that forward to the fragment's onClick. unbind
 * reverses all of this, and the fragment's null checks on add_money and work_hour depend on those
 * fields being cleared.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind throw.
   */
  private StatisticsFragment target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090222;

  private View view7f0902bf;

  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or is not a TextView. The quoted string names the
    // field in that error.
    target.add_money = Utils.findRequiredViewAsType(source, R.id.add_money, "field 'add_money'", TextView.class);
    target.add_day = Utils.findRequiredViewAsType(source, R.id.add_day, "field 'add_day'", TextView.class);
    target.add_hour = Utils.findRequiredViewAsType(source, R.id.add_hour, "field 'add_hour'", TextView.class);
    target.work_money = Utils.findRequiredViewAsType(source, R.id.work_money, "field 'work_money'", TextView.class);
    target.work_hour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'work_hour'", TextView.class);
    target.sunday_money = Utils.findRequiredViewAsType(source, R.id.sunday_money, "field 'sunday_money'", TextView.class);
    target.sunday_hour = Utils.findRequiredViewAsType(source, R.id.sunday_hour, "field 'sunday_hour'", TextView.class);
    target.festival_money = Utils.findRequiredViewAsType(source, R.id.festival_money, "field 'festival_money'", TextView.class);
    target.festival_hour = Utils.findRequiredViewAsType(source, R.id.festival_hour, "field 'festival_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_info, "method 'onClick'");
    view7f090222 = view;
    // The debouncing listener suppresses rapid repeat taps, which limits launching the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekly_info, "method 'onClick'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_money = null;
    target.add_day = null;
    target.add_hour = null;
    target.work_money = null;
    target.work_hour = null;
    target.sunday_money = null;
    target.sunday_hour = null;
    target.festival_money = null;
    target.festival_hour = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // fragment.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
  }
}
