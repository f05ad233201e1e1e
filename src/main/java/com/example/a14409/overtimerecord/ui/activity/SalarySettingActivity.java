/*
 * Edits the hourly pay of every OverTime kind. onCreate adds a label and a decimal field per kind,
 * each pre-filled from SalaryUtils. The save button writes all fields back, posts
 * "updateSalarySetting" on the shared event bus and closes the screen.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.presenter.Constents.OverTime;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.SalaryUtils;

/** Pay per hour of each overtime kind. */
public class SalarySettingActivity extends FragmentActivity {

    // one field per OverTime, in its order
    final EditText[] fields = new EditText[OverTime.values().length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_setting);
        LinearLayout ll = findViewById(R.id.ll_salary);
        for (OverTime k : OverTime.values()) {
            TextView label = new TextView(this);
            label.setText(k.getShow());
            ll.addView(label);
            EditText e = new EditText(this);
            e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            e.setText(ComputeNumber.format(SalaryUtils.getNumber(k.getMoneyKey())));
            ll.addView(e);
            // Fields are stored by ordinal so that save can match each one back to its kind.
            fields[k.ordinal()] = e;
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Every field is checked before any value is stored, so one blank field leaves all
            // saved rates unchanged.
            for (EditText e : fields) {
                if (e.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请填写时薪", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            for (OverTime k : OverTime.values()) {
                SalaryUtils.setNumber(k.getMoneyKey(), Double.parseDouble(fields[k.ordinal()].getText().toString().trim()));
            }
            // Guava's EventBus delivers on the posting thread, so subscribers such as
            // OvertimeFragment reload with the new rates before finish() runs.
            EventUtils.eventBus.post("updateSalarySetting");
            finish();
        });
    }
}
