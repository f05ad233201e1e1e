/*
 * Room entity for one month's wage figures, each amount kept as text. The "yyyy-MM" month is the
 * primary key, so WageDao.select finds at most one row.
 */
package com.example.a14409.overtimerecord.entity.original;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A month's wage figures, keyed by "yyyy-MM". */
@Entity
public class WageStatistics {
    @PrimaryKey
    @NonNull
    public String monthtime = "";
    public String take_working;
    public String Other_subsidies;
    public String other_deductions;
    public String leave_for_personal_affairs;
    public String social_security;
    public String accumulation_fund;
    public String income_tax;
}
