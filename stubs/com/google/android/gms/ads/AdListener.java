/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads, not served here).
 * The ad stand-in never has an ad, so only onAdFailedToLoad is ever reported.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
