/*
 * Logs a user in with phone number and password. The password field starts masked, and the
 * cb_toggle_pwd checkbox flips it between masked and visible text. login checks the phone, a
 * non-empty password and the agreement box, then calls loginWithPassword with a loading dialog up.
 * On success it saves the user, finishes the activity stack and opens MainActivity; on error it
 * toasts the message.
 */
package com.zennoria.repairhui.ui.user;

import android.text.InputType;
import android.text.TextUtils;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.ActivityLoginPwdBinding;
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

@ContentView(R.layout.activity_login_pwd)
public class LoginPwdActivity extends BaseActivity<ActivityLoginPwdBinding> {

    /**
     * Shown when the login request is subscribed and dismissed in both the success and the error
     * callback.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("密码登录");

        // The variation flag only takes effect combined with TYPE_CLASS_TEXT.
        mViewBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 默认为密码输入
    }

    @OnClick(R.id.tv_forgot_pwd)
    public void forgotPwd() {
        startActivity(ForgotPwdActivity.class);
    }

    @OnCheckedChanged(R.id.cb_toggle_pwd)
    public void togglePwd() {
        // Reads isChecked because the binder passes no state. After swapping the input type, the
        // final setSelection places the cursor after the last character.
        if (mViewBinding.cbTogglePwd.isChecked()) {
            // 设置EditText文本为可见
            mViewBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 设置EditText文本为隐藏
            mViewBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // 光标
        mViewBinding.etPwd.setSelection(mViewBinding.etPwd.length());
    }

    @OnClick(R.id.btn_login)
    public void login() {
        final String phone = mViewBinding.etPhone.getText().toString().trim();
        // Trimming drops edge spaces before sending, so a password of only spaces counts as empty.
        String pwd = mViewBinding.etPwd.getText().toString().trim();

        // Checks run in order: phone, password, agreement. Only the first failure is toasted and
        // no request is made.
        if (!StringUtil.isCellPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码");
        } else if (!mViewBinding.cbAgree.isChecked()) {
            ToastUtil.showToast("请先同意惠修平台服务协议");
        } else {
            UserApi.getInstance().loginWithPassword(phone, pwd)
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
        // Same agreement page and title as the SMS-code screen.
        WebActivity.startWithUrl(this, "惠修平台服务协议", "http://app.repair.example:8089/userprotocol.html");
    }
}
