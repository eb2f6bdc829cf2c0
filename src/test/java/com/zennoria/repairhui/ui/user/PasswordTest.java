/*
 * Drives the forgot-password and change-password screens under Robolectric against the test server
 * from TestUtil.server(), typing into fields and checking the toasts and dialog each step shows.
 * Verification codes are read back from that server with smsCode, not from a phone. Each test ends
 * by logging in through UserApi's password login, to show that the server accepts the new password
 * and rejects the other one.
 */
package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.network.UserApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.StandInServer;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.type;
import static com.zennoria.repairhui.ui.user.LoginTest.clickAndWaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so the next test does not start from
        // this one's screens.
        TestUtil.destroyAll();
    }

    /** A user of that phone with that password, set through the app's UserApi; stays logged in. */
    static void setPassword(String phone, String password) {
        TestUtil.login(phone);
        // await lets the code request finish before smsCode reads the code back from the server;
        // reading it earlier could miss the code just sent.
        TestUtil.await(UserApi.getInstance().sendSmsCode(phone));
        TestUtil.await(UserApi.getInstance().modifyPassword(phone, TestUtil.server().smsCode(phone), password));
    }

    /** What the server answers to a password login: the user, or the error's message. */
    private static Object passwordLogin(String phone, String password) {
        // The answer is set from the Rx callbacks and polled from the test thread. Success stores
        // the User and failure stores the error's message, so one value tells both outcomes apart.
        AtomicReference<Object> answer = new AtomicReference<>();
        UserApi.getInstance().loginWithPassword(phone, password).subscribe(answer::set, e -> answer.set(e.getMessage()));
        TestUtil.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void forgotPasswordSavesTheNewOneOnTheServer() throws Exception {
        StandInServer server = TestUtil.server();
        TestUtil.login("13922220001");
        // After the login, the app is left with no current user, so the password-login screen is
        // where the flow starts.
        UserManager.getInstance().clear();
        LoginPwdActivity login = TestUtil.start(LoginPwdActivity.class, null);
        click(login, R.id.tv_forgot_pwd);
        // Robolectric only records the intent that the click started, so the test starts
        // ForgotPwdActivity itself with that intent.
        ForgotPwdActivity forgot = TestUtil.start(ForgotPwdActivity.class, shadowOf(login).getNextStartedActivity());

        type(forgot, R.id.et_phone, "13922220001");
        // With no code requested yet, submitting is refused by the "get a code first" toast before
        // any other check runs.
        click(forgot, R.id.btn_update_pwd);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // The code request is asynchronous, so the helper waits for its toast.
        clickAndWaitToast(forgot, R.id.btn_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_code, server.smsCode("13922220001"));
        type(forgot, R.id.et_pwd_new, "newpass1");
        type(forgot, R.id.et_pwd_again, "newpass2");
        // The code is now filled in, so the mismatch check is the one that fires and the request
        // is never sent.
        click(forgot, R.id.btn_update_pwd);
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.et_pwd_again, "newpass1");
        // Success shows a dialog rather than a toast, so the test waits for that dialog to be
        // showing instead of waiting for a toast.
        forgot.findViewById(R.id.btn_update_pwd).performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码修改成功，请使用新密码重新登录", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming the dialog closes the screen.
        assertTrue(forgot.isFinishing());

        // The new password gives a User for this phone. The mismatched one gets the server's
        // wrong-password message.
        Object answer = passwordLogin("13922220001", "newpass1");
        assertTrue(answer instanceof User);
        assertEquals("13922220001", ((User) answer).getPhone());
        assertEquals("密码错误", passwordLogin("13922220001", "newpass2"));
    }

    @Test
    public void changePasswordFromTheMineTab() throws Exception {
        StandInServer server = TestUtil.server();
        // A known old password is set first, so the test can prove afterwards that this password
        // no longer works.
        setPassword("13922220002", "oldpass1");
        Activity main = TestUtil.launch();
        click(main, R.id.tv_tab_mine);
        click(main, R.id.ll_update_pwd);
        UpdatePwdActivity update = TestUtil.start(UpdatePwdActivity.class, shadowOf(main).getNextStartedActivity());

        EditText phone = (EditText) update.findViewById(R.id.et_phone);
        assertEquals("13922220002", phone.getText().toString());
        // The phone field is filled from the logged-in user and locked, so the code goes to that
        // account's phone.
        assertFalse(phone.isEnabled());
        clickAndWaitToast(update, R.id.btn_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_code, server.smsCode("13922220002"));
        type(update, R.id.et_new_pwd, "newpass3");
        type(update, R.id.et_pwd_again, "newpass3");
        // Submitting is asynchronous, so the test waits for the success toast and then checks that
        // the screen finishes.
        clickAndWaitToast(update, R.id.btn_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());

        assertEquals("密码错误", passwordLogin("13922220002", "oldpass1"));
        assertTrue(passwordLogin("13922220002", "newpass3") instanceof User);
    }
}
