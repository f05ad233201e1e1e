// Stand-in for the calendar library com.haibin.calendarview (not served): the host of one month view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/** Shows one month (the shown month, the selected day, per-day schemes) through its MonthView. */
public class CalendarView extends FrameLayout {

    final GregorianCalendar mMonth = new GregorianCalendar(); // the 1st of the shown month, 00:00
    long mSelected;
    Map<Long, Calendar.Scheme> mSchemes = new HashMap<>();
    private MonthView mMonthView;
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public void setMonthView(MonthView view) {
        mMonthView = view;
        view.mHost = this;
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** shows the month of time and selects its day */
    public void scrollToCalendar(long time) {
        mSelected = dayOf(time).getTimeInMillis();
        mMonth.setTimeInMillis(mSelected);
        mMonth.set(GregorianCalendar.DAY_OF_MONTH, 1);
        mMonthView.invalidate();
    }

    public void scrollToPre() {
        mMonth.add(GregorianCalendar.MONTH, -1);
        mMonthView.invalidate();
    }

    public void scrollToNext() {
        mMonth.add(GregorianCalendar.MONTH, 1);
        mMonthView.invalidate();
    }

    public int getCurYear() {
        return mMonth.get(GregorianCalendar.YEAR);
    }

    /** 1..12 */
    public int getCurMonth() {
        return mMonth.get(GregorianCalendar.MONTH) + 1;
    }

    /** key: the day at 00:00, epoch ms */
    public void setSchemeDate(Map<Long, Calendar.Scheme> schemes) {
        mSchemes = schemes;
        mMonthView.invalidate();
    }

    void select(Calendar calendar) {
        mSelected = calendar.time;
        mMonthView.invalidate();
        mListener.onCalendarSelect(calendar);
    }

    static GregorianCalendar dayOf(long time) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTimeInMillis(time);
        return new GregorianCalendar(c.get(GregorianCalendar.YEAR), c.get(GregorianCalendar.MONTH), c.get(GregorianCalendar.DAY_OF_MONTH));
    }
}
