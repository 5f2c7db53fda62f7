/*
 * Robolectric tests for hospital booking: the hospital list reached from the main screen, a
 * hospital's department list, and the hospital detail screen. The stub server is reset before each
 * test and serves four hospitals, two departments per hospital and 64-pixel images. openHospital
 * walks the same clicks a user makes, waiting for each screen's data before moving on. The tests
 * check displayed texts and images, search filtering, the intents each button starts, and adding
 * or removing favourites, where each image view's tag records whether the hospital is kept and the
 * stub's kept list shows what the server stored.
 */
package cn.galteria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

	@Before
	public void setUp() {
		TestSupport.freshServer();
	}

	/** Waits until the view shows the stub's 64-pixel image, which the app decodes at half size. */
	static void waitForImage(ImageView view) {
		// Waiting for width 32 rather than any bitmap keeps a placeholder from passing as the
		// loaded image.
		TestSupport.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap() != null
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 32);
	}

	/** Main screen → hospital list → the row of the given hospital, loaded. */
	static DepartmentActivity openHospital(int position) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_appointment_registration).performClick();
		SelectHospitalActivity list = TestSupport.next(main, SelectHospitalActivity.class);
		// Four hospitals must be loaded before a row can be clicked; the department screen is
		// likewise ready only once both of its departments have loaded.
		TestSupport.waitFor(() -> list.hospitalAdapter.getCount() == 4);
		ListView listView = list.findViewById(R.id.listView_hospital);
		// A fresh row view is passed only because performItemClick needs one; the position decides
		// which hospital opens.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, 0);
		DepartmentActivity departments = TestSupport.next(list, DepartmentActivity.class);
		TestSupport.waitFor(() -> departments.adapter.getCount() == 2);
		return departments;
	}

	@Test
	public void chooseHospital() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_appointment_registration).performClick();
		SelectHospitalActivity list = TestSupport.next(main, SelectHospitalActivity.class);
		ListView listView = list.findViewById(R.id.listView_hospital);
		TestSupport.waitFor(() -> listView.getAdapter().getCount() == 4);

		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("东城区医院", ((TextView) row.findViewById(R.id.hospital_name)).getText().toString());
		assertEquals("【二级甲等】", ((TextView) row.findViewById(R.id.hospital_level)).getText().toString());
		assertEquals("示例市东城区和平街8号", ((TextView) row.findViewById(R.id.hospital_address)).getText().toString());
		waitForImage(row.findViewById(R.id.hospital_logo));
		// A reused row drops the old hospital's logo until its own arrives.
		assertSame(row, listView.getAdapter().getView(2, row, listView));
		assertNull(((ImageView) row.findViewById(R.id.hospital_logo)).getDrawable());
		waitForImage(row.findViewById(R.id.hospital_logo));

		EditText search = list.findViewById(R.id.search_btn_hospital);
		search.setText("武警");
		// Typing filters the list immediately: only hospital 3 matches this text, and clearing the
		// box restores all four rows.
		assertEquals(1, listView.getAdapter().getCount());
		assertEquals(3, list.hospitalAdapter.getHospitals().get(0).getHospitalId());
		search.setText("");
		assertEquals(4, listView.getAdapter().getCount());

		listView.performItemClick(listView.getAdapter().getView(3, null, listView), 3, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(DepartmentActivity.class.getName(), intent.getComponent().getClassName());
		// List position 3 is hospital 4, so the list's order follows hospital ids here.
		assertEquals(4, intent.getIntExtra("hospitalId", 0));

		list.findViewById(R.id.btn_home).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Home starts the main screen and also finishes the hospital list.
		assertTrue(list.isFinishing());
	}

	@Test
	public void departments() throws Exception {
		// Position 1 opens hospital 2, as the hospitalId extra checked below confirms.
		DepartmentActivity departments = openHospital(1);
		assertEquals("示例市东城区人民医院", ((TextView) departments.findViewById(R.id.tv_dept_hospital_name)).getText().toString());
		assertEquals("区属综合医院，服务东城区居民。",
				((TextView) departments.findViewById(R.id.text_hospital_intro)).getText().toString().trim());
		waitForImage(departments.findViewById(R.id.iv_hospital_logo));
		ListView listView = departments.findViewById(R.id.lv_department);
		assertEquals("骨科", ((TextView) listView.getAdapter().getView(1, null, listView)
				.findViewById(R.id.item_dept_name)).getText().toString());

		// Signed out: the prompt. Signed in: add, then remove, on the server.
		ImageView collect = departments.findViewById(R.id.iv_colloct);
		collect.performClick();
		// Without a sign-in, clicking the favourite icon only asks whether to log in and sends no
		// request.
		assertEquals("该功能需要登录，是否立即登录?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		TestSupport.signIn();
		collect.performClick();
		// The tag changes only after the server answers, and "colloct" marks a kept hospital;
		// "cancle" below marks one no longer kept.
		TestSupport.waitFor(() -> "colloct".equals(collect.getTag()));
		assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(TestSupport.keeps(0).contains("\"HospitalId\":2"));
		// The progress dialog shown during the request must be gone once the answer arrives.
		assertTrue(!departments.collectDialog.isShowing());
		collect.performClick();
		TestSupport.waitFor(() -> "cancle".equals(collect.getTag()));
		assertTrue(!TestSupport.keeps(0).contains("\"HospitalId\":2"));

		listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
		Intent intent = shadowOf(departments).getNextStartedActivity();
		assertEquals(DoctorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("hospitalId", 0));
		// Department row 0 of hospital 2 is department 201, and the hospital's full name travels
		// with it for the doctor screen.
		assertEquals("201", intent.getStringExtra("deptId"));
		assertEquals("示例市东城区人民医院", intent.getStringExtra("hospitalName"));

		departments.findViewById(R.id.btn_back).performClick();
		assertTrue(departments.isFinishing());
	}

	@Test
	public void hospitalDetail() throws Exception {
		TestSupport.signIn();
		// Position 0 opens hospital 1, which the stub seeds as a favourite, so the detail screen
		// starts with the kept tag.
		DepartmentActivity departments = openHospital(0);
		departments.findViewById(R.id.btn_detail_info).performClick();
		HospitalDetailActivity detail = TestSupport.next(departments, HospitalDetailActivity.class);
		TextView introTab = detail.findViewById(R.id.tv_tab_activity);
		TextView contactTab = detail.findViewById(R.id.tv_tab_groups);

		assertEquals("示例市第一人民医院", ((TextView) detail.findViewById(R.id.intro_hospital_name)).getText().toString());
		assertEquals("三级甲等", ((TextView) detail.findViewById(R.id.intro_hospital_level)).getText().toString());
		assertEquals("市属医院", ((TextView) detail.findViewById(R.id.intro_hospital_type)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.intro_hospital_intro)).getText().toString().startsWith("综合性三级甲等医院"));
		waitForImage(detail.findViewById(R.id.intro_hospital_logo));
		waitForImage(detail.findViewById(R.id.intro_hospital_img));

		// Hospital 1 is a seeded favourite: remove it, then add it back.
		ImageView keep = detail.findViewById(R.id.hos_is_keep);
		// This screen uses its own tags, "keeped" and "keepCancel", and each click flips them only
		// after the server confirms.
		assertEquals("keeped", keep.getTag());
		keep.performClick();
		TestSupport.waitFor(() -> "keepCancel".equals(keep.getTag()));
		assertTrue(!TestSupport.keeps(0).contains("\"HospitalId\":1"));
		keep.performClick();
		TestSupport.waitFor(() -> "keeped".equals(keep.getTag()));
		assertTrue(TestSupport.keeps(0).contains("\"HospitalId\":1"));

		contactTab.performClick();
		assertEquals(1, detail.pager.getCurrentItem());
		assertEquals(Color.BLACK, contactTab.getCurrentTextColor());
		// The unselected tab's grey is rgb 119, 119, 119, and the selected tab turns black.
		assertEquals(Color.rgb(119, 119, 119), introTab.getCurrentTextColor());
		// Switching tabs starts a translate animation on the cursor image.
		assertTrue(detail.cursorImage.getAnimation() instanceof TranslateAnimation);
		introTab.performClick();
		assertEquals(0, detail.pager.getCurrentItem());
		assertEquals(Color.BLACK, introTab.getCurrentTextColor());
		assertEquals(Color.rgb(119, 119, 119), contactTab.getCurrentTextColor());

		assertEquals("示例市中山路1号", ((TextView) detail.findViewById(R.id.intro_address)).getText().toString());
		assertEquals("http://www.hospital.example/", ((TextView) detail.findViewById(R.id.intro_web_site)).getText().toString());
		detail.findViewById(R.id.contact_btn_dial).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dial button starts a call intent with the hospital's phone number as a tel: URI.
		assertEquals("tel:010-60000001", call.getDataString());
		detail.findViewById(R.id.contact_btn_web).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.hospital.example/", web.getDataString());
		assertNull(web.getComponent()); // any browser may open it

		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void filtersKeepOrderAndMatchPartOfTheName() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_appointment_registration).performClick();
		SelectHospitalActivity list = TestSupport.next(main, SelectHospitalActivity.class);
		TestSupport.waitFor(() -> list.hospitalAdapter.getCount() == 4);
		// Matching is by substring of the short name: all four names contain the shared suffix,
		// and the results keep list order, so index 2 is hospital 3.
		assertEquals(4, list.filterByShortName("医院").size());
		assertEquals(3, list.filterByShortName("医院").get(2).getHospitalId());
		assertEquals("东城区医院", list.filterByShortName("东城").get(0).getHospitalShortName());
		assertEquals(0, list.filterByShortName("协和").size());

		DepartmentActivity departments = openHospital(0);
		// An empty filter keeps every department, and a single character matches department 102.
		assertEquals(2, departments.filterDepartments("").size());
		assertEquals("102", departments.filterDepartments("儿").get(0).getDepId());
		assertEquals(0, departments.filterDepartments("眼科").size());
		((EditText) departments.findViewById(R.id.search_btn_department)).setText("心血管");
		assertEquals(1, departments.adapter.getCount());
	}

	@Test
	public void favouriteTagsStayWhenTheServerRefuses() throws Exception {
		TestSupport.signIn();
		DepartmentActivity departments = openHospital(0);
		ImageView collect = departments.findViewById(R.id.iv_colloct);
		// Hospital 1 is kept on the server, so both screens start in their kept state.
		assertEquals("colloct", collect.getTag());
		departments.findViewById(R.id.btn_detail_info).performClick();
		HospitalDetailActivity detail = TestSupport.next(departments, HospitalDetailActivity.class);
		ImageView keep = detail.findViewById(R.id.hos_is_keep);
		assertEquals("keeped", keep.getTag());

		// After this reset the stub no longer knows the session, so both requests below are
		// refused.
		StubServer.reset(); // the session ends on the server
		collect.performClick();
		TestSupport.waitFor(() -> !departments.collectDialog.isShowing());
		// A refused request must leave the tag as it was and show the server's message.
		assertEquals("colloct", collect.getTag());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		keep.performClick();
		// The second toast is the one from the detail screen's refused request.
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("keeped", keep.getTag());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
