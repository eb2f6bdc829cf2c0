/*
 * Builds a dialog that has a title, one text input and up to two buttons. Builder setters fill a
 * DialogParams object; create inflates the dialog and apply copies each non-empty value onto its
 * views. A button tap runs the caller's listener with the dialog and then dismisses it, so the
 * listener can still read getEditedText.
 */
package com.zennoria.repairhui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class EditTextDialog extends Dialog {
    private TextView tvTitle;
    private EditText etContent;
    private Button btnCancel, btnConfirm;
    private View vSplitLine;

    /**
     * The constructor is private, so dialogs are made only through Builder.
     */
    private EditTextDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * The transparent window background lets the layout draw its own shape; the width fills the
     * screen and the height wraps the content.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        etContent = (EditText) root.findViewById(R.id.et_content);
        btnCancel = (Button) root.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) root.findViewById(R.id.btn_confirm);
        vSplitLine = root.findViewById(R.id.v_split_line);

        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The text is trimmed: "  abc " gives "abc", and an input of only spaces gives "".
     */
    public String getEditedText() {
        return etContent.getText().toString().trim();
    }

    /**
     * Holds the builder's values until create; onDialogCancelListener and onDismissListener are
     * passed straight to the dialog, even when null.
     */
    private static class DialogParams {
        public String title;
        String inputHint;
        String cancelText;
        String confirmText;
        OnClickListener cancelListener;
        OnClickListener confirmListener;
        DialogInterface.OnCancelListener onDialogCancelListener;
        DialogInterface.OnDismissListener onDismissListener;
        boolean cancelable = true;

        /**
         * Empty strings count as unset, so the layout defaults stay. Buttons are only ever
         * switched to VISIBLE here, so a button with no text keeps the visibility it has in the
         * layout.
         */
        void apply(EditTextDialog dialog) {
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle.setText(title);
            }

            if (!TextUtils.isEmpty(inputHint)) {
                dialog.etContent.setHint(inputHint);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                dialog.btnCancel.setVisibility(View.VISIBLE);
                dialog.btnCancel.setText(cancelText);
                dialog.btnCancel.setOnClickListener(new OnButtonClickListener(dialog, cancelListener));
            }

            if (!TextUtils.isEmpty(confirmText)) {
                dialog.btnConfirm.setVisibility(View.VISIBLE);
                dialog.btnConfirm.setText(confirmText);
                dialog.btnConfirm.setOnClickListener(new OnButtonClickListener(dialog, confirmListener));
            }

            //按钮间的分隔线
            if (!TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
                dialog.vSplitLine.setVisibility(View.VISIBLE);
            } else {
                dialog.vSplitLine.setVisibility(View.GONE);
            }

            //底部圆角的实现
            if (!TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(confirmText)) {
                // When exactly one button has text, that button gets the bottom-rounded
                // background; with both or neither, the backgrounds are left unchanged.
                dialog.btnCancel.setBackgroundResource(R.drawable.sel_btn_dialog_bottom);
            } else if (TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
                dialog.btnConfirm.setBackgroundResource(R.drawable.sel_btn_dialog_bottom);
            }
        }
    }

    /**
     * Each setter returns the builder for chaining; the int overloads resolve string resources
     * through the context.
     */
    public static class Builder {
        private Context context;
        private DialogParams params;

        public Builder(Context context) {
            this.context = context;
            params = new DialogParams();
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setHint(String hint) {
            params.inputHint = hint;
            return this;
        }

        public Builder setCancelButton(String cancelText, OnClickListener listener) {
            params.cancelText = cancelText;
            params.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(int resId, OnClickListener listener) {
            return setCancelButton(context.getString(resId), listener);
        }

        public Builder setConfirmButton(String confirmText, OnClickListener listener) {
            params.confirmText = confirmText;
            params.confirmListener = listener;
            return this;
        }

        public Builder setConfirmButton(int resId, OnClickListener listener) {
            return setConfirmButton(context.getString(resId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * A cancelable dialog is also cancelled by touches outside it; when cancelable is false,
         * setCanceledOnTouchOutside is not called.
         */
        EditTextDialog create() {
            EditTextDialog dialog = new EditTextDialog(context);
            params.apply(dialog);
            dialog.setCancelable(params.cancelable);
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.onDialogCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            return dialog;
        }

        public EditTextDialog show() {
            EditTextDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the dialog itself, so the callback can call getEditedText before the dismiss.
     */
    public interface OnClickListener {
        void onClick(EditTextDialog dialog);
    }

    private static class OnButtonClickListener implements View.OnClickListener {
        EditTextDialog dialog;
        OnClickListener listener;

        OnButtonClickListener(EditTextDialog dialog, OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(dialog);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
