/*
 * Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves: only the
 * banner size that the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
