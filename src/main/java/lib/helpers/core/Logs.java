/*
 * Thin wrappers over android.util.Log: debug uses the caller's tag, while error always logs under
 * the fixed tag "Logs".
 */
package lib.helpers.core;

import android.util.Log;

public class Logs {
    private static final String TAG = "Logs";

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
