/*
 * Runs the app's upload and query code against a RecordServer started for each test, with the
 * server_url preference aimed at it, and checks what comes back through NetUtils callbacks and
 * through screens. setUp starts the server, points the URL at its port, fixes the test day and
 * registers the test on EventUtils.eventBus; tearDown unregisters it and stops the server. Queries
 * report through the shared callback cb into got or error, and string events posted on the bus are
 * gathered into events. Results arrive on the Robolectric main looper, so each check waits with
 * TestWait.until, which drains that looper while polling.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.bean.HourlyWorkResult;
import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.bean.TimeSpace;
import com.example.a14409.overtimerecord.ui.fragment.ElseFragment;
import com.example.a14409.overtimerecord.ui.fragment.StatisticsAllViewFragment;
import com.example.a14409.overtimerecord.utils.UploadManager;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.ui.activity.HourWorkActivity;
import com.example.a14409.overtimerecord.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.ui.activity.TimeMonthInfoListActivity;
import com.example.a14409.overtimerecord.ui.adapter.TimeInfoListAdapter;
import com.example.a14409.overtimerecord.utils.DateUtils;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import com.google.common.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.RecordServer;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    RecordServer server;
    /**
     * Last success payload from cb. Its type depends on the request, as the casts below show:
     * HourlyWorkResult.Data for getHourlyWork, and a List of Overtime for getOverTimeList.
     */
    Object got;
    /**
     * Last error message from cb. Tests reset it to null before waiting again, since a leftover
     * value would end the next wait at once.
     */
    String error;
    /**
     * 2024-05-31 at 00:00 local time, in epoch ms, set in setUp.
     */
    long day;
    final List<String> events = new ArrayList<>();
    final NetUtils.ResponseCallBack cb = new NetUtils.ResponseCallBack() {
        public void onSucces(Object message) { got = message; }
        public void onError(String message) { error = message; }
    };

    /**
     * Guava EventBus calls this for each String posted on EventUtils.eventBus while this instance
     * is registered.
     */
    @Subscribe
    public void onEvent(String msg) {
        events.add(msg);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed and the real port is read back through port(), so the URL below follows
        // whatever port the server got.
        server = RecordServer.start(0);
        SPUtils.getInstance().put("server_url", "http://localhost:" + server.port() + "/");
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time-of-day fields. Without it, day would carry the current clock
        // time and the 00:00:00 strings asserted below would not match.
        c.clear();
        c.set(2024, Calendar.MAY, 31);
        day = c.getTimeInMillis();
        EventUtils.eventBus.register(this);
    }

    @After
    public void tearDown() {
        EventUtils.eventBus.unregister(this);
        server.stop();
    }

    /**
     * Clears got first so a previous answer cannot end the wait, then sends an hourly-work query
     * for start..end and returns what cb stored.
     */
    Object fetchHourly(long start, long end) {
        got = null;
        NetUtils.getHourlyWork("", start, end, cb);
        TestWait.until(() -> got != null);
        return got;
    }

    // a 2 h WORK day shift on that day
    static Overtime dayShift(long day) {
        Overtime o = new Overtime();
        o.date = day + "";
        o.type = "WORK";
        o.classes = "DAY_SHIFT";
        o.time = "2024-05-31 18:00:00";
        o.hour = 2;
        return o;
    }

    @Test
    public void hourlyRecordReachesServerAndComesBackBySpan() {
        HourlyWorkBean b = new HourlyWorkBean();
        b.setId("h1");
        b.setTime(day + "");
        b.setWorkTime(3.5);
        b.setPrice(new BigDecimal("12.5"));
        UploadManager.uploadHourlyWork(b);
        TestWait.until(() -> !events.isEmpty());
        // assertSame: the posted event must be the very UPLOAD_SUCCESS_HOURLY string object, not
        // just an equal string.
        assertSame(UploadManager.UPLOAD_SUCCESS_HOURLY, events.get(0));
        assertEquals(day + "", b.getTime());

        // A span whose start and end are both day still returns the record stamped day.
        List<HourlyWorkBean> rows = ((HourlyWorkResult.Data) fetchHourly(day, day)).getRows();
        assertEquals(1, rows.size());
        assertEquals("h1", rows.get(0).getId());
        // The server answers with the time as yyyy-MM-dd HH:mm:ss rather than epoch ms.
        assertEquals("2024-05-31 00:00:00", rows.get(0).getTime());
        assertEquals(new BigDecimal("12.5"), rows.get(0).getPrice());
        // A span starting 1 ms after day and ending 24 h later excludes the record stamped exactly
        // day.
        assertTrue(((HourlyWorkResult.Data) fetchHourly(day + 1, day + 86400000L)).getRows().isEmpty());
    }

    @Test
    public void overtimeRecordComesBackInServerFormats() {
        Overtime o = dayShift(day);
        UploadManager.uploadOvertime(o);
        o.hour = 3;   // changed the same day: the server keeps one record per day and type
        UploadManager.uploadOvertime(o);
        assertEquals(day + "", o.date);

        // one request thread: the query runs after the uploads
        NetUtils.getOverTimeList("", day, day, cb);
        TestWait.until(() -> got != null);
        List<Overtime> list = (List<Overtime>) got;
        assertEquals(1, list.size());
        // The date comes back as yyyy-MM-dd and the hour as 3, so the second upload replaced the
        // first rather than adding a row.
        assertEquals("2024-05-31", list.get(0).getDate());
        assertEquals("2024-05-31 18:00:00", list.get(0).getTime());
        assertEquals(3, list.get(0).getHour());
    }

    @Test
    public void elseFragmentCountsServerRecords() {   // nothing local: the local path would show 0天
        Overtime o = dayShift(day);
        UploadManager.uploadOvertime(o);
        ElseFragment f = new ElseFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Setting the shared span to the single day makes the fragment count again. With no local
        // records, 1天 can only come from the uploaded record.
        StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA.setValue(new TimeSpace(day, day));
        TextView dayShift = f.getView().findViewById(R.id.day_shift);
        TestWait.until(() -> "1天".equals(dayShift.getText().toString()));
    }

    @Test
    public void screensShowServerRows() {
        long today = DateUtils.longTo00(System.currentTimeMillis());
        HourlyWorkBean b = new HourlyWorkBean();   // from another device: only on the server
        b.setId("server-only");
        b.setTime(today + "");
        b.setWorkTime(2);
        b.setPrice(new BigDecimal("15"));
        UploadManager.uploadHourlyWork(b);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentTab(1);
        HourWorkActivity add = Robolectric.buildActivity(HourWorkActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.work_hours)).setText("1");
        ((EditText) add.findViewById(R.id.work_price)).setText("10");
        add.findViewById(R.id.work_save).performClick();   // uploaded, then UPLOAD_SUCCESS_HOURLY reloads
        TextView price = main.findViewById(R.id.header_hour_work_month_price);
        // 40.00 needs both rows: the server-only one (2 h × 15 = 30) and the one saved here (1 h ×
        // 10 = 10).
        TestWait.until(() -> "40.00".equals(price.getText().toString()));
        // The server-only row has also been stored in the local DB, with its epoch-ms time intact.
        assertEquals(today + "", DB.workDao().selectId("server-only").getTime());

        Overtime o = dayShift(today);
        UploadManager.uploadOvertime(o);
        StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA.setValue(new TimeSpace(today, today));
        RecyclerView work = Robolectric.buildActivity(TimeMonthInfoListActivity.class).setup().get()
                .findViewById(R.id.work_list).findViewById(R.id.time_list_recycler);
        TestWait.until(() -> work.getAdapter().getItemCount() == 1);
    }

    @Test
    public void monthListPutsTheLaterRecordOfADayFirst() {
        UploadManager.uploadOvertime(dayShift(day));   // the server answers this one first
        Overtime later = dayShift(day);
        later.type = "ALL";
        later.time = "2024-05-31 20:00:00";
        later.hour = 3;
        UploadManager.uploadOvertime(later);
        StatisticsAllViewFragment.TIME_SPACE_LIVE_DATA.setValue(new TimeSpace(day, day));
        RecyclerView work = Robolectric.buildActivity(TimeMonthInfoListActivity.class).setup().get()
                .findViewById(R.id.work_list).findViewById(R.id.time_list_recycler);
        TestWait.until(() -> work.getAdapter().getItemCount() == 2);
        // Both records fall on the same day. The later one (20:00, hour 3) is first in the adapter
        // even though the server answers the other first.
        assertEquals(3, ((TimeInfoListAdapter) work.getAdapter()).getData().get(0).hour);
    }

    @Test
    public void httpErrorOrStoppedServerEndsInOnError() {
        // The server does not serve this path, and the HTTP error must end in onError.
        SPUtils.getInstance().put("server_url", "http://localhost:" + server.port() + "/none/");
        NetUtils.getOverTimeList("", day, day, cb);
        TestWait.until(() -> error != null);

        SPUtils.getInstance().put("server_url", "http://localhost:" + server.port() + "/");
        // With the server stopped, both request kinds must fail into onError. error is cleared
        // before each one so the earlier failure cannot satisfy the wait.
        server.stop();
        error = null;
        NetUtils.getHourlyWork("", day, day, cb);
        TestWait.until(() -> error != null);
        error = null;
        NetUtils.getOverTimeList("", day, day, cb);
        TestWait.until(() -> error != null);
    }
}
