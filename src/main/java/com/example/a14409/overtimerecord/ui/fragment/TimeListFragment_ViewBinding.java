/*
 * Looks up TimeListFragment's single RecyclerView in the constructor and clears the field in
 * unbind.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

/**
 * Binds TimeListFragment's list; unbind clears it.
 */
public class TimeListFragment_ViewBinding implements Unbinder {
  private TimeListFragment target;

  @UiThread
  public TimeListFragment_ViewBinding(TimeListFragment target, View source) {
    this.target = target;

    target.time_list_recycler = Utils.findRequiredViewAsType(source, R.id.time_list_recycler, "field 'time_list_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeListFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_list_recycler = null;
  }
}
