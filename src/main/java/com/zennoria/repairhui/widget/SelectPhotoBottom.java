/*
 * Shows a bottom-sheet dialog with options to pick a photo, take a photo, take a video or cancel.
 * Every constructor inflates and binds the layout at once, so hideTake and setPickText can be used
 * straight after construction. show opens the sheet fully expanded. A tap on an option calls the
 * matching method of the listener set through setOnSelectListener, if there is one, and then
 * dismisses the dialog.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.repairhui.R;

public class SelectPhotoBottom extends BottomSheetDialog{

    @Bind(R.id.tv_pick)
    TextView tvPick;
    @Bind(R.id.tv_take)
    TextView tvTake;
    @Bind(R.id.v_pick)
    View vPick;
    @Bind(R.id.tv_take_video)
    TextView tvTakeVideo;

    public SelectPhotoBottom(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectPhotoBottom(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init();
    }

    protected SelectPhotoBottom(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Views are bound from the root before it becomes the content view, so the fields are filled
     * by the time the constructor returns.
     */
    private void init() {
        View root = getLayoutInflater().inflate(R.layout.bottom_select_photo, null);
        ButterKnife.bind(this, root);
        setContentView(root);
    }

    /**
     * Hides the take-photo option together with vPick. The pick and take-video options stay
     * visible.
     */
    public void hideTake() {
        tvTake.setVisibility(View.GONE);
        vPick.setVisibility(View.GONE);
    }

    public void setPickText(String pickText) {
        tvPick.setText(pickText);
    }

    @Override
    public void show() {
        // super.show() must run first, because design_bottom_sheet is found only once the dialog's
        // content is in place.
        super.show();
        View bottomSheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        // The state change is posted to run after the sheet has been laid out. Without it the
        // sheet opens in its default collapsed state.
        bottomSheet.post(() -> {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    public void setOnSelectListener(OnSelectedListener onSelectedListener) {
        listener = onSelectedListener;
    }

    /**
     * Stays null until setOnSelectListener is called; onClick checks for null, so the options
     * still dismiss the dialog without a listener.
     */
    private OnSelectedListener listener;

    /**
     * The listener is called before dismiss() on each option. Cancel only dismisses.
     */
    @OnClick({R.id.tv_pick, R.id.tv_take, R.id.tv_cancel, R.id.tv_take_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pick:
                if (listener != null) {
                    listener.onPickPhoto();
                }
                dismiss();
                break;
            case R.id.tv_take:
                if (listener != null) {
                    listener.onTakePhoto();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_take_video:
                if (listener != null) {
                    listener.onTakeVideo();
                }
                dismiss();
                break;
        }
    }

    /**
     * Has one callback per option; cancelling the dialog reports nothing.
     */
    public interface OnSelectedListener {
        void onPickPhoto();
        void onTakePhoto();
        void onTakeVideo();
    }
}
