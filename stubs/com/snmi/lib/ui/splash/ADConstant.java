// Stand-in for the maker's ad slot ids (ad service not rebuilt): a placeholder banner slot.
package com.snmi.lib.ui.splash;

public class ADConstant {
    public static final String CSJ_BANNER_MESSAGE_ID = "banner";
}
