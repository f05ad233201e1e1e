/*
 * Hosts the four main tab fragments in a ViewPager that a row of tab buttons drives. Tapping a
 * button switches page without animation, and each page change re-selects the matching button. The
 * page listener also posts "stopvideo" on the event bus when leaving the video tab and "showvideo"
 * when entering it.
 */
package com.example.a14409.overtimerecord.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.ui.fragment.HourWorkFragment;
import com.example.a14409.overtimerecord.ui.fragment.OvertimeFragment;
import com.example.a14409.overtimerecord.ui.fragment.StatisticsAllViewFragment;
import com.example.a14409.overtimerecord.ui.fragment.VidioFragment;
import com.example.a14409.overtimerecord.utils.EventUtils;

/**
 * The four tabs: home, hourly work, statistics, video.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Position of VidioFragment in both fragments and tabIds; the two arrays must keep the same
     * order.
     */
    private static final int TAB_VIDEO = 3;
    private final int[] tabIds = {R.id.tab_home, R.id.tab_hour_work, R.id.tab_statistics, R.id.tab_video};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Fragment[] fragments = {new OvertimeFragment(), new HourWorkFragment(),
                new StatisticsAllViewFragment(), new VidioFragment()};
        viewPager = findViewById(R.id.main_pager);
        // Keeps every other page alive, so each fragment is created once and survives tab
        // switches.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        // The adapter hands back the same instances each time, so all four fragments exist from
        // the start.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Last selected page. It starts at 0 to match the first page shown.
            int current = 0;

            @Override
            public void onPageSelected(int position) {
                // Leaving the video tab is checked first. Moving from 3 to 0 posts stopvideo, 0 to
                // 3 posts showvideo, and 1 to 2 posts nothing.
                if (current == TAB_VIDEO) {
                    EventUtils.eventBus.post("stopvideo");
                } else if (position == TAB_VIDEO) {
                    EventUtils.eventBus.post("showvideo");
                }
                current = position;
                selectTabButton(position);
            }
        });
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
        }
        // The listener does not fire for the initial page, so the home button is selected here.
        selectTabButton(0);
    }

    /**
     * index must be a position in fragments, 0 to 3.
     */
    public void setCurrentTab(int index) {
        viewPager.setCurrentItem(index, false);
    }

    private void selectTabButton(int position) {
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == position);
        }
    }
}
