/*
 * Wraps an AlertDialog with a confirm and a cancel button; the caller builds it with a message and
 * a callback, then calls show().
 */
package com.example.a14409.overtimerecord.ui.view;

import android.app.AlertDialog;
import android.content.Context;

/** Yes/no dialog: yes runs onY(); both buttons close it. */
public class YNDialog {
    private final AlertDialog dialog;

    public YNDialog(Context context, String message, OnDefClick click) {
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", (d, w) -> click.onY())
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Only the confirm button calls onY; cancel just dismisses.
     */
    public interface OnDefClick {
        void onY();
    }
}
