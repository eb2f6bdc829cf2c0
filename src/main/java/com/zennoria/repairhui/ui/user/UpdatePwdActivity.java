/*
 * Lets the signed-in user change their password through an SMS code. The phone field is filled
 * from the current user and locked. The code button requests an SMS and starts a 60-second
 * countdown, and submit validates the form and sends the phone, code and new password to the
 * server. The codeSent flag, set only after a successful SMS request, gates submission. Both
 * requests show the shared loading dialog while running and dismiss it on success or error.
 */
package com.zennoria.repairhui.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;

import butterknife.OnClick;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.ActivityUpdatePwdBinding;
import com.zennoria.repairhui.network.UserApi;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;

@ContentView(R.layout.activity_update_pwd)
public class UpdatePwdActivity extends BaseActivity<ActivityUpdatePwdBinding> {
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
    /**
     * Stays false until sendSmsCode succeeds and is never reset, so one successful send allows any
     * later submit.
     */
    private boolean codeSent;

    /**
     * Counts 60 s in 1 s ticks. The label shows whole seconds left by integer division, e.g. 42700
     * ms shows 42s, and onFinish re-enables the button for another request.
     */
    private CountDownTimer countDownTimer  = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished >= 59) {
                mViewBinding.btnCode.setEnabled(false);
            }
            mViewBinding.btnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            mViewBinding.btnCode.setEnabled(true);
            mViewBinding.btnCode.setText("重新获取");
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("修改密码");
        // Disabled so that the number validated and sent comes from the stored user, not from
        // typing.
        mViewBinding.etPhone.setText(UserManager.getInstance().getUser().getPhone());
        mViewBinding.etPhone.setEnabled(false);
    }

    @OnClick(R.id.btn_submit)
    public void doUpdate() {
        String phone = mViewBinding.etPhone.getText().toString().trim();
        String code = mViewBinding.etCode.getText().toString().trim();
        String pwd = mViewBinding.etNewPwd.getText().toString().trim();
        String pwdAgain = mViewBinding.etPwdAgain.getText().toString().trim();
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // Checked before the code field, so a user who typed a code without requesting one is told
        // to request it first.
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
        // Both values were trimmed above, so surrounding spaces do not cause a mismatch.
        if (!TextUtils.equals(pwd, pwdAgain)) {
            ToastUtil.showToast("两次新密码输入不一致");
            return;
        }
        UserApi.getInstance().modifyPassword(phone, code, pwd)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(r -> {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("修改成功");
                    finish();
                }, e -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(e.getMessage());
                });
    }

    @OnClick(R.id.btn_code)
    public void startCountdown() {
        String phone = mViewBinding.etPhone.getText().toString().trim();
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        sendCode();
    }

    public void sendCode() {
        final String phone = mViewBinding.etPhone.getText().toString().trim();
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        UserApi.getInstance().sendSmsCode(phone)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(r -> {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("验证码发送成功");
                    // The countdown starts only after the server accepts the request, so a failed
                    // send does not lock the button.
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
        // Stops pending ticks so the timer no longer updates the button after the activity is
        // destroyed.
        countDownTimer.cancel();
    }
}
