/*
 * Stand-in for the Google Mobile Ads SDK banner view, which no registry here serves. It is an empty
 * view group that a layout can hold, taking no room while it holds no ad; it never loads one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
