/*
 * A single instance, created when the class loads, writes notes at info level and exceptions at
 * error level with their stack trace, both under TAG.
 */
package crashlog;

import android.util.Log;

/** Writes crash notes and caught exceptions to the Android log. */
public class CrashLogger {

    public static final String TAG = "CrashLogger";
    private static final CrashLogger instance = new CrashLogger();

    public static CrashLogger getInstance() {
        return instance;
    }

    public void log(String message) {
        // String.valueOf turns a null message into the text null instead of throwing.
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
