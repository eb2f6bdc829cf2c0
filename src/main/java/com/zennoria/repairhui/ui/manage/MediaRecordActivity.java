/*
 * Reuses the library's video recorder screen but hides its camera-switch button by making it
 * transparent and 1 pixel wide. goRecorder starts the screen with the name of the activity to open
 * afterwards and the recorder config, each under a fixed extra key.
 */
package com.zennoria.repairhui.ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.zennoria.repairhui.R;

/**
 * 录影view
 */

public class MediaRecordActivity extends MediaRecorderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.record_camera_switcher).setAlpha(0);
        findViewById(R.id.record_camera_switcher).getLayoutParams().width=1;
    }

    public static void goRecorder(Activity context, String overActivityName, MediaRecorderConfig config) {
        context.startActivity(new Intent(context, MediaRecordActivity.class)
                .putExtra("over_activity_name", overActivityName)
                .putExtra("media_recorder_config_key", config));
    }

}
