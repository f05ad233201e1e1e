/*
 * Starts LoginActivity from the given activity with a plain explicit intent.
 */
package com.example.a14409.overtimerecord.utils;

import android.app.Activity;
import android.content.Intent;

import com.snmi.login.ui.activity.LoginActivity;

public class UserUtils {

    public static void goToLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
