// Stand-in for the unserved cn.finalteam.rxgalleryfinal RxBusResultDisposable (RxGalleryFinal
// gallery): the subscriber a gallery hands its result event to, on the main thread. An exception
// thrown by onEvent is logged, not rethrown into the gallery.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }
}
