// Stand-in for the Kuaishou content-page SDK com.kwad.sdk.api (not served): a plain placeholder page that reports its page and video events.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public interface PageListener {
        void onPageEnter(ContentItem item);
        void onPageResume(ContentItem item);
        void onPagePause(ContentItem item);
        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);
        void onVideoPlayPaused(ContentItem item);
        void onVideoPlayResume(ContentItem item);
        void onVideoPlayCompleted(ContentItem item);
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class ContentItem {
        public int position;
        public int materialType;
    }

    private PageListener pageListener;
    private VideoListener videoListener;
    private final PageFragment fragment = new PageFragment();

    KsContentPage() {
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener l) {
        pageListener = l;
    }

    public void setVideoListener(VideoListener l) {
        videoListener = l;
    }

    /** The placeholder page: one content item (position 0, material type 1 = content). */
    public static class PageFragment extends Fragment {
        KsContentPage page;
        private final ContentItem item = new ContentItem();
        private boolean entered;

        public PageFragment() {
            item.materialType = 1;
        }

        /**
         * This stub shows only a centred text label and one item that never changes, so position
         * stays 0 and onVideoPlayCompleted and onVideoPlayError are never called, whereas the
         * SDK's content page is a scrolling video feed.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("视频内容");
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!isHidden()) play();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (!isHidden()) pause();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!isResumed()) return;
            if (hidden) pause();
            else play();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // A page restored by the system has no listeners.
            if (page != null) page.pageListener.onPageLeave(item);
        }

        private void play() {
            if (page == null) return;
            if (entered) {
                page.pageListener.onPageResume(item);
                page.videoListener.onVideoPlayResume(item);
            } else {
                page.pageListener.onPageEnter(item);
                page.videoListener.onVideoPlayStart(item);
                entered = true;
            }
        }

        private void pause() {
            if (page == null) return;
            page.pageListener.onPagePause(item);
            page.videoListener.onVideoPlayPaused(item);
        }
    }
}
