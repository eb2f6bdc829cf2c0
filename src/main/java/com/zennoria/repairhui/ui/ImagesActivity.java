/*
 * Full-screen pager for a list of images and videos, opened through start() with a parcelable
 * ImageModel list and a start position. initViews reads those extras and finishes at once if the
 * list is absent or empty. The adapter inflates one page per item: a video page uses the custom
 * video view, and an image page loads through Fresco at screen size. Tapping an image, or the
 * video view's callback, closes the screen. Each created page binding is kept in a map, so page
 * selection can pause and hide off-screen videos and lifecycle calls reach every video view.
 * convertImages builds the model list from URLs.
 */
package com.zennoria.repairhui.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityImagesBinding;
import com.zennoria.repairhui.databinding.ItemImagesBinding;
import com.zennoria.repairhui.model.ImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.util.DimenUtil;

/**
 * 图片或视频详情
 *
 */
@ContentView(R.layout.activity_images)
public class ImagesActivity extends BaseActivity<ActivityImagesBinding> {

    /**
     * Set once in initViews and read by the adapter; it is non-empty whenever the pager exists.
     */
    private ArrayList<ImageModel> mList;
    /**
     * Keyed by page position: the pager creates the start page first, then its neighbours.
     */
    private Map<Integer, ItemImagesBinding> bindings = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the display awake for the whole time this activity is shown, for example while a
        // video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void initViews() {
        super.initViews();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Missing extras make the activity finish before any pager or binding exists, so the
        // lifecycle loops then run over an empty map.
        if (bundle == null || !bundle.containsKey("key_image_list")) {
            finish();
            return;
        }

        mList = bundle.getParcelableArrayList("key_image_list");
        // Defaults to 0 when absent; ViewPager clamps a position outside 0..size-1 to the nearest
        // page.
        int position = bundle.getInt("key_position");
        if (mList == null || mList.size() <= 0) {
            finish();
            return;
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.zoomViewPager);
        // With a limit of 50, pages within 50 of the current one stay created, so a list of up to
        // 101 items is instantiated in full.
        viewPager.setOffscreenPageLimit(50);
        viewPager.setAdapter(new ImagesPagerAdapter());
        // The cast applies to density alone, so a density of 2.75 gives 2 * 10 = 20 px of margin.
        viewPager.setPageMargin((int) getResources().getDisplayMetrics().density * 10);
        // Called after setAdapter so the pager already knows the item count when it moves to the
        // start page.
        viewPager.setCurrentItem(position);
        // Registered after setCurrentItem, so the start page triggers no onPageSelected call
        // through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages created so far are visited. Image pages are included too; their video
                // view is already GONE, so these calls just set its state.
                for (int i : bindings.keySet()) {
                    if (i != position) {
                        bindings.get(i).cvvVideoView.onPause();
                        bindings.get(i).cvvVideoView.setIsVisible(false);
                    } else {
                        bindings.get(i).cvvVideoView.setIsVisible(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes every kept video view, off-screen pages included.
        for (ItemImagesBinding binding : bindings.values()) {
            binding.cvvVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (ItemImagesBinding binding : bindings.values()) {
            binding.cvvVideoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {

        // Video views are released before super.onDestroy runs.
        for (ItemImagesBinding binding : bindings.values()) {
            binding.cvvVideoView.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Reads the outer activity's mList and records each page it creates in bindings.
     */
    public class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent; the root is attached to the container below with
            // match-parent size.
            final ItemImagesBinding binding = ItemImagesBinding.inflate(getLayoutInflater());
            ImageModel model = mList.get(position);
            // A non-empty video path makes the page a video page; otherwise the model's uri is
            // shown as an image.
            if (!TextUtils.isEmpty(model.getVideoPath())) {
                binding.cvvVideoView.setVisibility(View.VISIBLE);
                binding.ivImage.setVisibility(View.GONE);

                binding.cvvVideoView.setImageModel(model);
                // Closes the activity whenever the video view fires its listener callback.
                binding.cvvVideoView.setOnVideoListener(() -> finish());
            } else {
                binding.cvvVideoView.setVisibility(View.GONE);
                binding.ivImage.setVisibility(View.VISIBLE);
                showThumb(model.getUri(), binding.ivImage);
                binding.ivImage.setOnClickListener(v -> finish());
            }
            container.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every created binding is kept under its page, so the lifecycle and page-selection
            // loops can reach it.
            bindings.put(position, binding);

            // The root view is the page key that instantiateItem returns, which is why
            // isViewFromObject compares it directly with the view.
            return binding.getRoot();
        }

        public void showThumb(Uri uri, SimpleDraweeView draweeView) {
            // The decode size comes from passing the screen width and height through dip2px, which
            // lets Fresco decode a bitmap bounded to that size.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(DimenUtil.dip2px(ImagesActivity.this, DimenUtil.getScreenWidth(ImagesActivity.this)), DimenUtil.dip2px(ImagesActivity.this, DimenUtil.getScreenHeight(ImagesActivity.this))))
                    .build();
            // Passing the old controller lets Fresco reuse the view's existing controller instead
            // of allocating a new one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    })
                    .build();
            draweeView.setController(controller);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Only the view is removed; the binding stays in bindings under its position.
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Turns URLs into models and skips empty ones. A URL ending in mp4 or avi becomes a video
     * whose thumbnail swaps the last three characters for jpg: "clip.mp4" gives the uri "clip.jpg"
     * and the video path "clip.mp4". The suffix check is case-sensitive.
     */
    public static ArrayList<ImageModel> convertImages(List<String> urls) {
        ArrayList<ImageModel> list = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                ImageModel imageModel = new ImageModel();
                if (url.endsWith("mp4") || url.endsWith("avi")) {
                    imageModel.setUri(Uri.parse(url.substring(0, url.length() - 3) + "jpg"));
                    imageModel.setVideoPath(url);
                } else {
                    imageModel.setUri(Uri.parse(url));
                }
                list.add(imageModel);
            }
        }
        return list;
    }

    /**
     * The extras written here are the keys that initViews reads; an empty list makes the new
     * screen close immediately.
     */
    public static void start(Context context, ArrayList<ImageModel> images, int position) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("key_image_list", images);
        intent.putExtra("key_position", position);
        context.startActivity(intent);
    }


}
