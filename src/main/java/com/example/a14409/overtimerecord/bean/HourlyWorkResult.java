/*
 * Holds the JSON answer of an hourly-work query: Gson fills data and its rows, and
 * NetUtils.getHourlyWork passes only the Data on to its caller.
 */
package com.example.a14409.overtimerecord.bean;

import com.example.a14409.overtimerecord.entity.original.HourlyWorkBean;

import java.util.List;

/** The server's answer to an hourly-work query. */
public class HourlyWorkResult {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        List<HourlyWorkBean> rows;

        public List<HourlyWorkBean> getRows() {
            return rows;
        }
    }
}
