// Stand-in for android.util.Log, whose real code needs Android: lets HttpUtils.main run on a plain JVM. Robolectric loads the real one.
package android.util;

public final class Log {
    public static int i(String tag, String msg) {
        // Prints to stderr and returns 0; Android's Log.i writes to logcat and returns the bytes
        // written.
        System.err.println(tag + ": " + msg);
        return 0;
    }
}
