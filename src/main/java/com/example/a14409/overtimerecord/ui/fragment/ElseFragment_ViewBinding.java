/*
 * Looks up ElseFragment's five TextViews in the given root view and stores them in its fields;
 * unbind nulls them so the fragment holds no views once its view is gone. Each lookup throws if
 * the id is missing or the view is not a TextView.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

/**
 * Binds ElseFragment's five shift counts; unbind clears them.
 */
public class ElseFragment_ViewBinding implements Unbinder {
  private ElseFragment target;

  @UiThread
  public ElseFragment_ViewBinding(ElseFragment target, View source) {
    this.target = target;

    target.day_shift = Utils.findRequiredViewAsType(source, R.id.day_shift, "field 'day_shift'", TextView.class);
    target.morning_shift = Utils.findRequiredViewAsType(source, R.id.morning_shift, "field 'morning_shift'", TextView.class);
    target.middle_shift = Utils.findRequiredViewAsType(source, R.id.middle_shift, "field 'middle_shift'", TextView.class);
    target.night_shift = Utils.findRequiredViewAsType(source, R.id.night_shift, "field 'night_shift'", TextView.class);
    target.reset_day = Utils.findRequiredViewAsType(source, R.id.reset_day, "field 'reset_day'", TextView.class);
  }

  @Override
  public void unbind() {
    ElseFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_shift = null;
    target.morning_shift = null;
    target.middle_shift = null;
    target.night_shift = null;
    target.reset_day = null;
  }
}
