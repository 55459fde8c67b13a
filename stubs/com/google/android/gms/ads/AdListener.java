/*
 * Stand-in for the ads SDK's listener (an ad service, not rebuilt here). The stand-in ads never
 * load, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
