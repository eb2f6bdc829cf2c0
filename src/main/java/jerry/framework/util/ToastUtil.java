package jerry.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import jerry.framework.context.CustomApplication;

/**
 * Toasts on the application context. Callable from any thread: off the main thread the toast is
 * posted to the main looper.
 */
public class ToastUtil {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CustomApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mHandler.post(show);
        }
    }

    /**
     * Shows an error message, such as a failed request's; an empty message shows nothing.
     */
    public static void toastError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
