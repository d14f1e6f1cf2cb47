/*
 * Shared static values: the AppUrl string, a preference key and a bitmap that any class can set or
 * read.
 */
package com.ixnoza.solution.facechanger.gallery;

import android.graphics.Bitmap;

public class Constants {

        public static String AppUrl="https://play.google.com/store/apps/details?id=com.example.app&hl=en";

    public static final String PREF_STRING_circular = "circular image";

    public static Bitmap staticBmp;

}
