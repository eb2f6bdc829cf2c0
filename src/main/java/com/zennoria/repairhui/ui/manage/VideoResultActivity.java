package com.zennoria.repairhui.ui.manage;

import android.content.Intent;

import com.zennoria.repairhui.event.VideoResultEvent;

import jerry.framework.core.BaseActivity;

/**
 * Turns the video_uri and video_screenshot intent extras into a VideoResultEvent on the event bus,
 * then finishes at once without showing anything.
 */
public class VideoResultActivity extends BaseActivity{
    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        String videoUrl =intent.getStringExtra("video_uri");
        String videoScreenshot =intent.getStringExtra("video_screenshot");
        mEventBus.post(new VideoResultEvent(videoUrl, videoScreenshot));
        finish();
    }
}
