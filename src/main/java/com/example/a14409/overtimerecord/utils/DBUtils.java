/*
 * Wraps the overtime and wage DAOs reached through DB with static helpers for saving, deleting and
 * querying overtime entries. Inserting an entry also makes sure a zeroed wage-statistics row
 * exists for the key that Utils.obWageName derives from the entry's date. Type queries merge the
 * rows of the requested type with rows typed ALL and EMPTY. Leave rows are filled in before the
 * combined list goes to OvertimeSql.filterOverTimeByTime and is returned.
 */
package com.example.a14409.overtimerecord.utils;

import android.util.Log;

import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.entity.original.WageStatistics;
import com.example.a14409.overtimerecord.presenter.Constents;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBUtils {

    public static void updateOverTime(Overtime overTime) {
        DB.overtimeDao().upDate(overTime);
    }

    /**
     * Precondition: overTime.date must hold epoch milliseconds as a decimal string, or
     * Long.parseLong throws NumberFormatException, and that happens only after the overtime row is
     * already inserted. The returned id comes from the overtime insert, not from the wage insert.
     */
    public static long insertOverTime(Overtime overTime) {
        long indexID = DB.overtimeDao().insert(overTime);
        // 该月还没有工资统计时，先建一条全为 0 的记录
        if (DB.wageDao().select(Utils.obWageName(new Date(Long.parseLong(overTime.date)))) == null) {
            // Each amount field is stored as the text "0" rather than left null; monthtime is the
            // lookup key checked just above.
            WageStatistics statistics = new WageStatistics();
            statistics.monthtime = Utils.obWageName(new Date(Long.parseLong(overTime.date)));
            statistics.take_working = "0";
            statistics.Other_subsidies = "0";
            statistics.other_deductions = "0";
            statistics.leave_for_personal_affairs = "0";
            statistics.social_security = "0";
            statistics.accumulation_fund = "0";
            statistics.income_tax = "0";
            DB.wageDao().insert(statistics);
        }
        return indexID;
    }

    public static void delOverTime(List<Overtime> list) {
        DB.overtimeDao().del(list);
    }

    public static void delOverTime(Overtime overTime) {
        DB.overtimeDao().del(overTime);
    }

    /**
     * type is compared by name with Constents.OverTime_Type, and startData and endData go straight
     * to the DAO as range bounds. A type other than WORK or LEAVE adds no type-specific rows but
     * still gets the ALL and EMPTY rows.
     */
    public static List<Overtime> selectType(String type, long startData, long endData) {


        List<Overtime> list = new ArrayList<>();
        //工作
        if (type.equals(Constents.OverTime_Type.WORK.name())) {
            list.addAll(DB.overtimeDao().selectTypes(Constents.OverTime_Type.WORK.name(), startData, endData));
        }
        //放假
        else if (type.equals(Constents.OverTime_Type.LEAVE.name())) {
            List<Overtime> list1 = DB.overtimeDao().selectTypes(Constents.OverTime_Type.LEAVE.name(), startData, endData);
            if (list1 != null && list1.size() > 0) {
                for (Overtime o : list1
                ) {
                    Log.i("snmitest", "erictest" + o.toString());
                    // A leave row whose leave hour and minute add up to 0 while its ordinary hour
                    // and minute do not gets location, remark, hours, minutes and hourly money
                    // copied into the leave fields. For example, leave 0+0 with hour 3 and minute
                    // 30 ends up as leave 3 h 30 min. This changes the objects in memory only;
                    // nothing here saves it.
                    int leave = o.getLeaveHour() + o.getLeaveMinute();
                    int xx = o.getHour() + o.getMinute();
                    if (leave == 0 && xx > 0) {
                        o.setLeaveLocation(o.getLocation());
                        o.setLeaveRemake(o.getRemake());
                        o.setLeaveHour(o.getHour());
                        o.setLeaveMinute(o.getMinute());
                        o.setLeaveHourMoney(o.getHourMoney());
                        list.add(o);
                    } else {
                        list.add(o);
                    }

                }
            }

        }

        //all
        list.addAll(DB.overtimeDao().selectTypes(Constents.OverTime_Type.ALL.name(), startData, endData));
        //空值
        list.addAll(DB.overtimeDao().selectTypes(Constents.OverTime_Type.EMPTY.name(), startData, endData));
        return OvertimeSql.filterOverTimeByTime(list);

    }

    public static List<Overtime> selectMultipleAndType(String type, long startData, long endData) {
        return DB.overtimeDao().selectMultipleAndTypes(type, Constents.OverTime_Type.LEAVE.name(), startData, endData);
    }

    /**
     * Counts WORK or LEAVE rows only; unlike selectType it adds no ALL or EMPTY rows, and any
     * other type returns 0 without querying.
     */
    public static long selectTypeSize(String type, long startData, long endData) {
        if (type.equals(Constents.OverTime_Type.WORK.name())) {
            return DB.overtimeDao().selectTypesSize(Constents.OverTime_Type.WORK.name(), startData, endData);
        } else if (type.equals(Constents.OverTime_Type.LEAVE.name())) {
            return DB.overtimeDao().selectTypesSize(Constents.OverTime_Type.LEAVE.name(), startData, endData);
        }
        return 0;
    }

}
