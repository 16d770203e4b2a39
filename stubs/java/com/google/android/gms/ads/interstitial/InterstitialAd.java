// Stand-in for Google Mobile Ads (not served by the registries here): no ad network, so no ad is ever given.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No fill: the stand-in has no ad for unit '" + adUnitId + "'"));
    }

    public abstract void show(Activity activity);
}
