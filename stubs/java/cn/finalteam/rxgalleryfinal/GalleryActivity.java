// Stand-in for the unserved cn.finalteam.rxgalleryfinal gallery screen (RxGalleryFinal): has no
// view of its own; it asks the platform's picker (ACTION_GET_CONTENT, image/*) for images, copies
// up to maxSize of the picked ones into files under the cache dir, and hands them to the request's
// disposable as an ImageMultipleResultEvent. A cancelled pick hands on nothing.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

/**
 * onCreate only peeks at the pending request, so an activity recreated with saved state waits for
 * the picker it already opened instead of opening a second one. onActivityResult takes the
 * request, so it is served at most once, and finishes the activity for every result. A cancelled
 * pick clears the request without delivering.
 */
public class GalleryActivity extends Activity {
    private static final String TAG = "GalleryActivity";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxGalleryFinal request = RxGalleryFinal.peekPending();
        if (request == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.isMultiple());
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no image picker on this device", e);
                RxGalleryFinal.takePending();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        RxGalleryFinal request = RxGalleryFinal.takePending();
        if (request != null && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<MediaBean> beans = new ArrayList<>();
            for (Uri uri : uris) {
                if (beans.size() >= request.getMaxSize()) {
                    break;
                }
                File file = copyToCache(uri, beans.size());
                if (file != null) {
                    beans.add(new MediaBean(file.getAbsolutePath()));
                }
            }
            request.deliver(new ImageMultipleResultEvent(beans));
        }
        finish();
    }

    /**
     * Null when the content can't be read; that image is left out.
     */
    private File copyToCache(Uri uri, int index) {
        File dir = new File(getCacheDir(), "rxgalleryfinal");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "could not copy " + uri, e);
            file.delete();
            return null;
        }
    }
}
