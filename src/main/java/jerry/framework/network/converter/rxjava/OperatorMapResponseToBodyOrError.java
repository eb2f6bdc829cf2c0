/*
 * Turns a stream of Retrofit responses into a stream of their bodies, and turns every failure into
 * an ErrorResponse carrying a code from HttpResponse and a localized message. call wraps the
 * caller's subscriber: onStart checks connectivity, onNext records the server and device clocks
 * and then either forwards the body or emits an error, and onError maps transport exceptions
 * through operateThrowable. For HTTP 400 the JSON "error" field becomes the message, and three
 * particular server messages also post an InvalidTokenEvent. A refused connection posts a
 * ConnectedFailedEvent.
 */
package jerry.framework.network.converter.rxjava;

import android.content.Context;
import android.text.TextUtils;

import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import jerry.framework.R;
import jerry.framework.context.CustomApplication;
import jerry.framework.event.ConnectedFailedEvent;
import jerry.framework.event.InvalidTokenEvent;
import jerry.framework.network.request.ErrorResponse;
import jerry.framework.network.request.HttpResponse;
import jerry.framework.util.AppUtil;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Transforms a {@link Response} into either its body or raises an {@link ErrorResponse} to the
 * subscriber.
 */
final class OperatorMapResponseToBodyOrError<T>
        implements Observable.Operator<T, Response<T>> {
    /**
     * One shared object serves every element type, because the class keeps no per-type state;
     * instance() only casts it.
     */
    private static final OperatorMapResponseToBodyOrError<Object> INSTANCE = new OperatorMapResponseToBodyOrError<>();

    /**
     * Set when the class initializes INSTANCE, so CustomApplication must already exist before this
     * class is first used.
     */
    private Context mContext = CustomApplication.getInstance();

    @SuppressWarnings("unchecked") // Safe because there are no type variables.
    static <R> OperatorMapResponseToBodyOrError<R> instance() {
        return (OperatorMapResponseToBodyOrError<R>) INSTANCE;
    }

    @Override
    public Subscriber<? super Response<T>> call(final Subscriber<? super T> subscriber) {
        return new Subscriber<Response<T>>() {
            @Override
            public void onStart() {
                subscriber.onStart();

                // When the device is offline, the subscriber gets HTTP_HAVE_NOT_NETWORK right
                // after onStart, with the connect-timeout text as its message, and the request is
                // cancelled.
                if (!AppUtil.isNetworkAvailable()) {
                    subscriber.onError(new ErrorResponse(HttpResponse.HTTP_HAVE_NOT_NETWORK,
                            CustomApplication.getInstance().getString(R.string.error_server_connect_time_out)));
                    unsubscribe();
                }
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport failures such as timeouts or refused connections reach the caller only
                // as ErrorResponse values.
                subscriber.onError(operateThrowable(throwable));
            }

            @Override
            public void onNext(Response<T> tHttpResponse) {
                try {
                    // Stores the server's Date header and the local clock together. A missing Date
                    // header makes getDate return null, so the call throws; the exception is only
                    // logged, and the response is still handled below.
                    CustomApplication.getInstance().mServerTime = tHttpResponse.headers().getDate("Date").getTime();
                    CustomApplication.getInstance().mTabletTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isSuccess is true only for 2xx status codes.
                if (tHttpResponse.isSuccess()) {
                    T response = tHttpResponse.body();
                    if (response != null) {
                        subscriber.onNext(response);
                    } else {
                        // A 2xx response with no body, such as a 204, is reported as
                        // HTTP_SYSTEM_EXCEPTION through operateThrowable(null).
                        subscriber.onError(operateThrowable(null));
                    }
                } else {
                    // Only a 400 response is parsed for a server message; any other non-2xx code
                    // gets a generic error.
                    if (tHttpResponse.code() == 400) {
                        try {
                            // Reads the whole error body. For example, {"error":"x"} yields
                            // ErrorResponse(HTTP_ERROR_COED, "x"), while a body that is not JSON
                            // throws JSONException and falls to the catch below.
                            String error = tHttpResponse.errorBody().string();
                            JSONObject jsonObject = new JSONObject(error);
                            if (jsonObject.has("error") && !TextUtils.isEmpty(jsonObject.getString("error"))) {
                                String serverError = jsonObject.getString("error");

                                subscriber.onError(new ErrorResponse(HttpResponse.HTTP_ERROR_COED, serverError));

                                // The error is delivered first; then, for any of these three exact
                                // server messages, an InvalidTokenEvent is posted for listeners.
                                if (TextUtils.equals(serverError, "无效Token") ||
                                        TextUtils.equals(serverError, "您已被禁用") ||
                                        TextUtils.equals(serverError, "用户不存在")) {
                                    EventBus.getDefault().post(new InvalidTokenEvent());
                                }
                            } else {
                                subscriber.onError(new ErrorResponse(HttpResponse.HTTP_ERROR_COED, mContext.getString(R.string.error_system_exception)));
                            }
                        } catch (JSONException | IOException e) {
                            subscriber.onError(new ErrorResponse(HttpResponse.HTTP_ERROR_COED, mContext.getString(R.string.error_system_exception)));

                            e.printStackTrace();
                        }
                    } else {
                        String errorMsg = mContext.getString(R.string
                                .error_server_connect_time_out);
                        // An ErrorResponse matches none of the exception types checked in
                        // operateThrowable. A 500 response therefore reaches the caller as
                        // HTTP_SYSTEM_EXCEPTION with the connect-timeout text, not as
                        // HTTP_ERROR_COED.
                        subscriber.onError(operateThrowable(new ErrorResponse(HttpResponse
                            .HTTP_ERROR_COED, errorMsg)));
                    }
                }

                // Completion is signalled after every response, whichever branch above ran.
                subscriber.onCompleted();
            }
        };
    }

    /**
     * Maps a throwable to an error code. A connect timeout gives HTTP_REQUEST_TIMEOUT, a refused
     * connection gives HTTP_SERVER_UNVAILABLE and posts ConnectedFailedEvent, a read timeout gives
     * HTTP_RESPONSE_TIMEOUT, and anything else, or null, gives HTTP_SYSTEM_EXCEPTION. Every result
     * uses the connect-timeout text as its message.
     */
    private Throwable operateThrowable(Throwable throwable) {
        ErrorResponse result;
        if (throwable != null) {
            KLog.e(throwable.getMessage());

            String errorMsg = CustomApplication.getInstance().getString(R.string.error_server_connect_time_out);

            if (throwable instanceof ConnectTimeoutException) {
                result = new ErrorResponse(HttpResponse.HTTP_REQUEST_TIMEOUT, errorMsg);
            } else if (throwable instanceof ConnectException) {
                result = new ErrorResponse(HttpResponse.HTTP_SERVER_UNVAILABLE, errorMsg);

                EventBus.getDefault().post(new ConnectedFailedEvent());
            } else if (throwable instanceof SocketTimeoutException) {
                result = new ErrorResponse(HttpResponse.HTTP_RESPONSE_TIMEOUT, errorMsg);
            } else {
                result = new ErrorResponse(HttpResponse.HTTP_SYSTEM_EXCEPTION, errorMsg);
            }
        } else {
            result = new ErrorResponse(HttpResponse.HTTP_SYSTEM_EXCEPTION, CustomApplication.getInstance().getString(R.string.error_server_connect_time_out));
        }

        return result;
    }

    private String readContent(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);

        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }
}
