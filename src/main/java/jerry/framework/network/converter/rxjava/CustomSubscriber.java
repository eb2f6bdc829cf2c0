/*
 * Base RxJava subscriber: completion does nothing, and every subclass must handle each value and
 * every error itself.
 */
package jerry.framework.network.converter.rxjava;

import rx.Subscriber;

public abstract class CustomSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public abstract void onError(Throwable e);

    @Override
    public abstract void onNext(T httpResponse);
}
