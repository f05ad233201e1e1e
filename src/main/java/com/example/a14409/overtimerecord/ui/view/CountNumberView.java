package com.example.a14409.overtimerecord.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that counts up from 0 to a number. */
public class CountNumberView extends TextView {
    private ValueAnimator animator;

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNumberWithAnimation(float number, final String format) {
        // a running count would otherwise end on its old number
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setText(String.format(format, (Float) a.getAnimatedValue())));
        animator.start();
    }
}
