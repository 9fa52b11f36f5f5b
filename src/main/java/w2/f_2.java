package w2;

import android.util.Log;

/**
 * Log helpers.
 */
public class f_2 {

    public static String e(Class<?> type) {
        return type.getSimpleName();
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
