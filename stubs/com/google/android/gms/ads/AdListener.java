// Stand-in for the ads SDK (play-services-ads): the callbacks an ad reports to; no ad ever loads,
// so nothing calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
