/*
 * Exercises the profile screens under Robolectric. The tests cover viewing PersonalDataActivity
 * opened from the main screen, the profiles of accounts registered with each ID type, editing
 * through ModifyPersonalDataActivity, signing out, and the message the edit screen's update
 * handler picks. Every test starts from freshServer. openProfile signs in only when
 * AppData.userInfo holds no session, so profileOfEachIdType can put its own login there first.
 * Form steps reuse type, clickToast and clickWaitToast from AccountJobsTest.
 */
package cn.galteria.ui;

import static cn.galteria.ui.AccountJobsTest.clickToast;
import static cn.galteria.ui.AccountJobsTest.clickWaitToast;
import static cn.galteria.ui.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.domain.UserInfo;
import cn.galteria.stub.StubServer;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	@Before
	public void setUp() {
		TestSupport.freshServer();
	}

	/**
	 * This also works for edit fields, since EditText extends TextView. A view of any other type
	 * makes the cast throw.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the profile from the main screen, signed in (the ready account if nobody is), and waits for it. */
	static ActivityController<PersonalDataActivity> openProfile(int entry) {
		// A session already in AppData.userInfo is kept; only a missing SessionId triggers the
		// default sign-in.
		if (AppData.userInfo.getSessionId() == null) {
			TestSupport.signIn();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// entry is the id of the clicked view: both R.id.menu_personal_info and
		// R.id.main_personal_info lead to this screen.
		main.findViewById(entry).performClick();
		ActivityController<PersonalDataActivity> profile = Robolectric.buildActivity(PersonalDataActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// The name is filled in only once the profile answer arrives, so a non-empty name marks
		// the load as done.
		TestSupport.waitFor(() -> text(profile.get(), R.id.personal_name_txt).length() > 0);
		return profile;
	}

	@Test
	public void viewProfile() {
		PersonalDataActivity profile = openProfile(R.id.menu_personal_info).get();
		String[] expected = { "张三", "男", "1990-03-07", "身份证：", "110101199003070011", "6", "156.0",
				"13800000000", "zhangsan@example.com", "北京市", "北京市", "东城区" };
		int[] ids = { R.id.personal_name_txt, R.id.personal_sex_txt, R.id.personal_birthday_txt,
				R.id.personal_certificate_txt, R.id.personal_certificate_num_txt,
				R.id.personal_appointment_count_txt, R.id.personal_consume_count_txt, R.id.personal_phone_txt,
				R.id.personal_email_txt, R.id.personal_provincel_txt, R.id.personal_city_txt,
				R.id.personal_area_txt };
		// expected and ids are paired by index, so the two arrays must change together. For
		// example, "6" is the booking count and "156.0" the consumption total.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], text(profile, ids[i]));
		}

		// Paused and resumed while loading: the first loading dialog goes too.
		ActivityController<PersonalDataActivity> again;
		Dialog first;
		synchronized (StubServer.class) { // the backend answers only once the screen is back
			again = Robolectric.buildActivity(PersonalDataActivity.class).setup();
			first = again.get().progressDialog;
			again.pause().resume();
		}
		// progressDialog is read again because resuming replaced it. The dialog saved in first
		// must be closed as well.
		TestSupport.waitFor(() -> !again.get().progressDialog.isShowing());
		assertFalse(first.isShowing());
	}

	/** Accounts registered with each ID type: the profile of each opens, with its labels and a birthday. */
	@Test
	public void profileOfEachIdType() {
		// Each row holds the IdType code, the ID number, the phone, and the expected gender,
		// certificate label and birthday joined by spaces. Only the ID card yields a birthday. Its
		// 17th digit, 2, is even, which gives 女. The other two show 1900-01-01 and 男.
		String[][] accounts = { { "0", "110101199205120028", "13911112222", "女 身份证： 1992-05-12" },
				{ "1", "军字第2024081号", "13922223333", "男 军官证： 1900-01-01" },
				{ "2", "E12345678", "13933334444", "男 护照： 1900-01-01" } };
		for (String[] a : accounts) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("Name", "赵六");
			params.put("Password", "123456");
			params.put("IdType", a[0]);
			params.put("IdNum", a[1]);
			params.put("MobilePhone", a[2]);
			// The registration answer is not checked here; a failure would show up in the login or
			// profile asserts that follow.
			HttpUtils.post("http://api.example:8080/api/registration", params);
			// Replacing AppData.userInfo switches accounts each round, and openProfile then skips
			// its default sign-in because a SessionId is set.
			AppData.userInfo = TestSupport.login(a[2], "123456");
			PersonalDataActivity profile = openProfile(R.id.menu_personal_info).get();
			assertEquals("赵六", text(profile, R.id.personal_name_txt));
			assertEquals(a[1], text(profile, R.id.personal_certificate_num_txt));
			assertEquals(a[3], text(profile, R.id.personal_sex_txt) + " " + text(profile, R.id.personal_certificate_txt)
					+ " " + text(profile, R.id.personal_birthday_txt));
		}
	}

	@Test
	public void editProfile() {
		ActivityController<PersonalDataActivity> profileScreen = openProfile(R.id.main_personal_info);
		PersonalDataActivity profile = profileScreen.get();
		profile.findViewById(R.id.personal_edit).performClick();
		ModifyPersonalDataActivity edit = TestSupport.next(profile, ModifyPersonalDataActivity.class);
		assertEquals("张三", text(edit, R.id.personal_name_txt));
		assertEquals("身份证：", text(edit, R.id.personal_certificate_txt));
		assertEquals("13800000000", text(edit, R.id.personal_phone_edt));
		assertEquals("zhangsan@example.com", text(edit, R.id.personal_email_edt));

		// A phone made only of a space must count as empty.
		type(edit, R.id.personal_phone_edt, " ");
		// The edit checks run in order (phone, then old password, then email), and each toast
		// names only the first field that fails.
		clickToast(edit, R.id.personal_confirm_modify_btn, "联系电话不能为空！");
		type(edit, R.id.personal_phone_edt, "13900000000");
		clickToast(edit, R.id.personal_confirm_modify_btn, "旧密码不能为空！");
		type(edit, R.id.personal_old_password_edt, "000000");
		type(edit, R.id.personal_email_edt, "zs@example.");
		clickToast(edit, R.id.personal_confirm_modify_btn, "请输入一个有效的邮箱！");
		// No progress dialog means the bad email was rejected on the device, before any request
		// was sent.
		assertNull(edit.progressDialog);
		type(edit, R.id.personal_email_edt, "zs@example.org");
		// 000000 is a wrong old password, so the request goes out and the server's 原密码错误 comes
		// back, which is why the test waits for the toast.
		clickWaitToast(edit, R.id.personal_confirm_modify_btn, "原密码错误");

		type(edit, R.id.personal_old_password_edt, TestSupport.PASSWORD);
		type(edit, R.id.personal_new_password_edt, "654321");
		clickWaitToast(edit, R.id.personal_confirm_modify_btn, "个人信息修改成功...");
		assertTrue(edit.isFinishing());

		profileScreen.pause().resume(); // back on the profile
		// Resuming reloads the profile, so the test waits for the new phone to appear.
		TestSupport.waitFor(() -> text(profile, R.id.personal_phone_txt).equals("13900000000"));
		assertEquals("zs@example.org", text(profile, R.id.personal_email_txt));
		assertEquals("重庆市", text(profile, R.id.personal_provincel_txt)); // the spinners' first places
		assertEquals("渝中区", text(profile, R.id.personal_area_txt));
		// A login with the new phone and password shows that both were saved on the server.
		assertNotNull(TestSupport.login("13900000000", "654321"));
	}

	@Test
	public void signOut() {
		UserLoginActivity login = AccountJobsTest.openLogin();
		AccountJobsTest.signInOn(login, TestSupport.PHONE, TestSupport.PASSWORD);
		// The session id is kept so the test can check afterwards that the server no longer
		// accepts it.
		String session = AppData.userInfo.getSessionId();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_personal_info).performClick();
		PersonalDataActivity profile = TestSupport.next(main, PersonalDataActivity.class);

		profile.findViewById(R.id.personal_login_out_btn).performClick();
		// The sign-out finishes later, so waitFor polls isFinishing.
		TestSupport.waitFor(profile::isFinishing);
		assertNull(AppData.userInfo.getSessionId());
		assertNull(AppData.userInfo.getName());
		assertEquals("", profile.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).getString("SessionId", ""));
		assertEquals("", profile.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).getString("Name", ""));
		// my_info with the old session must fail, which makes the parser return null.
		assertNull(JsonParser.parsePersonalDetail(
				HttpUtils.get("http://api.example:8080/api/my_info?SessionId=" + session)));
		MainActivity after = TestSupport.next(profile, MainActivity.class);
		assertEquals(View.VISIBLE, after.findViewById(R.id.login_linlayout).getVisibility());

		AppData.userInfo = new UserInfo(); // a restart
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A new MainActivity must not bring the session back, since the preferences were cleared.
		assertNull(AppData.userInfo.getSessionId());
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.login_linlayout).getVisibility());
	}

	/** Which message ModifyDataHandler shows for each answer of /api/update, as parseResultStatus reads it. */
	@Test
	public void modifyDataHandlerChoosesMessage() {
		// An intent whose extras Bundle is empty is enough to build the edit screen here.
		Intent intent = new Intent().putExtras(new Bundle());
		ModifyPersonalDataActivity edit = Robolectric.buildActivity(ModifyPersonalDataActivity.class, intent).setup().get();
		// Each case pairs an /api/update answer with the toast it should produce. With field
		// errors, the first field present among IdNum, MobilePhone and Email wins, and each of its
		// messages is followed by a newline. With data null the message itself is shown.
		String[][] cases = {
				{ "{\"success\":false,\"errorCode\":\"400\",\"message\":\"x\",\"data\":{\"IdNum\":[\"i1\",\"i2\"],\"MobilePhone\":[\"m\"]}}", "i1\ni2\n" },
				{ "{\"success\":false,\"errorCode\":\"400\",\"message\":\"x\",\"data\":{\"MobilePhone\":[\"m\"],\"Email\":[\"e\"]}}", "m\n" },
				{ "{\"success\":false,\"errorCode\":\"400\",\"message\":\"x\",\"data\":{\"Email\":[\"e\"]}}", "e\n" },
				{ "{\"success\":false,\"errorCode\":\"400\",\"message\":\"原密码错误\",\"data\":null}", "原密码错误" },
				{ "{\"success\":true,\"data\":null}", "个人信息修改成功..." } };
		for (String[] c : cases) {
			edit.progressDialog = new Dialog(edit);
			// The parsed status string travels as the message object, the same path a real update
			// answer takes.
			edit.updateHandler.handleMessage(Message.obtain(null, 21, JsonParser.parseResultStatus(c[0])));
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		// The success case comes last, so the finish it causes cannot affect the cases before it.
		assertTrue(edit.isFinishing());
	}
}
