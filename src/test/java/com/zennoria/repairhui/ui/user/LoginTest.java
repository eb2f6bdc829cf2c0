/*
 * Robolectric tests of the SMS-code and password login screens. openLogin reaches the code screen
 * from the main screen's login prompt. clickAndWaitToast and nextStarted are package helpers for
 * reading the server's toasts and the activities a screen starts. Each test fills the form with
 * TestUtil.type, reads the validation toasts, and checks UserManager for the logged-in user. The
 * SMS code is read back from the server that TestUtil.server() returns.
 */
package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.backend.StandInServer;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /** Clicks and waits for the toast that the answer from the server shows. */
    static void clickAndWaitToast(Activity activity, int id) {
        // Resetting first makes the wait see only a toast from this click, not one left over from
        // earlier.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric's getNextStartedActivity removes the intent it returns, so a later call
        // gives the next one, or null when none was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** From the Manage tab's login prompt to the SMS-code login screen. */
    static LoginCodeActivity openLogin() throws Exception {
        Activity main = TestUtil.launch();
        click(main, R.id.tv_login);
        // The prompt's click only records an intent, and the login screen is built from it.
        return TestUtil.start(LoginCodeActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loginWithSmsCodeOpensMainLoggedIn() throws Exception {
        StandInServer server = TestUtil.server();
        LoginCodeActivity login = openLogin();
        type(login, R.id.et_phone, "13911110001");
        // This step waits for the toast because sending the code needs the server's answer.
        clickAndWaitToast(login, R.id.btn_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        Button code = (Button) login.findViewById(R.id.btn_code);
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().matches("已发送\\(\\d+s\\)"));
        // After sending, the button is disabled and counts down seconds. Advancing the main looper
        // by 60 s runs every tick, and the button comes back enabled with new text.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals("重新获取", code.getText().toString());

        // The code comes from the server for this phone, so it matches what the login request is
        // checked against.
        type(login, R.id.et_code, server.smsCode("13911110001"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes asynchronously, so the test waits until UserManager reports a user.
        TestUtil.waitFor(() -> UserManager.getInstance().isLogined());
        assertEquals("13911110001", UserManager.getInstance().getUser().getPhone());
        // finishAll closed the login screen; a new MainActivity opens, logged in.
        assertTrue(login.isFinishing());
        MainActivity main = TestUtil.start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        // The Mine area masks the middle four digits of the phone.
        assertEquals("139****0001", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void smsLoginRefusesBadPhoneAndUncheckedAgreement() throws Exception {
        StandInServer server = TestUtil.server();
        LoginCodeActivity login = openLogin();

        // A 7-digit phone fails validation, and both buttons refuse it with the same toast before
        // any code is requested.
        type(login, R.id.et_phone, "1391111");
        click(login, R.id.btn_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13911110002");
        // With a valid phone but no code requested yet, login asks for a code first.
        click(login, R.id.btn_login);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        clickAndWaitToast(login, R.id.btn_code);
        type(login, R.id.et_code, server.smsCode("13911110002"));
        click(login, R.id.btn_login);
        // With phone and code valid, an unchecked agreement still blocks login, and the screen
        // stays open.
        assertEquals("请先同意惠修平台服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithPasswordFromTheMenu() throws Exception {
        // A password is set for the account and the session is then cleared, so the test starts
        // logged out.
        PasswordTest.setPassword("13911110003", "secret88");
        UserManager.getInstance().clear();
        LoginCodeActivity code = openLogin();
        assertEquals("密码登录", code.getToolBar().getMenu().findItem(R.id.ab_login_pwd).getTitle().toString());
        // performIdentifierAction runs the menu item as a tap would, and that starts
        // LoginPwdActivity.
        code.getToolBar().getMenu().performIdentifierAction(R.id.ab_login_pwd, 0);
        LoginPwdActivity login = TestUtil.start(LoginPwdActivity.class, shadowOf(code).getNextStartedActivity());

        EditText pwd = (EditText) login.findViewById(R.id.et_pwd);
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(hidden, pwd.getInputType());
        type(login, R.id.et_pwd, "secret88");
        // The toggle switches the input type to visible and back. The cursor stays at the end,
        // which is 8 for the eight typed characters.
        click(login, R.id.cb_toggle_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        assertEquals(8, pwd.getSelectionStart());
        click(login, R.id.cb_toggle_pwd);
        assertEquals(hidden, pwd.getInputType());

        // The forgot link only starts ForgotPwdActivity. nextStarted consumes that intent, so the
        // later check sees MainActivity.
        click(login, R.id.tv_forgot_pwd);
        assertEquals(ForgotPwdActivity.class.getName(), nextStarted(login));

        type(login, R.id.et_phone, "13911110003");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        TestUtil.waitFor(() -> UserManager.getInstance().isLogined());
        assertEquals("13911110003", UserManager.getInstance().getUser().getPhone());
        assertTrue(login.isFinishing());
        // Password login finishes both the password screen and the code screen beneath it.
        assertTrue(code.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongPassword() throws Exception {
        PasswordTest.setPassword("13911110004", "right123");
        UserManager.getInstance().clear();
        // Started with a null intent, the screen runs without any extras.
        LoginPwdActivity login = TestUtil.start(LoginPwdActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);

        // A 9-digit phone fails validation before the password is looked at.
        type(login, R.id.et_phone, "139111100");
        type(login, R.id.et_pwd, "right123");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13911110004");
        // A password of only spaces is refused as empty.
        type(login, R.id.et_pwd, "  ");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pwd, "wrong123");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
        click(login, R.id.btn_login);
        assertEquals("请先同意惠修平台服务协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // Only once phone, password and agreement all pass does a request go out, so from here the
        // test waits for the server's toast.
        clickAndWaitToast(login, R.id.btn_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A phone with no account is told so; the screen stays (not read as an expired token).
        type(login, R.id.et_phone, "13911119999");
        clickAndWaitToast(login, R.id.btn_login);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogined());
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }
}
