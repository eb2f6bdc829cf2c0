/*
 * Converts dp to pixels and reads the screen size in pixels from the context's display metrics.
 */
package jerry.framework.util;

import android.content.Context;

/**
 * 尺寸工具类
 */
public class DimenUtil {

    private DimenUtil() {
    }

    /**
     * dp to px, rounded: 70dp at density 3 gives 210.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; -1dp at
        // density 3 gives -2.5, cut to -2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        // Both sizes follow the current orientation, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
