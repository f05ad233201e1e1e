package com.example.a14409.overtimerecord.bean;

/** A span of epoch ms, bounds included. */
public class TimeSpace {
    public long startTime;
    public long endTime;

    public TimeSpace() {
    }

    public TimeSpace(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
