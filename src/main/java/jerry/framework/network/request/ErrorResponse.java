/*
 * Throwable that carries a numeric error code alongside its message.
 */
package jerry.framework.network.request;

public class ErrorResponse extends Throwable {
    public int code;
    public String msg;

    public ErrorResponse(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
