/*
 * Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves. A
 * request carries nothing: the stand-in ad views never load an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
