package jerry.framework.context;

import android.app.Application;

import jerry.framework.util.ActivityStack;

/**
 * Application base: holds the process-wide instance and the server clock pair from the latest
 * response. The HTTP client is not created here; the app hands its interceptor to CustomClient
 * right after super.onCreate().
 */
public class CustomApplication extends Application {
    private static CustomApplication mInstance;
    /**
     * Server time from the last response's Date header, and the local time it was read at. Their
     * difference is the server clock offset that CommUtil.getCurrNetTime applies.
     */
    public long mServerTime;
    public long mTabletTime;

    public static CustomApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Lets ActivityStack see every activity without each one registering itself.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
