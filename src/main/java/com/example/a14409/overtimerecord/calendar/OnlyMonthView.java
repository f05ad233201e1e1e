/*
 * Draws each day cell of a month grid for the haibin calendar library: a rounded highlight behind
 * a selected day, the day number colored by weekday and month, and small badges for a recorded
 * work shift or leave. The constructor sizes every paint and gap in dp once. onDrawText then takes
 * the Overtime record of the day's first type-1 scheme and draws up to two rows of badge plus
 * duration text in the lower half of the cell. The paints are fields shared by all cells, so a
 * color set for one day stays until it is set again.
 */
package com.example.a14409.overtimerecord.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SizeUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.ServiceUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.List;

public final class OnlyMonthView extends MonthView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mRadio;
    /**
     * mPadding is 4dp; mPaddingCenter is an extra 2dp vertical gap added above the leave row.
     */
    private int mPadding,mPaddingCenter;
    private float mSchemeBaseLine;
    private Paint mPaintLeave = new Paint();
    private Paint mPaintOvertime = new Paint();
    private Paint mPaintText = new Paint();

    /**
     * Side of the square badge (9dp); it is also the badge's left inset and the horizontal step
     * from badge to its text.
     */
    private int mTextRectWidth;
    /**
     * A 1dp gap, used both between badge and text horizontally and between the two badge rows
     * vertically.
     */
    private int mPaddingBottom;

    public OnlyMonthView(Context context) {
        super(context);

        mTextPaint.setTextSize(SizeUtils.dp2px(8));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffed5353);
        mSchemeBasicPaint.setFakeBoldText(true);

        mRadio = SizeUtils.dp2px(7);
        mPadding = SizeUtils.dp2px(4);
        mPaddingCenter=SizeUtils.dp2px(2);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Half the font's full height, less its descent, plus 1dp, measured from the top of a
        // circle of radius mRadio, puts text vertically centered in that circle.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + SizeUtils.dp2px(1);

        // mCurMonthLunarTextPaint is inherited from MonthView; only its size is changed here.
        mCurMonthLunarTextPaint.setTextSize(SizeUtils.dp2px(8));

        mTextRectWidth = SizeUtils.dp2px(9);

        mPaddingBottom = SizeUtils.dp2px(1);

        mPaintOvertime.setTextSize(SizeUtils.dp2px(8));
        mPaintOvertime.setAntiAlias(true);
        mPaintOvertime.setFakeBoldText(true);

        mPaintLeave.setTextSize(SizeUtils.dp2px(8));
        mPaintLeave.setAntiAlias(true);
        mPaintLeave.setFakeBoldText(true);
        mPaintLeave.setColor(getResources().getColor(R.color.color_calendar_item_leave));

        mPaintText.setTextSize(SizeUtils.dp2px(7));
        mPaintText.setAntiAlias(true);
        mPaintText.setFakeBoldText(true);
        mPaintText.setColor(getResources().getColor(R.color.white));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The float-coordinate drawRoundRect overload needs API 21, so older devices get no
        // selection highlight.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(x, y, x + mItemWidth, y + mItemHeight, SizeUtils.dp2px(6), SizeUtils.dp2px(6), mSelectedPaint);
        }

        // Returning true lets the base view go on to draw the scheme for a selected day too.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Only records the scheme color on the paint; nothing is drawn here, and badges come from
        // onDrawText.
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Moves the day number up by a sixth of the cell height, leaving the lower half free for
        // badges.
        int top = y - mItemHeight / 6;

        // Colors are reset on the shared paints for every cell, so a weekend color never leaks
        // into a weekday cell.
        if(calendar.getWeek()==0||calendar.getWeek()==6){
            mOtherMonthTextPaint.setColor(0xFF6296E8);
            mCurMonthTextPaint.setColor(0xFF6296E8);
        }
        else {
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            mCurMonthTextPaint.setColor( 0xff111111);
        }

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        List<Calendar.Scheme> schemes=calendar.getSchemes();
        // A day without schemes shows only its number.
        if(schemes==null) return;
        int offset=0;
        // only the first scheme of type 1 is drawn
        for (Calendar.Scheme scheme : schemes){

            if(scheme.getType()==1){
                // The cast assumes a type-1 scheme always carries an Overtime object; a null
                // object stops the scan with nothing drawn.
                Overtime overtime= (Overtime) scheme.getObj();
                Log.i("snmitest","onlymonthview+"+overtime);
                if(overtime==null) break;
                if(ServiceUtils.isWorkType(overtime)) {
                    // Each of the five matched labels picks its own color resource; an empty or
                    // unmatched label keeps whatever color the paint last had.
                    String show = Constents.ChoiceClass.getInstance(overtime.classes).getShow();
                    if (!TextUtils.isEmpty(show)) {
                        if (show.equals("白班")) {
                            mPaintOvertime.setColor(getResources().getColor(R.color.color_calendar_item_class_baiban));
                        } else if (show.equals("早班")) {
                            mPaintOvertime.setColor(getResources().getColor(R.color.color_calendar_item_class_zaoban));
                        } else if (show.equals("中班")) {
                            mPaintOvertime.setColor(getResources().getColor(R.color.color_calendar_item_class_zhongban));
                        } else if (show.equals("晚班")) {
                            mPaintOvertime.setColor(getResources().getColor(R.color.color_calendar_item_class_wanban));
                        } else if (show.equals("休息")) {
                            mPaintOvertime.setColor(getResources().getColor(R.color.color_calendar_item_class_xiuxi));
                        }
                    }
                    // Nothing is drawn for a zero duration; a label alone gets no badge.
                    if(overtime.getHour() + overtime.getMinute() > 0) {
                        String val = "";
                        // Whole and half hours go through ComputeNumber.format as a fraction, so
                        // 2h30m is passed as 2.5 with suffix "h"; any other minute is
                        // concatenated, so 1h15m shows as "1h15m".
                        if(overtime.getMinute() == 0 || overtime.getMinute() == 30) {
                            val = ComputeNumber.format(overtime.getHour() + overtime.getMinute() / 60.0f, "h");
                        } else {
                            val = overtime.getHour() + "h" + overtime.getMinute() + "m";
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Badge square spans x+9dp to x+18dp across and starts at the cell's
                            // vertical middle; the duration text starts 1dp right of it.
                            canvas.drawRoundRect(x + mTextRectWidth, y + mItemHeight / 2.0f,
                                    x + mTextRectWidth + mTextRectWidth, y + mItemHeight / 2.0f + mTextRectWidth,
                                    SizeUtils.dp2px(2), SizeUtils.dp2px(2), mPaintOvertime);
                            // The label's first character is drawn in white on the badge, 2px in
                            // from its left edge.
                            canvas.drawText(show.substring(0, 1), x + mTextRectWidth + 2, y + mItemHeight / 2.0f + mTextRectWidth-SizeUtils.dp2px(2), mPaintText);
                            canvas.drawText(val, x + mTextRectWidth + mPaddingBottom + mTextRectWidth, y + mItemHeight / 2.0f + mTextRectWidth-SizeUtils.dp2px(1), mPaintOvertime);
                        }
                    }
                }
                // A record can be both work and leave type, in which case the leave row is drawn
                // below the work row.
                if(ServiceUtils.isLeaveType(overtime)){
                    Log.i("snmitest","onlymonthview+"+overtime.toString());
                    if(overtime.getType().equals(Constents.OverTime_Type.LEAVE.name())){
                        if(overtime.getHour() + overtime.getMinute() > 0) {
                            // For a pure leave record the duration sits in hour/minute, so it is
                            // copied into the leave fields on the record that the common drawing
                            // code below reads.
                            overtime.setLeaveHour(overtime.getHour());
                            overtime.setLeaveMinute(overtime.getMinute());
                        }
                        // With offset 10dp (9dp badge + 1dp gap) the leave row's top becomes y +
                        // h/2 + 9dp + 1dp − 10dp + 2dp = y + h/2 + 2dp, moving it up into the
                        // first row because no work badge is drawn above it.
                        offset = mTextRectWidth + mPaddingBottom;
                    }
                        if(overtime.getLeaveHour() + overtime.getLeaveMinute() > 0) {
                            String val2 = "";
                            if(overtime.getLeaveMinute() == 0 ||overtime.getLeaveMinute() == 30) {
                                val2 = ComputeNumber.format(overtime.getLeaveHour() + overtime.getLeaveMinute() / 60.0f, "h");
                            } else {
                                val2 = overtime.getLeaveHour() + "h" + overtime.getLeaveMinute() + "m";
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Without offset the leave badge starts 9dp + 1dp + 2dp below the
                                // cell middle, just under the work badge, and is 1dp taller than
                                // it.
                                canvas.drawRoundRect(x + mTextRectWidth, y + (mItemHeight / 2.0f) + mTextRectWidth + mPaddingBottom - offset + mPaddingCenter,
                                        x + mTextRectWidth + mTextRectWidth, y + (mItemHeight / 2.0f) + mTextRectWidth + mTextRectWidth + mPaddingBottom - offset + mPaddingCenter + SizeUtils.dp2px(1),
                                        SizeUtils.dp2px(2), SizeUtils.dp2px(2), mPaintLeave);
                                canvas.drawText("假", x + mTextRectWidth + 2, y + (mItemHeight / 2.0f) + mTextRectWidth + mTextRectWidth -offset+ mPaddingCenter, mPaintText);
                                canvas.drawText(val2, x + mTextRectWidth + mPaddingBottom + mTextRectWidth, y + (mItemHeight / 2.0f) + mTextRectWidth + mTextRectWidth -offset+mPaddingCenter, mPaintLeave);
                            }
                        }

                }
                // Stops after the first type-1 scheme whether or not anything was drawn.
                break;
            }
        }

    }

}
