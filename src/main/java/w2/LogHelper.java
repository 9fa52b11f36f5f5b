/*
 * Builds log tags from simple class names and writes error lines through android.util.Log.
 */
package w2;

import android.util.Log;

/**
 * Log helpers.
 */
public class LogHelper {

    public static String tag(Class<?> type) {
        return type.getSimpleName();
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
