/*
 * Shows the guide layout in a full-screen dialog with a transparent background, and dismisses it
 * on a tap anywhere on that layout.
 */
package com.zennoria.repairhui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zennoria.repairhui.R;

public class GuideTipDialog extends Dialog {

    public GuideTipDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_guide_tip, null);
        root.setOnClickListener(v -> dismiss());
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Back presses and outside touches cannot close the dialog, so a tap on the root view is
        // the only way to close it.
        setCancelable(false);
    }

}
