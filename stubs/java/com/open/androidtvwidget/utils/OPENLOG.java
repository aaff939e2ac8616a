// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.utils;

import android.util.Log;

/**
 * Stand-in for AndroidTVWidget's log helper, written for this project.
 */
public class OPENLOG {

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }
}
