// Stand-in for the unserved cn.finalteam.rxgalleryfinal MediaBean (RxGalleryFinal gallery): one
// picked image, held as a file the app can read.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * The absolute path of the picked image's file.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
