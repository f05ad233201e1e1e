package com.example.a14409.overtimerecord.entity.original;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;

/** One hourly-work record. */
@Entity
public class HourlyWorkBean implements Serializable {
    /** made on the device (UUID), so server rows upsert by id */
    @PrimaryKey
    @NonNull
    public String id = "";
    /** local: epoch ms of the day at 00:00 as text; server: "yyyy-MM-dd HH:mm:ss" */
    public String time;
    public double workTime;
    /** price per hour, kept as text */
    public String price = "0";

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public double getWorkTime() { return workTime; }
    public void setWorkTime(double workTime) { this.workTime = workTime; }
    public BigDecimal getPrice() { return new BigDecimal(price); }
    public void setPrice(BigDecimal price) { this.price = price.toPlainString(); }

    @Override
    public String toString() {
        return "HourlyWorkBean{id=" + id + ", time=" + time + ", workTime=" + workTime + ", price=" + price + "}";
    }
}
