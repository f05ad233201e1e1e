// Stand-in for the maker's splash-ad helper com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack (not served): there is no splash-ad loop, so pausing it does nothing.
package com.snmi.lib.ui.splash;

public class SplashActivityLifecycleCallBack {
    public static void apuseLoop() {
    }
}
