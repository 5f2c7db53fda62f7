/*
 * Robolectric tests of the account screens against a freshly reset StubServer. They cover sign-in
 * with its field checks, saving the session to SharedPreferences and restoring it on restart, and
 * registration with its field checks, handing the phone number to sign-in and a refused duplicate.
 * They also cover password recovery through a verification code, a submit that gets no server
 * answer, the sign-in prompt on guarded menu entries, and the signed-in menu's counts. The helpers
 * type into fields and click, then either read the toast shown at once or wait for the one a
 * worker thread leads to.
 */
package cn.galteria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.domain.UserInfo;
import cn.galteria.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Each test starts from the server's seed data with nobody signed in, because AppData is
	 * static and shared across tests.
	 */
	@Before
	public void setUp() {
		TestSupport.freshServer();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the view and checks the toast it shows at once. */
	static void clickToast(Activity a, int id, String toast) {
		// Only fits checks made during the click itself, before any thread starts, so that the
		// toast is already the latest one.
		a.findViewById(id).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Clicks the view and waits for the toast the app's thread leads to. */
	static void clickWaitToast(Activity a, int id, String toast) {
		// Clearing old toasts stops an earlier toast with the same text from ending the wait too
		// soon.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	static UserLoginActivity openLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Reaches the sign-in screen the way a user does, through MainActivity's menu button.
		main.findViewById(R.id.menu_btn_login).performClick();
		return TestSupport.next(main, UserLoginActivity.class);
	}

	/** Signs in on the sign-in screen and waits until it closes. */
	static void signInOn(UserLoginActivity login, String phone, String password) {
		type(login, R.id.user_login_account_edt, phone);
		type(login, R.id.user_login_password_edt, password);
		login.findViewById(R.id.user_login_btn).performClick();
		// The sign-in screen finishes itself once the reply has been handled, so isFinishing marks
		// completion.
		TestSupport.waitFor(login::isFinishing);
	}

	@Test
	public void signIn() {
		UserLoginActivity login = openLogin();
		clickToast(login, R.id.user_login_btn, "登陆账号不能为空！");
		type(login, R.id.user_login_account_edt, TestSupport.PHONE);
		clickToast(login, R.id.user_login_btn, "密码不能为空！");
		// Failed local checks return before any loading dialog is created.
		assertNull(login.loadingDialog);
		type(login, R.id.user_login_password_edt, "654321");
		clickWaitToast(login, R.id.user_login_btn, "用户名或密码错误！");
		assertNull(AppData.userInfo.getSessionId());

		signInOn(login, TestSupport.PHONE, TestSupport.PASSWORD);
		assertEquals("张三", AppData.userInfo.getName());
		SharedPreferences prefs = login.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		assertEquals(AppData.userInfo.getSessionId(), prefs.getString("SessionId", null));
		assertEquals("张三", prefs.getString("Name", null));

		// Dropping the in-memory user mimics a restart, so MainActivity's setup has to restore the
		// session from the saved preferences.
		AppData.userInfo = new UserInfo(); // a restart
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(prefs.getString("SessionId", null), AppData.userInfo.getSessionId());
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_show_info_layout).getVisibility());
	}

	@Test
	public void register() {
		UserLoginActivity login = openLogin();
		login.findViewById(R.id.user_register_txt).performClick();
		UserRegisterActivity reg = TestSupport.next(login, UserRegisterActivity.class);
		// Each click's toast names the next field that fails, in this order: certificate, name,
		// phone and password present, then ID number valid, then email format.
		clickToast(reg, R.id.user_register_btn, "证件号码不能为空！");
		type(reg, R.id.certificate_num_edt, "110101199013070015");
		clickToast(reg, R.id.user_register_btn, "真实姓名不能为空！");
		type(reg, R.id.real_name_edt, "李四");
		clickToast(reg, R.id.user_register_btn, "电话号码不能为空！");
		type(reg, R.id.phone_num_edt, "13811112222");
		clickToast(reg, R.id.user_register_btn, "密码不能为空！");
		type(reg, R.id.password_edt, "abcdef");
		clickToast(reg, R.id.user_register_btn, "请输入有效的身份证号码！");
		type(reg, R.id.certificate_num_edt, "110101199012070015");
		type(reg, R.id.email_edt, "lisi@example");
		// An email with no dot in its domain is refused. An empty email is not checked, as the
		// later duplicate registration shows.
		clickToast(reg, R.id.user_register_btn, "请输入一个有效的邮箱！");
		type(reg, R.id.email_edt, "lisi@example.com");
		clickWaitToast(reg, R.id.user_register_btn, "注册成功");
		// After success, the register screen closes and starts a sign-in screen with the new phone
		// number already filled in.
		assertTrue(reg.isFinishing());

		UserLoginActivity login2 = TestSupport.next(reg, UserLoginActivity.class);
		assertEquals("13811112222", ((TextView) login2.findViewById(R.id.user_login_account_edt)).getText().toString());
		signInOn(login2, "13811112222", "abcdef");
		assertEquals("李四", AppData.userInfo.getName());

		UserRegisterActivity again = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		type(again, R.id.certificate_num_edt, "110101198501010013");
		type(again, R.id.real_name_edt, "王五");
		type(again, R.id.phone_num_edt, TestSupport.PHONE);
		type(again, R.id.password_edt, "abcdef");
		again.findViewById(R.id.user_register_btn).performClick();
		// The server refuses the duplicate phone and its message follows a 注册信息有误 prefix.
		// String.valueOf turns a missing toast into "null", so contains does not throw before any
		// toast appears.
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("该手机号码已被注册"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("注册信息有误"));
	}

	@Test
	public void getBackPassword() {
		UserLoginActivity login = openLogin();
		login.findViewById(R.id.forget_password_txt).performClick();
		GetBackPasswordActivity back = TestSupport.next(login, GetBackPasswordActivity.class);
		// The code button checks that the phone is present, then the certificate, then the ID
		// number's validity, all before any request.
		clickToast(back, R.id.identify_code_img, "手机号码不能为空！");
		type(back, R.id.phone_num_edt, TestSupport.PHONE);
		clickToast(back, R.id.identify_code_img, "证件号码不能为空！");
		type(back, R.id.get_certificate_num_edt, "110101199003320011");
		clickToast(back, R.id.identify_code_img, "请输入有效的身份证号码！");
		assertNull(back.loadingDialog);
		type(back, R.id.get_certificate_num_edt, "110101199003070011");
		clickWaitToast(back, R.id.identify_code_img, "获取验证码成功！");
		// The activity keeps the code the server sent, which lets the test type a wrong code first
		// and then the right one.
		assertNotNull(back.verifyCode);

		clickToast(back, R.id.user_submit_btn, "验证码不能为空!");
		// Picks a six-digit code that is sure to differ from the real one.
		type(back, R.id.identify_code_edt, "000000".equals(back.verifyCode) ? "111111" : "000000");
		clickToast(back, R.id.user_submit_btn, "请新输入密码！");
		type(back, R.id.new_password_edt, "newpass");
		clickToast(back, R.id.user_submit_btn, "请输入确认密码！");
		type(back, R.id.confirm_password_edt, "newpas");
		clickToast(back, R.id.user_submit_btn, "两次输入的密码不一致!");
		type(back, R.id.confirm_password_edt, "newpass");
		// The mismatch is toasted during the click itself, after the two password checks and
		// without any server call.
		clickToast(back, R.id.user_submit_btn, "验证码错误!");
		type(back, R.id.identify_code_edt, back.verifyCode);
		clickWaitToast(back, R.id.user_submit_btn, "修改密码成功！");
		assertTrue(back.isFinishing());
		// The old password no longer signs in, because login returns null for a refused sign-in.
		assertNull(TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD));
		assertNotNull(TestSupport.login(TestSupport.PHONE, "newpass"));
	}

	@Test
	public void getBackPasswordWithoutAnswer() {
		GetBackPasswordActivity back = Robolectric.buildActivity(GetBackPasswordActivity.class).setup().get();
		type(back, R.id.phone_num_edt, TestSupport.PHONE);
		type(back, R.id.get_certificate_num_edt, "110101199003070011");
		clickWaitToast(back, R.id.identify_code_img, "获取验证码成功！");
		type(back, R.id.identify_code_edt, back.verifyCode);
		type(back, R.id.new_password_edt, "newpass");
		type(back, R.id.confirm_password_edt, "newpass");
		// With the server stopped, submit gets no answer. The app must then show
		// AppData.loadFailedMessage, close its dialog and stay open.
		StubServer.stop();
		clickWaitToast(back, R.id.user_submit_btn, AppData.loadFailedMessage);
		assertFalse(back.loadingDialog.isShowing());
		assertFalse(back.isFinishing());
	}

	@Test
	public void signInPromptOpensSignIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : new int[] { R.id.main_my_number, R.id.main_personal_info, R.id.menu_personal_info }) {
			// Reset so that getLatestAlertDialog returns this click's prompt and not the one from
			// the previous loop.
			ShadowAlertDialog.reset();
			main.findViewById(id).performClick();
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(prompt.isShowing());
			assertNull(shadowOf(main).peekNextStartedActivity());
			prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			TestSupport.waitFor(() -> !prompt.isShowing());
			TestSupport.next(main, UserLoginActivity.class);
		}
	}

	@Test
	public void signedInMainMenu() {
		// Signing in before MainActivity is built makes its setup show the info panel and load the
		// counts.
		TestSupport.signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_show_info_layout).getVisibility());
		// The counts arrive from a worker thread. Waiting on both the number container and the
		// count text avoids reading views that are only half filled.
		TestSupport.waitFor(() -> main.myNumberContainer.getVisibility() == View.VISIBLE
				&& main.appointCountText.getText().length() > 0);
		// These values follow the server's seed data for the signed-in account.
		assertEquals("3", main.myNumberText.getText().toString());
		assertEquals("6", main.appointCountText.getText().toString());
		assertEquals("156.0", main.totalCostText.getText().toString());
	}
}
