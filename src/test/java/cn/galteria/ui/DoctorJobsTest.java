/*
 * Robolectric tests of the doctors screen reached from the hospital list. They check the pager of
 * doctor pages with its header texts, each doctor's schedule rows and the name search. They also
 * add and remove department and doctor favourites, both here and on the two introduction screens,
 * including the dialog shown to a guest and a removal that fails once the server stops. The last
 * test checks the order of doctors when the screen is opened from favourites.
 */
package cn.galteria.ui;

import static cn.galteria.ui.HospitalJobsTest.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {

	@Before
	public void setUp() {
		// Starts from seed data with nobody signed in; some tests sign in later.
		TestSupport.freshServer();
	}

	/** Hospital list → 市一医院 → its department row (0: 心血管内科, 1: 儿科), doctors loaded. */
	static DoctorActivity openDepartment(int position, String lastDoctor) throws Exception {
		// Reuses HospitalJobsTest's navigation to the first hospital's departments, then taps a
		// department row as a user would.
		DepartmentActivity departments = HospitalJobsTest.openHospital(0);
		ListView listView = departments.findViewById(R.id.lv_department);
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, 0);
		DoctorActivity doctors = TestSupport.next(departments, DoctorActivity.class);
		// Waits until both doctors are in the adapter and the named doctor's page view exists,
		// since the pager's child views can lag behind its adapter.
		TestSupport.waitFor(() -> doctors.pagerAdapter.getCount() == 2 && page(doctors, lastDoctor) != null);
		return doctors;
	}

	/** The pager's page showing the named doctor, or null. */
	static View page(DoctorActivity activity, String name) {
		// Searches only the pages the pager has already created, so a doctor whose page has not
		// been built is not found.
		for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
			View page = activity.viewPager.getChildAt(i);
			if (name.equals(text(page, R.id.doc_item_doctor_name))) {
				return page;
			}
		}
		return null;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void doctorsPager() throws Exception {
		DoctorActivity doctors = openDepartment(0, "李静");
		assertEquals("示例市第一人民医院", text(doctors.getWindow().getDecorView(), R.id.navagation_content));
		assertEquals("心血管内科", text(doctors.getWindow().getDecorView(), R.id.doc_dept_name));
		assertTrue(text(doctors.getWindow().getDecorView(), R.id.text_hospital_intro).startsWith("高血压"));
		View page = page(doctors, "王建国");
		assertEquals("主任医师", text(page, R.id.doc_item_job_title));
		// The remaining count is the one the server's seed data gives for this doctor.
		assertEquals("48", text(page, R.id.doc_item_remain_count));
		assertTrue(text(page, R.id.doc_item_doctor_introcduce).contains("王建国，主任医师"));
		waitForImage(page.findViewById(R.id.doc_item_doctor_img));
		ListView schedules = page.findViewById(R.id.listview_schedule);
		assertEquals(3, schedules.getAdapter().getCount());
		View first = schedules.getAdapter().getView(0, null, schedules);
		// Row 0's morning shows 满员 and its afternoon 停诊, while row 1 shows the bookable hour
		// labels.
		assertEquals("满员", text(first, R.id.sche_morning));
		assertEquals("停诊", text(first, R.id.sche_noon));
		assertEquals("50.0", text(first, R.id.sche_morning_fee));
		View second = schedules.getAdapter().getView(1, null, schedules);
		assertEquals("上午", text(second, R.id.sche_morning));
		assertEquals("下午", text(second, R.id.sche_noon));

		((EditText) doctors.findViewById(R.id.search_btn_doctor)).setText("李");
		// Typing filters the pager at once to the matching doctors, and clearing the text brings
		// both back.
		assertEquals(1, doctors.pagerAdapter.getCount());
		((EditText) doctors.findViewById(R.id.search_btn_doctor)).setText("");
		assertEquals(2, doctors.pagerAdapter.getCount());
	}

	@Test
	public void favouritesFromDoctorsScreen() throws Exception {
		DoctorActivity doctors = openDepartment(1, "刘洋");
		ImageView department = doctors.findViewById(R.id.doc_iv_collect);
		ImageView doctor = page(doctors, "张敏").findViewById(R.id.doc_item_iv_collection);
		// Without a session, both favourite icons only open a dialog and send no request.
		department.performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowAlertDialog.reset();
		doctor.performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		TestSupport.signIn();
		department.performClick();
		// The icon's tag turns to "colloct" once the add succeeds and back to "cancle" after
		// removal, and the server's favourites list confirms each step.
		TestSupport.waitFor(() -> "colloct".equals(department.getTag()));
		assertFalse(doctors.collectDialog.isShowing());
		// Type 1 lists departments and type 2 lists doctors; here they are matched by id in the
		// JSON text.
		assertTrue(TestSupport.keeps(1).contains("\"DepId\":\"102\""));
		department.performClick();
		TestSupport.waitFor(() -> "cancle".equals(department.getTag()));
		assertFalse(TestSupport.keeps(1).contains("\"DepId\":\"102\""));

		doctor.performClick();
		TestSupport.waitFor(() -> "colloct".equals(doctor.getTag()));
		assertFalse(doctors.collectDialog.isShowing());
		assertTrue(TestSupport.keeps(2).contains("\"DocId\":\"1021\""));
		doctor.performClick();
		TestSupport.waitFor(() -> "cancle".equals(doctor.getTag()));
		assertFalse(TestSupport.keeps(2).contains("\"DocId\":\"1021\""));
		// Toggling the doctor leaves the department icon unchanged.
		assertEquals("cancle", department.getTag());
	}

	@Test
	public void departmentAndDoctorIntros() throws Exception {
		TestSupport.signIn();
		DoctorActivity doctors = openDepartment(1, "刘洋");
		doctors.findViewById(R.id.doc_btn_dept_detail_info).performClick();
		DepartmentIntroduceActivity deptIntro = TestSupport.next(doctors, DepartmentIntroduceActivity.class);
		assertEquals("儿童常见病、多发病的诊治。", text(deptIntro.getWindow().getDecorView(), R.id.dept_introduce_body).trim());
		ImageView keepDept = deptIntro.findViewById(R.id.colloct_depart);
		keepDept.performClick();
		TestSupport.waitFor(() -> "colloct".equals(keepDept.getTag()));
		assertTrue(TestSupport.keeps(1).contains("\"DepId\":\"102\""));
		keepDept.performClick();
		TestSupport.waitFor(() -> "cancle".equals(keepDept.getTag()));
		assertFalse(TestSupport.keeps(1).contains("\"DepId\":\"102\""));

		// The doctor's more button opens the doctor introduction, whose own favourite icon works
		// the same way.
		page(doctors, "刘洋").findViewById(R.id.doc_item_doctor_more).performClick();
		DoctorIntroduceActivity docIntro = TestSupport.next(doctors, DoctorIntroduceActivity.class);
		assertTrue(text(docIntro.getWindow().getDecorView(), R.id.doctor_introduce_body).contains("刘洋，住院医师"));
		ImageView keepDoc = docIntro.findViewById(R.id.colloct_doc);
		keepDoc.performClick();
		TestSupport.waitFor(() -> "colloct".equals(keepDoc.getTag()));
		assertTrue(TestSupport.keeps(2).contains("\"DocId\":\"1022\""));
		keepDoc.performClick();
		TestSupport.waitFor(() -> "cancle".equals(keepDoc.getTag()));
		assertFalse(TestSupport.keeps(2).contains("\"DocId\":\"1022\""));
		// The mark is added again so the failing removal below has something to remove.
		keepDoc.performClick();
		TestSupport.waitFor(() -> "colloct".equals(keepDoc.getTag()));
		StubServer.stop(); // no answer: the cancel fails, its dialog closes and the mark stays
		keepDoc.performClick();
		TestSupport.waitFor(() -> !docIntro.loadingDialog.isShowing());
		assertEquals("colloct", keepDoc.getTag());
	}

	@Test
	public void searchKeepsTheDoctorOpenedFromFavouritesFirst() throws Exception {
		TestSupport.signIn();
		TestSupport.keep("keeps", 2, "1012"); // favourites: 王建国, 李静
		MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		ListView listView = favourites.findViewById(R.id.collection_doctor);
		TestSupport.waitFor(() -> listView.getAdapter().getCount() == 2);
		// Opens the second favourite, so the screen starts from a doctor entry rather than from a
		// department row.
		listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 0);
		DoctorActivity doctors = TestSupport.next(favourites, DoctorActivity.class);
		TestSupport.waitFor(() -> doctors.pagerAdapter.getCount() == 2);

		// The doctor opened from favourites comes first in the pager, and findDoctorsByName with
		// empty text keeps that order.
		assertEquals("李静", doctors.pagerAdapter.doctors.get(0).getDocName());
		assertEquals("李静", doctors.findDoctorsByName("").get(0).getDocName());
		assertEquals("王建国", doctors.findDoctorsByName("王").get(0).getDocName());
		// A name fragment matches only the doctors whose names contain it; no match gives an empty
		// list.
		assertEquals(1, doctors.findDoctorsByName("王").size());
		assertEquals(0, doctors.findDoctorsByName("张").size());
		((EditText) doctors.findViewById(R.id.search_btn_doctor)).setText("静");
		assertEquals(1, doctors.pagerAdapter.getCount());
		// The filtered pager holds the doctor that was opened, identified by docId.
		assertEquals("1012", doctors.pagerAdapter.doctors.get(0).getDocId());
	}
}
