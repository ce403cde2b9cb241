/*
 * Checks a registration agreement page under Robolectric. For each of its two buttons, a fresh
 * page must show the agreement text, be held in AppManager's stack while open, start finishing
 * when the button is pressed, and be out of the stack once its lifecycle has ended.
 */
package cn.lorvaria.kowloonwarassist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.lorvaria.kowloonwarassist.util.AppManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserRegistAgreePageTest {

	private static List<?> held() {
		// Reads AppManager's private stack by reflection, because AppManager offers no accessor
		// for it.
		return ReflectionHelpers.getField(AppManager.getAppManager(), "activityStack");
	}

	@Test
	public void showsTheAgreementAndEitherButtonClosesIt() {
		for (int button : new int[] {R.id.btn_reg_contic, R.id.btn_registagreen_back}) {
			ActivityController<UserRegistAgreePage> controller = Robolectric.buildActivity(UserRegistAgreePage.class).setup();
			UserRegistAgreePage page = controller.get();
			// Only the start of the agreement text is compared, so later edits to the terms do not
			// break the test.
			assertTrue(((TextView) page.findViewById(R.id.tv_login_regagreen)).getText().toString().startsWith("\t\t1.服务条款的确认和接纳"));
			assertTrue(held().contains(page));
			page.findViewById(button).performClick();
			assertTrue(page.isFinishing());
			// The stack is checked only after pause, stop and destroy. The click alone is only
			// expected to put the page into finishing.
			controller.pause().stop().destroy();
			assertFalse(held().contains(page));
		}
	}
}
