/*
 * Shows a centered, full-width dialog with a title, a message and up to two buttons, configured
 * through Builder. Builder stores each setting in a DialogParams. create() then constructs the
 * dialog, whose init inflates the layout, finds the views and sizes the window. Next,
 * DialogParams.apply copies the texts, shows the buttons and wires their clicks. That order
 * matters because apply writes to views that only exist after init. A button click runs the
 * caller's listener first and then dismisses the dialog.
 */
package jerry.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import jerry.framework.R;

public class CommDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnCancel;
    private Button btnConfirm;
    private View vSplitLine;

    /**
     * Private, so instances come only from Builder.create(), which always calls apply() right
     * after construction.
     */
    private CommDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);

        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvDescription = (TextView) root.findViewById(R.id.tv_description);
        btnCancel = (Button) root.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) root.findViewById(R.id.btn_confirm);
        vSplitLine = root.findViewById(R.id.v_split_line);

        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A transparent window background stops the default dialog frame from drawing behind the
        // inflated layout's own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width with height fitted to content; setAttributes applies the changed
        // params to the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Holds Builder settings until create(). A null or empty title or description leaves the
     * layout's default text. A null or empty button text leaves that button as the layout inflates
     * it, with no text, visibility or listener set.
     */
    private static class DialogParams {
        private String title;
        String description;
        String cancelText;
        String confirmText;
        OnClickListener cancelListener;
        OnClickListener confirmListener;
        boolean cancelable = true;
        DialogInterface.OnCancelListener onDialogCancelListener;
        DialogInterface.OnDismissListener onDismissListener;

        void apply(CommDialog dialog) {
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(description)) {
                dialog.tvDescription.setText(description);
            }

            // A button is made visible only when its text is non-empty, and only then is its click
            // handler attached.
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

            // The divider shows only when both buttons are present. For example, cancel "No" with
            // confirm "Yes" shows it, while cancel alone hides it.
            if (!TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
                dialog.vSplitLine.setVisibility(View.VISIBLE);
            } else {
                dialog.vSplitLine.setVisibility(View.GONE);
            }

            // With exactly one button, that button gets the bottom background. With both buttons,
            // each keeps the background from the layout.
            if (!TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(confirmText)) {
                dialog.btnCancel.setBackgroundResource(R.drawable.sel_btn_dialog_bottom);
            } else if (TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
                dialog.btnConfirm.setBackgroundResource(R.drawable.sel_btn_dialog_bottom);
            }
        }
    }

    public interface OnClickListener {
        void onClick(CommDialog dialog);
    }

    /**
     * Runs the caller's listener first and then dismisses. A null listener is allowed, and the
     * click still closes the dialog.
     */
    private static class OnButtonClickListener implements View.OnClickListener {
        public CommDialog dialog;
        OnClickListener listener;

        OnButtonClickListener(CommDialog dialog, OnClickListener listener) {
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

    /**
     * Fluent builder: each setter overwrites the previous value and returns this, so calls can be
     * chained in any order before create() or show().
     */
    public static class Builder {
        private Context context;
        private DialogParams params;

        public Builder(@NonNull Context context) {
            this.context = context;
            params = new DialogParams();
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * The resource is resolved to a string at once with the builder's context, then stored
         * like the String overload.
         */
        public Builder setTitle(@StringRes int title) {
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            params.description = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            return setMessage(context.getString(message));
        }

        /**
         * An empty text keeps the button out of apply's setup. A null listener still gives a
         * button that only dismisses.
         */
        public Builder setCancelButton(String text, OnClickListener listener) {
            params.cancelText = text;
            params.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(@StringRes int text, OnClickListener listener) {
            return setCancelButton(context.getString(text), listener);
        }

        public Builder setConfirmButton(String text, OnClickListener listener) {
            params.confirmText = text;
            params.confirmListener = listener;
            return this;
        }

        public Builder setConfirmButton(@StringRes int text, OnClickListener listener) {
            return setConfirmButton(context.getString(text), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new dialog from the same params, so one builder can produce several
         * dialogs.
         */
        CommDialog create() {
            CommDialog dialog = new CommDialog(context);
            params.apply(dialog);
            dialog.setCancelable(params.cancelable);
            // Cancelable dialogs also close on an outside touch. When cancelable is false, the
            // outside-touch setting is not changed here.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // The stored cancel and dismiss listeners are passed on as they are, including when
            // null.
            dialog.setOnCancelListener(params.onDialogCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            return dialog;
        }

        /**
         * Builds with create() and shows the dialog at once, returning it so the caller can
         * dismiss it later.
         */
        public CommDialog show() {
            CommDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

}
