/*
 * Room entity for one day's record in the Overtime table. Overtime fields (hour, minute, location,
 * hourMoney, remake) and leave fields (leaveHour and the rest) sit side by side. OvertimeActivity
 * fills one group according to the record's type and zeroes hour and minute on a LEAVE record.
 * CalendarActivity folds a day's LEAVE record into that day's WORK record as ALL, for display
 * only.
 */
package com.example.a14409.overtimerecord.entity.original;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One day's overtime and/or leave record. */
@Entity
public class Overtime {
    /**
     * Zero until insert. Room then assigns the id, and OvertimeActivity copies it back onto the
     * object.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /** epoch ms of the day at 00:00 as text (server: "yyyy-MM-dd") */
    public String date;
    /** Constents.ChoiceClass name */
    public String classes;
    /** Constents.OverTime_Type name */
    public String type;
    /** when saved, "yyyy-MM-dd HH:mm:ss" */
    public String time;
    /**
     * Whole hours and minutes; OvertimeActivity truncates the typed values with an int cast before
     * storing them here.
     */
    public int hour;
    public int minute;
    /** Constents.OverTime name */
    public String location;
    public String remake;
    /**
     * Pay per hour for the overtime. The form prefills it from the settings key of the chosen
     * OverTime kind, and the user can change it.
     */
    public double hourMoney;
    /**
     * When both leave fields are 0 on a LEAVE record, CalendarActivity takes the leave length from
     * hour and minute instead.
     */
    public int leaveHour;
    public int leaveMinute;
    public String leaveLocation;
    public String leaveRemake;
    public double leaveHourMoney;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getClasses() { return classes; }
    public void setClasses(String classes) { this.classes = classes; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getRemake() { return remake; }
    public void setRemake(String remake) { this.remake = remake; }
    public double getHourMoney() { return hourMoney; }
    public void setHourMoney(double hourMoney) { this.hourMoney = hourMoney; }
    public int getLeaveHour() { return leaveHour; }
    public void setLeaveHour(int leaveHour) { this.leaveHour = leaveHour; }
    public int getLeaveMinute() { return leaveMinute; }
    public void setLeaveMinute(int leaveMinute) { this.leaveMinute = leaveMinute; }
    public String getLeaveLocation() { return leaveLocation; }
    public void setLeaveLocation(String leaveLocation) { this.leaveLocation = leaveLocation; }
    public String getLeaveRemake() { return leaveRemake; }
    public void setLeaveRemake(String leaveRemake) { this.leaveRemake = leaveRemake; }
    public double getLeaveHourMoney() { return leaveHourMoney; }
    public void setLeaveHourMoney(double leaveHourMoney) { this.leaveHourMoney = leaveHourMoney; }

    @Override
    public String toString() {
        // Puts both field groups on one line so a single record reads whole in logs.
        return "Overtime{id=" + id + ", date=" + date + ", type=" + type + ", classes=" + classes
                + ", " + hour + "h" + minute + "m " + location + " x" + hourMoney + " " + remake
                + ", leave " + leaveHour + "h" + leaveMinute + "m " + leaveLocation + " x" + leaveHourMoney + " " + leaveRemake
                + ", time=" + time + "}";
    }
}
