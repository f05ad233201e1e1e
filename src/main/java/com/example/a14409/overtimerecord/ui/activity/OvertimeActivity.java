/*
 * Edit screen for one day's WORK or LEAVE record, chosen by the "date" and "type" extras. onCreate
 * builds the overtime-kind radio buttons and the shift spinner from the Constents enums. It then
 * looks up that day's existing record of the type and prefills from either its overtime fields or
 * its leave fields. save writes the entered values into that record, or a new one, stores it
 * through DBUtils and uploads it. Delete removes the record. Both paths end in done, which posts
 * "updateOverTimes" and finishes with RESULT_OK.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.presenter.Constents.ChoiceClass;
import com.example.a14409.overtimerecord.presenter.Constents.OverTime;
import com.example.a14409.overtimerecord.presenter.Constents.OverTime_Type;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DBUtils;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.SalaryUtils;
import com.example.a14409.overtimerecord.utils.UploadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Records, changes or deletes the WORK or LEAVE record of one day (extras "date", "type").
 * Leave time is kept in the leave fields.
 */
public class OvertimeActivity extends FragmentActivity {

    /**
     * Epoch ms of the day at 00:00; today's midnight when the extra is missing.
     */
    long day;
    String type;
    /**
     * True only for type LEAVE; any other value uses the overtime fields and the kind buttons.
     */
    boolean leave;
    // the day's record of this type, null when there is none yet
    Overtime o;
    EditText etHour, etMinute, etMoney, etRemark;
    RadioGroup rgKind;
    Spinner spClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime);
        day = getIntent().getLongExtra("date", DateUtils.longTo00(System.currentTimeMillis()));
        type = getIntent().getStringExtra("type");
        leave = OverTime_Type.LEAVE.name().equals(type);
        etHour = findViewById(R.id.et_hour);
        etMinute = findViewById(R.id.et_minute);
        etMoney = findViewById(R.id.et_money);
        etRemark = findViewById(R.id.et_remark);
        rgKind = findViewById(R.id.rg_kind);
        spClass = findViewById(R.id.sp_class);
        ((TextView) findViewById(R.id.tv_title)).setText(DateUtils.l2s(day, DateUtils.FORMAT_TYPE_DATE_2) + (leave ? " 请假" : " 加班"));
        // 加班类型的按钮 id 为 ordinal + 1，时薪随类型
        for (OverTime k : OverTime.values()) {
            RadioButton b = new RadioButton(this);
            // FESTIVAL, ordinal 2, gets id 3; the listener and save subtract 1 to get the enum
            // back.
            b.setId(k.ordinal() + 1);
            b.setText(k.getShow());
            rgKind.addView(b);
        }
        // Each kind change overwrites the pay field with that kind's saved hourly rate; checking
        // SUNDAY, for example, reads the setting "money_SUNDAY".
        rgKind.setOnCheckedChangeListener((g, id) -> etMoney.setText(ComputeNumber.format(SalaryUtils.getNumber(OverTime.values()[id - 1].getMoneyKey()))));
        // Checking the first kind fires the listener, so the pay field starts with WEEKEND's rate.
        rgKind.check(1);
        // A leave form still has a kind checked but hides it, and save ignores it for leave.
        rgKind.setVisibility(leave ? View.GONE : View.VISIBLE);
        List<String> shows = new ArrayList<>();
        for (ChoiceClass c : ChoiceClass.values()) {
            shows.add(c.getShow());
        }
        // Spinner positions follow ChoiceClass ordinals; prefill and save both depend on that
        // order.
        spClass.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, shows));

        // The span is the single day, with start equal to end. If several rows of this type match,
        // the last one in the list is the one edited.
        for (Overtime r : DBUtils.selectType(type, day, day)) {
            if (type.equals(r.type)) {
                o = r;
            }
        }
        if (o != null) {
            // Unknown or null classes fall back to DAY_SHIFT through getInstance.
            spClass.setSelection(ChoiceClass.getInstance(o.classes).ordinal());
            if (leave) {
                fill(o.leaveHour, o.leaveMinute, o.leaveHourMoney, o.leaveRemake);
            } else {
                for (OverTime k : OverTime.values()) {
                    if (k.name().equals(o.location)) {
                        // Checking the stored kind fires the listener, which fills the pay from
                        // settings. fill below then overwrites it with the record's own rate, so
                        // this order matters.
                        rgKind.check(k.ordinal() + 1);
                    }
                }
                fill(o.hour, o.minute, o.hourMoney, o.remake);
            }
            // The delete button shows only for an existing record, so the delete handler always
            // has a record to remove.
            findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            DBUtils.delOverTime(o);
            done();
        });
    }

    private void fill(int h, int m, double pay, String remark) {
        etHour.setText(String.valueOf(h));
        etMinute.setText(String.valueOf(m));
        etMoney.setText(ComputeNumber.format(pay));
        etRemark.setText(remark);
    }

    /**
     * Blank text counts as 0.
     */
    private static double num(EditText e) {
        String s = e.getText().toString().trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private void save() {
        // The int cast drops fractions, so 1.9 hours saves as 1.
        int h = (int) num(etHour), m = (int) num(etMinute);
        // A blank hour and minute both read as 0 and stop the save here.
        if (h + m == 0) {
            Toast.makeText(this, "请填写时长", Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken before o is created below; it decides between insert and update.
        boolean isNew = o == null;
        if (isNew) {
            o = new Overtime();
            o.date = String.valueOf(day);
            o.type = type;
        }
        // The save time is stamped on edits as well as on new records.
        o.time = DateUtils.l2s(System.currentTimeMillis(), DateUtils.FORMAT_TYPE_9);
        // Maps the spinner position to the enum by ordinal, in the order the list was built.
        o.classes = ChoiceClass.values()[spClass.getSelectedItemPosition()].name();
        String remark = etRemark.getText().toString();
        if (leave) {
            o.leaveHour = h;
            o.leaveMinute = m;
            o.leaveHourMoney = num(etMoney);
            o.leaveRemake = remark;
            // the calendar reads a LEAVE record's hour/minute before its leave fields
            o.hour = 0;
            o.minute = 0;
        } else {
            o.hour = h;
            o.minute = m;
            o.hourMoney = num(etMoney);
            o.remake = remark;
            // The checked button id minus 1 gives the OverTime ordinal; id 2 gives SUNDAY.
            o.location = OverTime.values()[rgKind.getCheckedRadioButtonId() - 1].name();
        }
        if (isNew) {
            // Keeps the generated id on o so the upload refers to the stored row.
            o.id = DBUtils.insertOverTime(o);
        } else {
            DBUtils.updateOverTime(o);
        }
        // Runs after both insert and update.
        UploadManager.uploadOvertime(o);
        done();
    }

    private void done() {
        EventUtils.eventBus.post("updateOverTimes");
        setResult(RESULT_OK);
        finish();
    }
}
