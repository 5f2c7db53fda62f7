/*
 * Robolectric test that starts the app signed out. It checks that the package's launch intent
 * targets MainActivity, and that the built screen shows the sliding layout, the booking entry and
 * the login area while hiding the signed-in info panel.
 */
package cn.galteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.galteria.domain.UserInfo;
import cn.galteria.slidemenu.SlidingLayout;
import cn.galteria.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherOpensMainScreenSignedOut() {
		// Reset first because AppData.userInfo is static, and another test may have left a
		// signed-in user in it.
		AppData.userInfo = new UserInfo();
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// setup() takes the activity through create, start and resume, so the visibility checks
		// see the state after startup.
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(main.findViewById(R.id.slidingLayout) instanceof SlidingLayout);
		assertNotNull(main.findViewById(R.id.main_appointment_registration));
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_linlayout).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_show_info_layout).getVisibility());
	}
}
