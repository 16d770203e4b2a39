// Stand-in for Google Mobile Ads (not served by the registries here): no ad network, so no ad is ever given.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
