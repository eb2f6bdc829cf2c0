/*
 * Logs a user in with a phone number and a one-time SMS code. sendCode checks the number, requests
 * a code through UserApi and, on success, starts a 60-second countdown on the send button and sets
 * codeSent. login will not send anything until codeSent is true. It also needs a non-empty code
 * and the agreement checkbox ticked before it calls loginWithSmsCode. Both requests share one
 * loading dialog, and a successful login saves the user, finishes the activity stack and opens
 * MainActivity. onDestroy cancels the countdown.
 */
package com.zennoria.repairhui.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.ActivityLoginCodeBinding;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.MainActivity;
import com.zennoria.repairhui.ui.WebActivity;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.ActivityStack;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;

import rx.functions.Action0;
import rx.functions.Action1;

@ContentView(R.layout.activity_login_code)
public class LoginCodeActivity extends BaseActivity<ActivityLoginCodeBinding> {

    /**
     * Shared by sendCode and login; it is shown when a request is subscribed and dismissed in both
     * the success and the error callback.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
    /**
     * Set true only after a successful sendSmsCode response and never cleared in this class; login
     * checks it before any other work on the code.
     */
    private boolean codeSent;

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("登录");
        mToolbar.setNavigationIcon(R.drawable.ic_close);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the ab_login_pwd item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_login_pwd, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ab_login_pwd opens password login on top of this screen without finishing it; every
        // item, handled or not, still reaches super.
        switch (item.getItemId()) {
            case R.id.ab_login_pwd:
                startActivity(LoginPwdActivity.class);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_code)
    public void sendCode() {
        // Trimmed so stray spaces around the number do not fail the isCellPhone check.
        String phone = mViewBinding.etPhone.getText().toString().trim();

        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
        } else {
            // The request runs when subscribed, and doOnSubscribe puts the dialog up at that
            // moment.
            UserApi.getInstance().sendSmsCode(phone)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            loadingDialog.show(getSupportFragmentManager());
                        }
                    })
                    .subscribe(new Action1<MessageResult>() {
                        @Override
                        public void call(MessageResult result) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast("验证码发送成功");

                            // The countdown disables btn_code while it runs, so a new code cannot
                            // be requested for 60 seconds.
                            countDownTimer.start();
                            codeSent = true;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            loadingDialog.dismiss();
                            ToastUtil.toastError(e.getMessage());
                        }
                    });
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        final String phone = mViewBinding.etPhone.getText().toString().trim();
        String code = mViewBinding.etCode.getText().toString().trim();

        // Checks run in order: phone, codeSent, code, agreement. Only the first failure is toasted
        // and no request is made.
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
        } else if (!codeSent) {
            ToastUtil.showToast("请先获取验证码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
        } else if (!mViewBinding.cbAgree.isChecked()) {
            ToastUtil.showToast("请先同意惠修平台服务协议");
        } else {
            UserApi.getInstance().loginWithSmsCode(phone, code)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            loadingDialog.show(getSupportFragmentManager());
                        }
                    })
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            loadingDialog.dismiss();

                            // The user is persisted before the stack is cleared and MainActivity
                            // is started.
                            UserManager.getInstance().saveUser(user);

                            ActivityStack.getInstance().finishAll(); // 关闭当前登录页面及其下面的页面
                            startActivity(MainActivity.class);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            loadingDialog.dismiss();
                            ToastUtil.toastError(e.getMessage());
                        }
                    });
        }
    }

    @OnClick(R.id.tv_rule)
    public void goRule() {
        // Opens the service agreement in WebActivity under a fixed title.
        WebActivity.startWithUrl(this, "惠修平台服务协议", "http://app.repair.example:8089/userprotocol.html");
    }

    /**
     * Runs for 60,000 ms and ticks every 1,000 ms. The label shows whole seconds by integer
     * division, e.g. 59,990 ms left gives "已发送(59s)".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is in milliseconds, so this holds on every tick with at least 59
            // ms left, and the button stays disabled from the first tick until onFinish.
            if (millisUntilFinished >= 59) {
                mViewBinding.btnCode.setEnabled(false);
            }
            mViewBinding.btnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and relabels it so the user can ask for a fresh code.
            mViewBinding.btnCode.setEnabled(true);
            mViewBinding.btnCode.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls, which would otherwise write to this
        // activity's views after it is destroyed.
        countDownTimer.cancel();
    }
}
