// Stand-in for the unserved cn.finalteam.rxgalleryfinal ImageLoaderType (RxGalleryFinal gallery):
// the image library the gallery would draw thumbnails with. The platform picker draws its own.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    FRESCO
}
