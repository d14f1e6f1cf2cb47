/*
 * Stand-in for the StartApp SDK ad class, which no registry here serves. It shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
    }
}
