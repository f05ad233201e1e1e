/*
 * Running main runs the Screens test through JUnitCore and exits with 0 on success, 1 otherwise.
 * Screens starts whatever activity the package's launch intent names, selects each pager tab in
 * turn, and prints the tab's title and then every visible non-empty text in that tab's view tree.
 */
package com.example.a14409.overtimerecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.a14409.overtimerecord.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity under Robolectric and prints what each tab shows. */
public class LaunchMain {
    public static void main(String[] args) {
        // The exit code lets a script see whether the run passed.
        System.exit(JUnitCore.runClasses(Screens.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screens {
        @Test
        public void show() throws Exception {
            // The launch intent comes from the manifest; without one, getComponent throws
            // NullPointerException.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            ViewPager pager = activity.findViewById(R.id.main_pager);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                ((MainActivity) activity).setCurrentTab(i);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== tab " + i + ": " + ((TextView) activity.findViewById(
                        new int[]{R.id.tab_home, R.id.tab_hour_work, R.id.tab_statistics, R.id.tab_video}[i])).getText());
                // A page with no view prints nothing, since print returns at once on null.
                print(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), "  ");
            }
        }

        private static void print(View v, String indent) {
            // A hidden or gone view skips its whole subtree.
            if (v == null || v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println(indent + ((TextView) v).getText());
            }
            // Children are visited depth first with the same indent, so the output is a flat list.
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    print(((ViewGroup) v).getChildAt(i), indent);
                }
            }
        }
    }
}
