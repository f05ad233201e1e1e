/*
 * Hosts a KsAdSDK content page as a child fragment. On view creation it registers on the shared
 * event bus, reads an optional CHANNEL argument and finds the status TextViews. It then loads the
 * content page for a KsScene and places that page's fragment in R.id.container. Page and video
 * listeners log every event and write the item position, material type and status into the
 * TextViews. The event-bus messages "stopvideo" and "showvideo" hide and show the child fragment.
 * onResume and onPause time each visible stretch and report its length through ApiUtils.
 */
package com.example.a14409.overtimerecord.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.ViewUtils;
import com.google.common.eventbus.Subscribe;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.snmi.baselibrary.utils.ApiUtils;

public class VidioFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments.
     */
    private String CHANNEL;
    private KsContentPage mKsContentPage;
    private Fragment mKsContentFragment;
    private TextView mItemType;
    private TextView mItemPosition;
    private TextView mItemPageStatus;
    private TextView mItemVideoStatus;
    /**
     * Set on every resume. onPause measures the visible time from this value.
     */
    private long mTime;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        return inflater.inflate(R.layout.activity_test_emptycontainer, null);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unregistered in onDestroy. Messages arrive through handleEventMessage.
        EventUtils.eventBus.register(VidioFragment.this);


        ViewUtils.configTitle(view);
        if(getArguments()!=null) {
            CHANNEL = getArguments().getString("CHANNEL");
        }
        initView(view);
        initContentPage();
    }
    @Override
    public void onResume() {
        super.onResume();
        mTime = System.currentTimeMillis();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Precision 3 stops at minutes, so a stay under a minute yields an empty string. For
        // example, 45 seconds is empty here, and the retry with precision 4 includes seconds.
        String pause = TimeUtils.getFitTimeSpan(System.currentTimeMillis(), mTime, 3);
        if(TextUtils.isEmpty(pause)){
            pause = TimeUtils.getFitTimeSpan(System.currentTimeMillis(), mTime, 4);
        }
        // The report key is "video:" followed by the span text, so each distinct duration string
        // forms its own key.
        ApiUtils.report("video:" + pause);
    }

    private void initView(View view) {
        // The floating layout is hidden, so the status TextViews still receive updates but are not
        // shown.
        view.findViewById(R.id.test_floating_layout).setVisibility(View.GONE);
        mItemType = view.findViewById(R.id.item_type);
        mItemPosition = view.findViewById(R.id.item_position);
        mItemPageStatus = view.findViewById(R.id.item_page_status);
        mItemVideoStatus = view.findViewById(R.id.item_video_status);
    }

    private void initContentPage() {
        KsScene scene = new KsScene.Builder(Long.valueOf("0000000000")).build();
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        // The same fragment instance is added by showContentPage and later hidden or shown by
        // handleEventMessage.
        mKsContentFragment = mKsContentPage.getFragment();
        // Listeners are attached before the fragment is added, so events from the first page are
        // caught.
        initListener();
        showContentPage();
    }

    private void showContentPage() {
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.container, mKsContentFragment).commitAllowingStateLoss();
    }

    private void initListener() {
        mKsContentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "页面Enter");
                setFloatingPageStatus(contentItem, "Enter");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "页面Resume");
                setFloatingPageStatus(contentItem, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "页面Pause");
                setFloatingPageStatus(contentItem, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "页面Leave");
                setFloatingPageStatus(contentItem, "Leave");
            }
        });
        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "视频PlayStart");
                setFloatingVideoStatus("PlayStart");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "视频PlayPaused");
                setFloatingVideoStatus("PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "视频PlayResume");
                setFloatingVideoStatus("PlayResume");
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position+ "视频PlayCompleted");
                setFloatingVideoStatus("PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                Log.e("ContentPage", "position: " + contentItem.position+ "视频PlayError");
                setFloatingVideoStatus("PlayError");
            }
        });
    }

    /**
     * Updates position, type and page status on each page callback. The video status keeps
     * whatever the last video callback wrote.
     */
    private void setFloatingPageStatus(KsContentPage.ContentItem contentItem, String status) {
        mItemPosition.setText("item position: " + contentItem.position);
        String materialType = null;
        // Any materialType other than 1, 2 or 3 is shown as unknown.
        if (contentItem.materialType == 1) {
            materialType = "content";
        } else if (contentItem.materialType == 2) {
            materialType = "ad";
        } else if (contentItem.materialType == 3) {
            materialType = "third ad";
        } else {
            materialType = "unknown";
        }
        mItemType.setText("item type: " + materialType);

        mItemPageStatus.setText("item page: " + status);
    }

    private void setFloatingVideoStatus(String status) {
        mItemVideoStatus.setText("item videoStatus: " + status);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.eventBus.unregister(VidioFragment.this);
    }
    @Subscribe
    public void handleEventMessage(String msg) {
        // Messages that arrive before the content fragment exists are ignored, and strings other
        // than the two commands fall through.
        if(mKsContentFragment!=null){
            if (msg.equals("stopvideo")) {

                Log.i("snmitest","onPauseonPauseonPausestart11");
                // hide keeps the child fragment and its state attached, unlike remove, so a later
                // "showvideo" can bring it back.
                getChildFragmentManager().beginTransaction().hide(mKsContentFragment)
                        .commitAllowingStateLoss();

            }else if(msg.equals("showvideo")){

                getChildFragmentManager().beginTransaction().show(mKsContentFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

}
