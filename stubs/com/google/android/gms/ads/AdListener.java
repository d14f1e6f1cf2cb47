/*
 * Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves. Ad
 * services are not rebuilt: this stand-in never loads an ad, so no listener method is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
