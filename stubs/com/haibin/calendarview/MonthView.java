// Stand-in for the calendar library com.haibin.calendarview (not served): a small working month view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;

/** 6 rows × 7 columns, Sunday first; draws each cell through the three hooks, a tap selects the day. */
public abstract class MonthView extends View {

    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSelectedPaint = paint(0xFFE3ECFB), mCurMonthTextPaint = paint(0xFF111111),
            mOtherMonthTextPaint = paint(0xFFE1E1E1), mCurMonthLunarTextPaint = paint(0xFF999999),
            mSelectTextPaint = paint(0xFF111111), mCurDayTextPaint = paint(0xFFED5353);
    CalendarView mHost;

    public MonthView(Context context) {
        super(context);
    }

    private Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(15 * getResources().getDisplayMetrics().density);
        return p;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
    }

    /** the day in cell i (0..41) of the shown month */
    private Calendar cell(int i) {
        GregorianCalendar c = (GregorianCalendar) mHost.mMonth.clone();
        c.add(GregorianCalendar.DAY_OF_MONTH, i - c.get(GregorianCalendar.DAY_OF_WEEK) + 1);
        Calendar d = new Calendar();
        d.time = c.getTimeInMillis();
        d.day = c.get(GregorianCalendar.DAY_OF_MONTH);
        d.week = c.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        d.currentMonth = c.get(GregorianCalendar.MONTH) == mHost.mMonth.get(GregorianCalendar.MONTH);
        d.currentDay = d.time == CalendarView.dayOf(System.currentTimeMillis()).getTimeInMillis();
        Calendar.Scheme scheme = mHost.mSchemes.get(d.time);
        if (scheme != null) d.addScheme(scheme);
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub always draws 42 cells, six weeks starting on Sunday, whereas the library lets
        // the week start on another day and can show fewer rows.
        for (int i = 0; i < 42; i++) {
            Calendar d = cell(i);
            int x = i % 7 * mItemWidth, y = i / 7 * mItemHeight;
            boolean hasScheme = d.getSchemes() != null;
            boolean selected = d.time == mHost.mSelected && onDrawSelected(canvas, d, x, y, hasScheme);
            if (hasScheme) onDrawScheme(canvas, d, x, y);
            onDrawText(canvas, d, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mHost.select(cell((int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth)));
        }
        return true;
    }
}
