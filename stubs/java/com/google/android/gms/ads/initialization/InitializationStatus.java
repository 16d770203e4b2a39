// Stand-in for Google Mobile Ads (not served by the registries here): no ad network, so no ad is ever given.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
