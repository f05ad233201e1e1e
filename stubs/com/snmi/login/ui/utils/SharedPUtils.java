// Stand-in for the maker's sign-in settings com.snmi.login.ui.utils.SharedPUtils (not served): the user and VIP state in the app's settings.
package com.snmi.login.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.TimeUtils;
import com.snmi.login.ui.bean.UserBean;

public class SharedPUtils {
    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /** expire: "yyyy/MM/dd HH:mm:ss" */
    public static void setVipExpire(Context c, String expire) {
        sp(c).edit().putString("vipExpire", expire).apply();
    }

    public static void setIsVip(Context c, boolean vip) {
        sp(c).edit().putBoolean("isVip", vip).apply();
    }

    /** VIP only while the flag is set and the stored expiry is still ahead (no expiry: not VIP). */
    public static boolean getIsVip(Context c) {
        return sp(c).getBoolean("isVip", false) && System.currentTimeMillis()
                < TimeUtils.string2Millis(sp(c).getString("vipExpire", ""), "yyyy/MM/dd HH:mm:ss");
    }

    public static void setUserLogin(Context c, UserBean.User user) {
        sp(c).edit().putString("userid", user.getUserid()).apply();
    }

    public static boolean getUserSuccess(Context c) {
        return sp(c).contains("userid");
    }

    /** null when nobody is signed in. */
    public static UserBean.User getUserLogin(Context c) {
        if (!getUserSuccess(c)) return null;
        UserBean.User user = new UserBean.User();
        user.setUserid(sp(c).getString("userid", ""));
        return user;
    }
}
