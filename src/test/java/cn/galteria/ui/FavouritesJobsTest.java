/*
 * Robolectric tests for the favourites screen, reached from the personal screen, against a stub
 * server reset and signed in before each test. Kept-item kinds are numbered 0 for hospitals, 1 for
 * departments and 2 for doctors, in both TestSupport.keeps and the pager's page order. The tests
 * change the server's favourites through TestSupport.keep, then check the screen's lists, its
 * cursor animation and tab colours, the screens each row opens, and the cancel buttons. Other
 * tests check the JsonParser readers for kept items and how they report a refused session. Toasts
 * are reset once the personal screen has loaded, so later toast counts and texts belong to the
 * favourites screen.
 */
package cn.galteria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.TestSupport;
import cn.galteria.adapter.CollectionDepartmentAdapter;
import cn.galteria.adapter.CollectionDoctorAdapter;
import cn.galteria.adapter.CollectionHospitalAdapter;
import cn.galteria.domain.CollectionDepartmentInfo;
import cn.galteria.domain.CollectionDoctorInfo;
import cn.galteria.domain.CollectionHospitalInfo;
import cn.galteria.util.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the favourites screen's three pages, opening and removing a kept item, load failure. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {

	@Before
	public void setUp() {
		// Both steps run before every test, so each test starts from the same seeded favourites:
		// one hospital, one department and one doctor, which is why each cancel in
		// cancelButtonRemovesTheFavouriteOnEachPage empties its page.
		TestSupport.freshServer();
		TestSupport.signIn();
	}

	/** From the personal screen's favourites button, as the user goes. */
	private static MyCollectionActivity openFavourites() {
		PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		// The personal screen's own load must finish before the click, and its toasts must be
		// cleared, or they would be counted in loadFailureShowsTheServersMessage.
		TestSupport.waitFor(() -> !personal.loadingDialog.isShowing());
		ShadowToast.reset();
		personal.findViewById(R.id.personal_collection_btn).performClick();
		// The click only records the started intent; the next screen is built from that intent by
		// hand, as Robolectric does not launch it.
		Intent next = shadowOf(personal).getNextStartedActivity();
		return Robolectric.buildActivity(MyCollectionActivity.class, next).setup().get();
	}

	private static ListView list(MyCollectionActivity a, int id) {
		// This waits for at least one row, so it suits only pages expected to have items; an empty
		// page never satisfies the wait.
		TestSupport.waitFor(() -> a.findViewById(id) != null && ((ListView) a.findViewById(id)).getCount() > 0);
		return (ListView) a.findViewById(id);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(ListView lv, int pos) {
		// A null convertView makes the adapter inflate a fresh, unattached row, so the texts
		// checked are the adapter's own output, not a recycled view.
		return lv.getAdapter().getView(pos, null, lv);
	}

	/** Where the cursor line's animation leaves it. */
	private static float cursorX(MyCollectionActivity a) {
		Animation anim = a.cursorLine.getAnimation();
		// initialize resolves the animation's start and end deltas; for absolute translations the
		// 1-by-1 sizes have no effect.
		anim.initialize(1, 1, 1, 1);
		anim.setStartTime(0);
		Transformation t = new Transformation();
		// Sampling at 1000 ms after a start of 0 yields the end state for any animation shorter
		// than a second, and MTRANS_X holds the horizontal offset it leaves.
		anim.getTransformation(1000, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m[Matrix.MTRANS_X];
	}

	@Test
	public void pagesListKeptItemsAndTabsSwitchThem() {
		// Removing doctor 1011, the only seeded doctor, leaves the first page empty, which the
		// next line detects by its toast.
		TestSupport.keep("keep/delete", 2, "1011");
		MyCollectionActivity a = openFavourites();
		TestSupport.waitFor(() -> "您还没有已收藏的医生".equals(ShadowToast.getTextOfLatestToast()));

		a.findViewById(R.id.tv_tab_dept).performClick();
		assertEquals(1, a.collectionPager.getCurrentItem());
		// The department tab is page 1, so the cursor must end at pageWidth, within half a pixel.
		assertEquals(a.pageWidth, cursorX(a), 0.5);
		assertEquals(a.getResources().getColor(R.color.black), a.deptTab.getCurrentTextColor());
		assertEquals(a.getResources().getColor(R.color.dack_gray), a.doctorTab.getCurrentTextColor());
		View dept = row(list(a, R.id.collection_dept), 0);
		assertEquals("心血管内科", text(dept, R.id.coll_department_name));
		assertEquals("【市一医院】", text(dept, R.id.coll_dept_hopital));
		assertTrue(text(dept, R.id.coll_department_intro).startsWith("简介:"));

		// Changing the page directly, with no tab click, checks that the pager's page listener
		// alone moves the cursor and recolours the tabs.
		a.collectionPager.setCurrentItem(2); // as a swipe does
		assertEquals(a.secondPageX, cursorX(a), 0.5);
		assertEquals(a.getResources().getColor(R.color.black), a.hospitalTab.getCurrentTextColor());
		assertEquals(a.getResources().getColor(R.color.dack_gray), a.deptTab.getCurrentTextColor());
		View hospital = row(list(a, R.id.collection_hospital), 0);
		assertEquals("市一医院", text(hospital, R.id.coll_hospital_name));
		assertEquals("【三级甲等】", text(hospital, R.id.coll_hospital_level));
	}

	@Test
	public void openingAKeptItemOpensItsScreen() {
		// Adding doctor 1012 after the seeded 1011 places it at row 1, which is the row checked
		// and clicked below.
		TestSupport.keep("keeps", 2, "1012");
		MyCollectionActivity a = openFavourites();
		ListView doctors = list(a, R.id.collection_doctor);
		assertEquals("李静", text(row(doctors, 1), R.id.coll_doc_name));
		assertEquals("【主治医师】", text(row(doctors, 1), R.id.coll_job_title));
		doctors.performItemClick(row(doctors, 1), 1, 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(DoctorActivity.class.getName(), intent.getComponent().getClassName());
		DoctorActivity doctor = Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> doctor.pagerAdapter.doctors != null && !doctor.pagerAdapter.doctors.isEmpty());
		// The doctor screen lists the named doctor first, so its first entry must match the name
		// the favourites row passed along.
		assertEquals(intent.getStringExtra("selectDoctorName"), doctor.pagerAdapter.doctors.get(0).getDocName());

		a.findViewById(R.id.tv_tab_dept).performClick();
		ListView depts = list(a, R.id.collection_dept);
		depts.performItemClick(row(depts, 0), 0, 0);
		intent = shadowOf(a).getNextStartedActivity();
		assertEquals(DoctorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("101", intent.getStringExtra("deptId"));
		assertEquals(1, intent.getIntExtra("hospitalId", 0));

		a.collectionPager.setCurrentItem(2);
		ListView hospitals = list(a, R.id.collection_hospital);
		hospitals.performItemClick(row(hospitals, 0), 0, 0);
		intent = shadowOf(a).getNextStartedActivity();
		assertEquals(DepartmentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("hospitalId", 0));
	}

	@Test
	public void cancelButtonRemovesTheFavouriteOnEachPage() {
		MyCollectionActivity a = openFavourites();
		// Each entry holds the pager index, the list view id and the kept-item kind for
		// TestSupport.keeps.
		int[][] pages = { { 0, R.id.collection_doctor, 2 }, { 1, R.id.collection_dept, 1 },
				{ 2, R.id.collection_hospital, 0 } };
		for (int[] page : pages) {
			a.collectionPager.setCurrentItem(page[0]);
			ListView lv = list(a, page[1]);
			row(lv, 0).findViewById(R.id.coll_btn_cancel).performClick();
			// The row count drops to 0 only after the server confirms the removal, and the
			// server's list for that kind must then be empty.
			TestSupport.waitFor(() -> lv.getAdapter().getCount() == 0);
			assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
			assertTrue(TestSupport.keeps(page[2]).contains("\"data\":[]"));
		}
	}

	@Test
	public void loadFailureShowsTheServersMessage() {
		// A session id the stub does not know makes every favourites request fail.
		AppData.userInfo.setSessionId("expired");
		MyCollectionActivity a = openFavourites();
		a.collectionPager.setCurrentItem(2);
		// One failure toast is expected for each of the three page loads, all showing the server's
		// message to log in first.
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 3);
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// ShadowToast exposes only the latest toast's text directly, so each shown toast's
			// text is read from its shadow by reflection.
			assertEquals("请先登录", ReflectionHelpers.getField(shadowOf(t), "text"));
		}
	}

	@Test
	public void keptItemParsersReadEachKindAndFailures() {
		// Each parser is fed the stub's raw reply for one kind and must map its fields; index 0 is
		// the seeded item.
		CollectionHospitalInfo h = JsonParser.parseCollectionHospitals(TestSupport.keeps(0)).get(0);
		assertEquals(1, h.getHospitalId());
		assertEquals("市一医院", h.getHospitalShortName());
		assertEquals("三级甲等", h.getHospitalLevel());
		assertTrue(h.getHospitalIntro().contains("综合性"));
		CollectionDepartmentInfo d = JsonParser.parseCollectionDepartments(TestSupport.keeps(1)).get(0);
		assertEquals("101", d.getDepId());
		assertEquals("心血管内科", d.getDepName());
		assertTrue(d.getDepintro().contains("高血压"));
		assertEquals(1, d.getHospitalId());
		assertEquals("市一医院", d.getHospitalShortName());
		CollectionDoctorInfo doc = JsonParser.parseCollectionDoctors(TestSupport.keeps(2)).get(0);
		assertEquals("1011", doc.getDocId());
		assertEquals("王建国", doc.getDocName());
		assertEquals("主任医师", doc.getDocJobTitle());
		assertEquals("101", doc.getDepId());
		assertEquals(1, doc.getHospitalId());
		assertEquals("市一医院", doc.getHospitalShortName());

		AppData.userInfo.setSessionId("expired");
		// Clearing the message first proves that the failed parse below sets it.
		AppData.loadFailedMessage = null;
		assertNull(JsonParser.parseCollectionHospitals(TestSupport.keeps(0)));
		assertEquals("请先登录", AppData.loadFailedMessage);
		assertNull(JsonParser.parseCollectionDepartments(TestSupport.keeps(1)));
		// A null reply also yields null rather than an exception.
		assertNull(JsonParser.parseCollectionDoctors(null));
	}

	/** Clicks the cancel button of row pos and waits for the row count to become expected. */
	private static void cancelRow(BaseAdapter adapter, int pos, int expected) {
		// The toast count starts at 0 here, so the wait below ends on this cancel's own toast.
		ShadowToast.reset();
		// A detached ListView serves only as the parent for inflating the row.
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		adapter.getView(pos, null, parent).findViewById(R.id.coll_btn_cancel).performClick();
		// This waits for the toast rather than a row count, since a refused cancel leaves the
		// count unchanged, as the last case shows.
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(expected, adapter.getCount());
	}

	@Test
	public void cancelSendsTheRowsTypeAndId() {
		// Each kind gets a second kept item, hospital 2, department 102 and doctor 1012, so each
		// adapter holds two rows and row 1 is the added one.
		TestSupport.keep("keeps", 0, "2");
		TestSupport.keep("keeps", 1, "102");
		TestSupport.keep("keeps", 2, "1012");
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		CollectionHospitalAdapter hospitals = new CollectionHospitalAdapter(host);
		hospitals.setHospitals(JsonParser.parseCollectionHospitals(TestSupport.keeps(0)));
		CollectionDepartmentAdapter depts = new CollectionDepartmentAdapter(host);
		depts.setDepartments(JsonParser.parseCollectionDepartments(TestSupport.keeps(1)));
		CollectionDoctorAdapter doctors = new CollectionDoctorAdapter(host);
		doctors.setDoctors(JsonParser.parseCollectionDoctors(TestSupport.keeps(2)));

		// Cancelling row 1 of each adapter leaves one row, and the server must then hold only the
		// seeded item, proving the row sent its own kind and id.
		cancelRow(hospitals, 1, 1);
		cancelRow(depts, 1, 1);
		cancelRow(doctors, 1, 1);
		// The trailing comma keeps HospitalId 1 from also matching a longer id such as 12.
		assertTrue(TestSupport.keeps(0).contains("\"HospitalId\":1,") && !TestSupport.keeps(0).contains("\"HospitalId\":2,"));
		assertTrue(TestSupport.keeps(1).contains("\"101\"") && !TestSupport.keeps(1).contains("\"102\""));
		assertTrue(TestSupport.keeps(2).contains("\"1011\"") && !TestSupport.keeps(2).contains("\"1012\""));

		TestSupport.keep("keep/delete", 2, "1011"); // gone on the server meanwhile: the row stays, the reason shows
		cancelRow(doctors, 0, 1);
		assertEquals("没有收藏过", ShadowToast.getTextOfLatestToast());
	}
}
