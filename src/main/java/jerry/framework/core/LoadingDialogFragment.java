/*
 * Shows a modal loading dialog with an optional message line. The newInstance overloads store the
 * message and a dim flag in the fragment arguments. onCreateDialog reads the message, builds the
 * dialog on a transparent theme and applies cancel flags set beforehand. Cancelling clears the
 * showing state through setIsShowing(false) before any listener supplied by a caller runs.
 */
package jerry.framework.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import jerry.framework.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    private static final String MSG = "msg";
    private static final String DIMABLE = "dimable";
    private TextView text;

    public static LoadingDialogFragment newInstance(boolean dimable, String msg) {
        LoadingDialogFragment f = new LoadingDialogFragment();

        Bundle args = new Bundle();
        args.putString(MSG, msg);
        args.putBoolean(DIMABLE, dimable);

        f.setArguments(args);
        return f;
    }

    public static LoadingDialogFragment newInstance(boolean dimable) {
        // An empty message, like the null one passed by the no-argument overload, makes
        // onCreateDialog hide the text view.
        return newInstance(dimable, "");
    }

    public static LoadingDialogFragment newInstance(String msg) {
        return newInstance(true, msg);
    }

    public static LoadingDialogFragment newInstance() {
        return newInstance(null);
    }

    private boolean cancelable;
    private boolean cancelableOnTouchOutside;

    private DialogInterface.OnCancelListener onCancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View loading = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading, null);
        text = (TextView) loading.findViewById(R.id.loading_msg);
        // The message line is shown only when arguments exist and hold a non-empty message;
        // otherwise the view is set to GONE.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(MSG))) {
            text.setVisibility(View.VISIBLE);
            text.setText(getArguments().getString(MSG));
        } else {
            text.setVisibility(View.GONE);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Holo_Dialog_background_Transparent);
        dialog.setContentView(loading);
        // Uses the stored flag, which is false unless setCancelable(true) was called before the
        // dialog was built.
        dialog.setCancelable(cancelable);
        // Touch-outside cancel is off unless setCancelableOnTouchOutside turned it on before.
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Only when no listener is stored yet: one from setOnCancelListener also clears the flag.
        if (onCancelListener == null)
            onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                setIsShowing(false);
            }
        };
        return dialog;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    /**
     * Stores the flag so that onCreateDialog applies it again to each dialog it builds.
     */
    public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        super.setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }

    /**
     * Wraps the given listener so the showing state is cleared first; because it replaces the
     * stored listener, the default one built in onCreateDialog is no longer installed.
     */
    public void setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                setIsShowing(false);
                onCancelListener.onCancel(dialogInterface);
            }
        };
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The stored listener, default or wrapped, runs only after the base class has handled the
        // cancel.
        super.onCancel(dialog);
        if (onCancelListener != null)
            onCancelListener.onCancel(dialog);
    }

}
