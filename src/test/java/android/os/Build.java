package android.os;

/**
 * Test class path only. RxJava 1.1.0 reads android.os.Build$VERSION.SDK_INT through the system
 * class loader, where the provided android-all jar's Build fails its static init (no native
 * SystemProperties outside Robolectric's sandbox) and breaks rx.schedulers.Schedulers for good.
 * This class stands before android-all there; the sandbox still loads android-all's own Build.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
