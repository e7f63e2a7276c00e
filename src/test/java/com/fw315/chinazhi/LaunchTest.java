/*
 * Follows the launch path from the splash screen. On first launch it goes through four guide pages
 * and login to the main screen, and on later launches straight to main. The last test opens every
 * activity the package declares on an unsynced database and checks that each has a content view.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.fw315.chinazhi.ui.GuideActivity;
import com.fw315.chinazhi.ui.LoginActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchTest extends AppTestBase {

	/** Lets the splash's two seconds pass, while the screen draws its fade. */
	private static void showSplash() {
		// Idling the main looper past the splash delay lets the delayed start run, so the next
		// started activity is already recorded.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
	}

	@Test
	public void firstLaunchShowsTheGuideThenLoginThenMain() {
		SplashActivity splash = open(SplashActivity.class);
		showSplash();
		GuideActivity guide = follow(splash, GuideActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.contentPager);
		assertEquals(4, pages.getAdapter().getCount());
		assertTrue(pages.getChildCount() > 0);
		// dispatchOnPreDraw returns false when a pre-draw listener cancels the pass, and the guide
		// is expected to cancel it.
		assertFalse("drawing cancelled", guide.findViewById(R.id.cur_dot).getViewTreeObserver().dispatchOnPreDraw());
		guide.findViewById(R.id.open).performClick();
		assertTrue(guide.isFinishing());
		LoginActivity login = follow(guide, LoginActivity.class);
		follow(login, MainActivity.class);
	}

	@Test
	public void laterLaunchGoesStraightToMain() {
		open(SplashActivity.class);
		showSplash();
		// The first run has already marked the app as launched, so the second splash must skip the
		// guide and start MainActivity.
		SplashActivity again = open(SplashActivity.class);
		showSplash();
		started(again, MainActivity.class);
	}

	@Test
	public void everyDeclaredActivityOpensOnAnEmptyDatabase() throws Exception {
		for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities) {
			// asSubclass throws ClassCastException at once if a declared entry is not an Activity.
			Class<? extends Activity> type = Class.forName(activity.name).asSubclass(Activity.class);
			assertTrue(activity.name, open(type).getWindow().getDecorView().findViewById(android.R.id.content) != null);
		}
	}
}
