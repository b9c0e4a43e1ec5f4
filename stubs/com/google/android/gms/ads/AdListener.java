// Stand-in for Google Mobile Ads' listener, which is not served here: onAdClosed() tells that
// the ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
