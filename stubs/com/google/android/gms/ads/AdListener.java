// Stand-in for the ad SDK's AdListener (ads are not served here): the callbacks the app overrides,
// with the empty bodies of the SDK's base class.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
