/*
 * Process-wide static fields that activities share; LogoDesigner reads staticBmp and index and
 * reads and writes LOGOINDEX.
 */
package com.ixnoza.solution.facechanger;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class Util {

    public static String LOGOTEXT = null, LOGOINDEX = null;
    public static int index = 0;
    public static int COLOR = 270918;
    public static Bitmap staticBmp;
    public static String FONTPOS = null;
    public static Typeface typeface = null;
}
