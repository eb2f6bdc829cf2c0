/*
 * Resets a password by SMS code. sendCode checks the phone number, requests a code and, on
 * success, starts a 60-second button countdown and sets codeSent. doUpdate checks the form,
 * refuses to go on until a code has been sent, and then calls modifyPassword; success shows a
 * dialog whose confirm button closes the screen. Both requests share one loading dialog, shown on
 * subscribe and dismissed on either outcome.
 */
package com.zennoria.repairhui.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;

import butterknife.OnClick;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityForgotPwdBinding;
import com.zennoria.repairhui.network.UserApi;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.CommDialog;

@ContentView(R.layout.activity_forgot_pwd)
public class ForgotPwdActivity extends BaseActivity<ActivityForgotPwdBinding> {

    /**
     * One instance serves both requests; each success and error path dismisses it.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();

    /**
     * Set only after sendSmsCode succeeds and never cleared, so it stays true after the countdown
     * ends.
     */
    private boolean codeSent;

    /**
     * Runs 60000 ms in ticks of 1000 ms, keeping btn_code disabled and labelled with the seconds
     * left.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished >= 59) {
                mViewBinding.btnCode.setEnabled(false);
            }
            // Whole seconds by integer division: 59400 ms left shows "59s".
            mViewBinding.btnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Lets the user ask for a new code once the countdown ends.
            mViewBinding.btnCode.setEnabled(true);
            mViewBinding.btnCode.setText("重新获取");
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("找回密码");
    }

    @OnClick(R.id.btn_update_pwd)
    public void doUpdate() {
        // All four fields are trimmed, passwords included, before checking.
        String phone = mViewBinding.etPhone.getText().toString().trim();
        String code = mViewBinding.etCode.getText().toString().trim();
        String pwd = mViewBinding.etPwdNew.getText().toString().trim();
        String pwdAgain = mViewBinding.etPwdAgain.getText().toString().trim();
        // Checks run in order and the first failure shows its toast and returns, so at most one
        // message appears per tap.
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (!codeSent) {
            ToastUtil.showToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入短信验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }
        if (!TextUtils.equals(pwd, pwdAgain)) {
            ToastUtil.showToast("两次新密码输入不一致");
            return;
        }
        // Only reached when every check passed and a code was sent.
        UserApi.getInstance().modifyPassword(phone, code, pwd)
                .doOnSubscribe(() -> {
                    loadingDialog.show(getSupportFragmentManager());
                })
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    showSuccess();
                }, throwable -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    /**
     * Cancel only closes the dialog; confirm also finishes this screen.
     */
    private void showSuccess() {
        new CommDialog.Builder(this)
                .setTitle("修改成功")
                .setMessage("密码修改成功，请使用新密码重新登录")
                .setCancelButton("取消", null)
                .setConfirmButton("确定", new CommDialog.OnClickListener() {
                    @Override
                    public void onClick(CommDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_code)
    public void sendCode() {
        String phone = mViewBinding.etPhone.getText().toString().trim();
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        UserApi.getInstance().sendSmsCode(phone)
                .doOnSubscribe(() -> {
                    loadingDialog.show(getSupportFragmentManager());
                })
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("验证码发送成功");
                    // The countdown and codeSent start only after the server accepts the request,
                    // so a failed send leaves the button usable.
                    countDownTimer.start();
                    codeSent = true;
                }, e -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(e.getMessage());
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views after the screen is destroyed.
        countDownTimer.cancel();
    }
}
