// Stand-in for the maker's com.snmi.baselibrary.activity.BaseActivity (not served): runs a one-shot lifecycle callback on its own resume.
package com.snmi.baselibrary.activity;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    private Application.ActivityLifecycleCallbacks baseLife;

    public void setBaseLife(Application.ActivityLifecycleCallbacks life) {
        baseLife = life;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseLife != null) baseLife.onActivityResumed(this);
    }
}
