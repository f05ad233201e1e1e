/*
 * Form that creates or edits one hourly-work record: a date held in mCalendar, the hours worked
 * and an hourly price. onCreate prefills from the passed bean, or moves the calendar to the passed
 * month. save writes the record locally, hands it to UploadManager, posts "updateHourlyWork" on
 * the event bus and finishes.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.utils.ComputeNumber;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.UploadManager;
import com.example.a14409.overtimerecord.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.UUID;

/** Adds an hourly-work record in a month ("selectDate" "yyyy-MM"), or edits one ("bean"). */
public class HourWorkActivity extends FragmentActivity {
    /**
     * Holds the chosen date. It starts at the current moment, and only its day matters because
     * save reduces it to that day's start.
     */
    Calendar mCalendar = Calendar.getInstance();
    HourlyWorkBean mBean;
    TextView work_date;
    EditText work_hours;
    EditText work_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_work);
        ViewUtils.configTitle(findViewById(R.id.work_title));
        work_date = findViewById(R.id.work_date);
        work_hours = findViewById(R.id.work_hours);
        work_price = findViewById(R.id.work_price);
        mBean = (HourlyWorkBean) getIntent().getSerializableExtra("bean");
        String selectDate = getIntent().getStringExtra("selectDate");
        if (mBean != null) {
            // The edited bean's time must be epoch-ms text, the form save stores, or parseLong
            // throws.
            mCalendar.setTimeInMillis(Long.parseLong(mBean.getTime()));
            work_hours.setText(ComputeNumber.format(mBean.getWorkTime()));
            work_price.setText(mBean.getPrice().toPlainString());
        } else if (selectDate != null) {
            mCalendar.setTime(DateUtils.stringToDate(selectDate, "yyyy-MM"));
        }
        showDate();
        work_date.setOnClickListener(v -> new DatePickerDialog(this, (p, y, m, d) -> {
            // The picker's month is 0-based like Calendar's, so it is set directly; the time of
            // day left in mCalendar is dropped on save.
            mCalendar.set(y, m, d);
            showDate();
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show());
        findViewById(R.id.work_save).setOnClickListener(v -> save());
    }

    private void showDate() {
        work_date.setText(DateUtils.dateToString(mCalendar.getTime(), "yyyy-MM-dd"));
    }

    private void save() {
        String hours = work_hours.getText().toString();
        String price = work_price.getText().toString();
        if (TextUtils.isEmpty(hours) || TextUtils.isEmpty(price)) {
            Toast.makeText(this, "请填写工时和时薪", Toast.LENGTH_SHORT).show();
            return;
        }
        // Editing reuses the passed bean, so its id stays and the update hits the same row.
        HourlyWorkBean bean = mBean != null ? mBean : new HourlyWorkBean();
        // Stored as text holding the day's start in epoch ms, so a pick at 15:30 saves the same
        // value as one at 08:00 that day. WorkDao casts this text back to a number for span
        // queries.
        bean.setTime(DateUtils.longTo00(mCalendar.getTimeInMillis()) + "");
        bean.setWorkTime(Double.parseDouble(hours));
        bean.setPrice(new BigDecimal(price));
        if (mBean != null) {
            DB.workDao().upDate(bean);
        } else {
            // The primary key is not generated, so a new record gets a random UUID before insert.
            bean.setId(UUID.randomUUID().toString());
            DB.workDao().insert(bean);
        }
        // UploadManager receives the bean only after it has its id and is saved locally.
        UploadManager.uploadHourlyWork(bean);
        // The bus event lets other screens reload without holding a reference to this one.
        EventUtils.eventBus.post("updateHourlyWork");
        setResult(RESULT_OK);
        finish();
    }
}
