/*
 * A start screen for recording. A tap points the recorder at the temp folder and opens it with
 * VideoResultActivity named as the screen that shows the result, then this screen closes itself.
 */
package com.zennoria.repairhui.ui;

import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppConfig;
import com.zennoria.repairhui.databinding.ActivityTakeVideoBinding;
import com.zennoria.repairhui.ui.manage.MediaRecordActivity;
import com.zennoria.repairhui.ui.manage.VideoResultActivity;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.util.AppUtil;

/**
 * 拍摄视频：opens the recorder, which hands the video to VideoResultActivity when it ends.
 */
@ContentView(R.layout.activity_take_video)
public class TakeVideoActivity extends BaseActivity<ActivityTakeVideoBinding> {

    @Override
    protected void initViews() {
        super.initViews();
        mViewBinding.btnStartRecord.setOnClickListener(v -> {
            // Recordings go to the temp folder, which PathManager.clearTempVideo empties.
            JianXiCamera.setVideoCachePath(AppUtil.getTargetPath(AppConfig.DIR_TEMP));
            // recordTimeMax is in milliseconds: 10 * 1000 caps a clip at 10 seconds.
            MediaRecordActivity.goRecorder(this, VideoResultActivity.class.getName(),
                    new MediaRecorderConfig.Buidler().recordTimeMax(10 * 1000).build());
            // Finishing here keeps this screen out of the back stack behind the recorder.
            finish();
        });
    }
}
