package jerry.framework.util;

import jerry.framework.context.CustomApplication;

/**
 * 通用工具类
 */
public class CommUtil {

    private CommUtil() {
    }

    /**
     * Current time on the server's clock: local now plus the offset measured at the last response
     * (server Date header minus local time then). Before any response the offset is 0.
     */
    public static long getCurrNetTime() {
        CustomApplication application = CustomApplication.getInstance();
        return System.currentTimeMillis() + (application.mServerTime - application.mTabletTime);
    }
}
