// Stand-in for the Kuaishou content-page SDK com.kwad.sdk.api (not served): hands out placeholder content pages.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsAdSDK getLoadManager() {
        return new KsAdSDK();
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }
}
