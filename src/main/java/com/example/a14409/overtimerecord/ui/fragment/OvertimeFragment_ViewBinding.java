/*
 * Connects one fragment's inflated layout to the fragment. The constructor looks up 38 views by id
 * and stores them in the fragment's fields, and it gives 22 views a click listener that forwards
 * to the fragment's single onViewClicked method. unbind then reverses all of it: it nulls those
 * fields and detaches every listener. The only state shared between the two methods is the target
 * reference and the 22 view fields. The constructor must run first, and unbind may run only once
 * after it.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.ui.view.CountNumberView;

/**
 * Implements ButterKnife's Unbinder. Between the constructor and unbind, the fragment's bound
 * fields are non-null. After unbind they are null again, so fragment code that runs later must not
 * rely on them.
 */
public class OvertimeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here is how unbind tells that the
     * bindings were already released.
     */
    private OvertimeFragment target;

    /**
     * These 22 fields hold each view that received a click listener, so unbind can remove it.
     * Seven of those views (triangle_right, triangle_left_gray, rl_money_record, plan,
     * rl_statistics, iv_investigation_close and rl_guide_money_record_ok) have no field on the
     * fragment, so these fields are the only way back to them.
     */
    private View view7f090281;
    private View view7f090274;
    private View view7f090288;
    private View view7f090111;
    private View view7f090110;
    private View view7f09006f;
    private View view7f090072;
    private View view7f09010f;
    private View view7f090069;
    private View view7f090265;
    private View view7f090264;
    private View view7f090270;
    private View view7f090257;
    private View view7f090278;
    private View view7f09026c;
    private View view7f0902c6;
    private View view7f09027a;
    private View view7f090277;
    private View view7f0902be;
    private View view7f0902c5;
    private View view7f09026b;
    private View view7f09028e;

    /**
     * source must be the inflated root that contains every id used below. A missing id, or a view
     * of the wrong type, throws IllegalStateException at that step. Any fields assigned before it
     * stay set.
     */
    public OvertimeFragment_ViewBinding(final OvertimeFragment target, View source) {
        this.target = target;

        // A scratch variable, reused for every view that needs both a field and a listener, or a
        // listener alone.
        View view;
        // The quoted text only names the field and method in the error message that is thrown when
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_investigation, "field 'iv_investigation' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it, and throws if
        // it is some other type.
        target.iv_investigation = Utils.castView(view, R.id.iv_investigation, "field 'iv_investigation'", ImageView.class);
        // The view is kept here before its listener is attached, so unbind can later detach that
        // same listener.
        view7f090281 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls this same method and passes it the
                // clicked view. The fragment tells the buttons apart only through that argument.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guide_salary, "field 'rl_guide_salary' and method 'onViewClicked'");
        target.rl_guide_salary = Utils.castView(view, R.id.rl_guide_salary, "field 'rl_guide_salary'", RelativeLayout.class);
        view7f090274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
        target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed use findRequiredViewAsType, which does the lookup and the
        // type check in one call and stores no listener field. income, incomeMonth and workHour
        // must be CountNumberView instances.
        target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", CountNumberView.class);
        target.incomeMonth = Utils.findRequiredViewAsType(source, R.id.income_month, "field 'incomeMonth'", CountNumberView.class);
        target.workHour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'workHour'", CountNumberView.class);
        view = Utils.findRequiredView(source, R.id.btn_overtime_record, "field 'btn_overtime_record' and method 'onViewClicked'");
        target.btn_overtime_record = Utils.castView(view, R.id.btn_overtime_record, "field 'btn_overtime_record'", Button.class);
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // redouble, money and hour are plain display fields, bound with a type check but given no
        // click handling.
        target.redouble = Utils.findRequiredViewAsType(source, R.id.redouble, "field 'redouble'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
        view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
        target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", RelativeLayout.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // yesterday_leave is clickable but not cast. It is assigned as a bare View, so its
        // concrete type is never checked.
        view = Utils.findRequiredView(source, R.id.yesterday_leave, "field 'yesterday_leave' and method 'onViewClicked'");
        target.yesterday_leave = view;
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_leave_record, "field 'btn_leave_record' and method 'onViewClicked'");
        target.btn_leave_record = Utils.castView(view, R.id.btn_leave_record, "field 'btn_leave_record'", Button.class);
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This group of TextViews (the two dates, the leave texts and checkingTime) is bound for
        // display only.
        target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
        target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
        target.leave_overtime_text = Utils.findRequiredViewAsType(source, R.id.leave_overtime_text, "field 'leave_overtime_text'", TextView.class);
        target.leave_redouble = Utils.findRequiredViewAsType(source, R.id.leave_redouble, "field 'leave_redouble'", TextView.class);
        target.leave_money = Utils.findRequiredViewAsType(source, R.id.leave_money, "field 'leave_money'", TextView.class);
        target.leave_hour = Utils.findRequiredViewAsType(source, R.id.leave_hour, "field 'leave_hour'", TextView.class);
        target.checkingTime = Utils.findRequiredViewAsType(source, R.id.checking_time, "field 'checkingTime'", TextView.class);
        // The error text names the field as overtimeTextRel while the id is overtime_text_rel. The
        // fragment field is the one written below, whatever the id is called.
        view = Utils.findRequiredView(source, R.id.overtime_text_rel, "field 'overtimeTextRel' and method 'onViewClicked'");
        target.overtimeTextRel = view;
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // leave_overtime, like yesterday_leave, is stored as a bare View with a click listener.
        view = Utils.findRequiredView(source, R.id.leave_overtime, "field 'leave_overtime' and method 'onViewClicked'");
        target.leave_overtime = view;
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_space and v_space are fetched as plain View with no cast and no listener. Nothing
        // about them is checked beyond their existence.
        target.btn_space = Utils.findRequiredView(source, R.id.btn_space, "field 'btn_space'");
        target.v_space = Utils.findRequiredView(source, R.id.v_space, "field 'v_space'");
        // The ViewPager is only looked up here. Its adapter and pages are not set by this code.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rl_investigation = Utils.findRequiredViewAsType(source, R.id.rl_investigation, "field 'rl_investigation'", RelativeLayout.class);
        target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
        target.rl_new_money_record_dot = Utils.findRequiredViewAsType(source, R.id.rl_new_money_record_dot, "field 'rl_new_money_record_dot'", RelativeLayout.class);
        // rl_guide_money_record gets both a field and a listener. The separate
        // rl_guide_money_record_ok view further down gets only a listener.
        view = Utils.findRequiredView(source, R.id.rl_guide_money_record, "field 'rl_guide_money_record' and method 'onViewClicked'");
        target.rl_guide_money_record = Utils.castView(view, R.id.rl_guide_money_record, "field 'rl_guide_money_record'", RelativeLayout.class);
        view7f090264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_bg_top is bound for display and has no click handling.
        target.iv_bg_top = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'iv_bg_top'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_home_fuli, "field 'iv_home_fuli' and method 'onViewClicked'");
        target.iv_home_fuli = Utils.castView(view, R.id.iv_home_fuli, "field 'iv_home_fuli'", ImageView.class);
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_diary, "field 'rl_diary' and method 'onViewClicked'");
        target.rl_diary = Utils.castView(view, R.id.rl_diary, "field 'rl_diary'", RelativeLayout.class);
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_week, "field 'rl_week' and method 'onViewClicked'");
        target.rl_week = Utils.castView(view, R.id.rl_week, "field 'rl_week'", RelativeLayout.class);
        view7f090278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_guide_vip, "field 'iv_home_guide_vip' and method 'onViewClicked'");
        target.iv_home_guide_vip = Utils.castView(view, R.id.iv_home_guide_vip, "field 'iv_home_guide_vip'", ImageView.class);
        view7f09026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_treasure_chest and tv_countdown are display-only. Clicks on that area come through
        // rl_treasure_chest, which is wired just below.
        target.iv_treasure_chest = Utils.findRequiredViewAsType(source, R.id.iv_treasure_chest, "field 'iv_treasure_chest'", ImageView.class);
        target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_treasure_chest, "field 'rl_treasure_chest' and method 'onViewClicked'");
        target.rl_treasure_chest = Utils.castView(view, R.id.rl_treasure_chest, "field 'rl_treasure_chest'", RelativeLayout.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_new_set is stored as a bare View, with no listener.
        target.iv_new_set = Utils.findRequiredView(source, R.id.iv_new_set, "field 'iv_new_set'");
        // From here to the end, each view gets a listener but no fragment field. The error text
        // therefore mentions only the method, and the stored view field is the only reference
        // kept.
        view = Utils.findRequiredView(source, R.id.triangle_right, "method 'onViewClicked'");
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.triangle_left_gray, "method 'onViewClicked'");
        view7f090277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_money_record, "method 'onViewClicked'");
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plan, "method 'onViewClicked'");
        view7f0902c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_statistics, "method 'onViewClicked'");
        view7f09026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_investigation_close and iv_investigation each send their own clicks to onViewClicked.
        // rl_investigation, bound above, has no listener of its own.
        view = Utils.findRequiredView(source, R.id.iv_investigation_close, "method 'onViewClicked'");
        view7f09028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last lookup. If it throws, all 21 earlier listeners are already attached,
        // but no Unbinder is returned to release them.
        view = Utils.findRequiredView(source, R.id.rl_guide_money_record_ok, "method 'onViewClicked'");
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call, or a call after the constructor failed, finds target null and throws
     * IllegalStateException("Bindings already cleared.").
     */
    @Override
    public void unbind() {
        // The target is read into a local variable before the field is cleared, so the fragment's
        // fields can still be reset after this.target is null.
        OvertimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so even a partly finished call marks the
        // bindings as released.
        this.target = null;

        // Nulling these 38 fields drops the fragment's references to the old view hierarchy, so
        // those views can be collected while the fragment object stays alive.
        target.iv_investigation = null;
        target.rl_guide_salary = null;
        target.iv_setting = null;
        target.income = null;
        target.incomeMonth = null;
        target.workHour = null;
        target.btn_overtime_record = null;
        target.redouble = null;
        target.money = null;
        target.hour = null;
        target.calendar = null;
        target.yesterday_leave = null;
        target.btn_leave_record = null;
        target.tv_date1 = null;
        target.tv_date2 = null;
        target.leave_overtime_text = null;
        target.leave_redouble = null;
        target.leave_money = null;
        target.leave_hour = null;
        target.checkingTime = null;
        target.overtimeTextRel = null;
        target.leave_overtime = null;
        target.btn_space = null;
        target.v_space = null;
        target.viewpager = null;
        target.rl_investigation = null;
        target.tv_word = null;
        target.rl_new_money_record_dot = null;
        target.rl_guide_money_record = null;
        target.iv_bg_top = null;
        target.iv_home_fuli = null;
        target.rl_diary = null;
        target.rl_week = null;
        target.iv_home_guide_vip = null;
        target.iv_treasure_chest = null;
        target.tv_countdown = null;
        target.rl_treasure_chest = null;
        target.iv_new_set = null;

        // Each anonymous listener captures the final target, so a view that kept its listener
        // would keep the fragment reachable. All 22 listener views are detached here. The seven
        // with no fragment field appear only in this list and not in the block above.
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
        view7f090274.setOnClickListener(null);
        view7f090274 = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f090264.setOnClickListener(null);
        view7f090264 = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f09026c.setOnClickListener(null);
        view7f09026c = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        // view7f090110 holds rl_guide_money_record_ok, the last view bound in the constructor.
        // After this line none of the 22 view fields holds a view.
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
    }
}
