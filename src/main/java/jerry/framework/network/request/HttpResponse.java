/*
 * Declares the numeric codes that ErrorResponse carries, and a generic response shape made of a
 * typed data payload and an error string.
 */
package jerry.framework.network.request;

public class HttpResponse<T> {

    /**
     * 正确返回结果
     */
    public static final int HTTP_OK_COED = 0;

    /**
     * 通用异常
     */
    public static final int HTTP_ERROR_COED = -1;

    /**
     * 当前无网络连接
     */
    public static final int HTTP_HAVE_NOT_NETWORK = 273;

    /**
     * 请求超时
     */
    public static final int HTTP_REQUEST_TIMEOUT = 546;

    /**
     * 响应超时
     */
    public static final int HTTP_RESPONSE_TIMEOUT = 819;

    /**
     * 服务器连接失败
     */
    public static final int HTTP_SERVER_UNVAILABLE = 1092;

    /**
     * 系统异常
     */
    public static final int HTTP_SYSTEM_EXCEPTION = 1365;

    public T data;
    public String error;
}
