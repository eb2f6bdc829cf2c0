// Stand-in for the unserved cn.finalteam.rxgalleryfinal RxGalleryFinal (RxGalleryFinal gallery):
// builds a pick request and opens GalleryActivity, which asks the platform's picker for up to
// maxSize images and hands the picked ones, copied to files, to the subscribed disposable.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

public class RxGalleryFinal {
    /** The request GalleryActivity serves; one gallery is open at a time. */
    private static RxGalleryFinal sPending;

    private final Activity activity;
    private boolean multiple;
    private int maxSize = 1;
    private RxBusResultDisposable<ImageMultipleResultEvent> disposable;

    private RxGalleryFinal(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal(activity);
    }

    /**
     * Images are the only media this gallery picks.
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        this.disposable = disposable;
        return this;
    }

    public void openGallery() {
        sPending = this;
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }

    static RxGalleryFinal takePending() {
        RxGalleryFinal pending = sPending;
        sPending = null;
        return pending;
    }

    static RxGalleryFinal peekPending() {
        return sPending;
    }

    boolean isMultiple() {
        return multiple;
    }

    /**
     * A single pick returns at most one image whatever maxSize says.
     */
    int getMaxSize() {
        return multiple ? maxSize : 1;
    }

    void deliver(ImageMultipleResultEvent event) {
        if (disposable != null) {
            disposable.onNext(event);
        }
    }
}
