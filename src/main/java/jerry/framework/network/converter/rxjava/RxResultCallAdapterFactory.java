/*
 * Retrofit asks get about each service method. For Observable<T> it returns an adapter whose cold
 * Observable runs the request once per subscription. Order matters in adapt: subscribeOn puts the
 * blocking execute on the io scheduler, and the lift sits before observeOn, so mapping the
 * Response to a body or an error also runs there. Only the final results cross to the main thread.
 */
package jerry.framework.network.converter.rxjava;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Adapts service methods returning Observable&lt;T&gt;: the call runs on the io scheduler, its
 * Response becomes the body T or an ErrorResponse (OperatorMapResponseToBodyOrError), and
 * subscribers hear about it on the main thread.
 */
public final class RxResultCallAdapterFactory extends CallAdapter.Factory {

    public static RxResultCallAdapterFactory create() {
        return new RxResultCallAdapterFactory();
    }

    private RxResultCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null tells Retrofit to try the next call adapter factory.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // The return type must name its type argument, as in Observable<User>; a raw Observable is
        // not a ParameterizedType, so this cast throws.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Observable<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <R> Observable<?> adapt(Call<R> call) {
                return Observable.create(new CallOnSubscribe<>(call))
                        .lift(OperatorMapResponseToBodyOrError.<R>instance())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Executes a fresh clone of the call for each subscriber and emits its Response; unsubscribing
     * cancels the request.
     */
    private static final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
        private final Call<T> originalCall;

        CallOnSubscribe(Call<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        public void call(Subscriber<? super Response<T>> subscriber) {
            // A Retrofit Call can run only once, so every subscription executes its own clone.
            final Call<T> call = originalCall.clone();
            // Registered before execute, so unsubscribing while the request blocks cancels it.
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    call.cancel();
                }
            }));
            try {
                Response<T> response = call.execute();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                }
            } catch (Throwable t) {
                // Fatal errors such as VirtualMachineError are rethrown instead of reaching
                // onError.
                Exceptions.throwIfFatal(t);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(t);
                }
                // Stops here so that onCompleted never follows onError.
                return;
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        }
    }
}
