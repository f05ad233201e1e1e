// Stand-in for the maker's device-id helper com.snmi.oaid.DevicesUtil (not served): a random id made once and kept in the app's settings.
package com.snmi.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

public class DevicesUtil {
    public static String getOaid() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        return id;
    }
}
