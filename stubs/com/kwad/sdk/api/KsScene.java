// Stand-in for the Kuaishou content-page SDK com.kwad.sdk.api (not served): the scene of a content page (the slot id is not used).
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
