package com.example.a14409.overtimerecord.utils;

import com.example.a14409.overtimerecord.entity.original.Overtime;
import com.example.a14409.overtimerecord.presenter.Constents.OverTime_Type;

public class ServiceUtils {

    /** WORK, ALL or EMPTY (an unknown type counts as EMPTY) */
    public static boolean isWorkType(Overtime o) {
        return OverTime_Type.getInstance(o.getType()) != OverTime_Type.LEAVE;
    }

    /** LEAVE, or ALL/EMPTY with leave time above 0 */
    public static boolean isLeaveType(Overtime o) {
        OverTime_Type t = OverTime_Type.getInstance(o.getType());
        return t == OverTime_Type.LEAVE || t != OverTime_Type.WORK && o.getLeaveHour() + o.getLeaveMinute() > 0;
    }
}
