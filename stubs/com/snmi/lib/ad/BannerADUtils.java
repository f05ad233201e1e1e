// Stand-in for the maker's banner-ad library (ad service not rebuilt): shows nothing.
package com.snmi.lib.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerADUtils {
    private static final BannerADUtils INSTANCE = new BannerADUtils();

    public static BannerADUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String codeId, ViewGroup container, int width, int height, boolean isVip, boolean refresh) {
    }
}
