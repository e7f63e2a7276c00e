/*
 * Walks the app's start-up path in one test and prints what each screen shows instead of asserting
 * it. Control passes from SplashActivity to GuideActivity, LoginActivity and MainActivity, each
 * reached through follow from the screen before it. The two services that MainActivity starts are
 * then created by hand, because Robolectric only records a started service and does not run it.
 * The test then prints the search box's titles and the installer intent that the update check
 * leaves behind.
 */
package com.fw315.chinazhi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.dordatec.core.Global;
import com.fw315.chinazhi.ui.BackGroudMusicService;
import com.fw315.chinazhi.ui.BackGroudUpdateService;
import com.fw315.chinazhi.ui.GuideActivity;
import com.fw315.chinazhi.ui.LoginActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * The start example (mvn -B test -Dtest=StartApp): launches the app from SplashActivity against
 * the stand-in server, doing the host's part, and prints what its screens show.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// Set before any screen opens, because the installer intent printed at the end only
		// appears if the update check reaches this server.
		Global.UPDATE_URL = server.getUrl() + "/App/update.js";
		System.out.println("content server: " + Global.SERVER_URL);
		SplashActivity splash = open(SplashActivity.class);
		// Assumes the first child of the splash's content view is a TextView; a different root
		// would throw ClassCastException here.
		System.out.println("SplashActivity: " + ((android.widget.TextView) ((android.view.ViewGroup) splash
				.findViewById(android.R.id.content)).getChildAt(0)).getText());
		// Advances the main looper by three seconds of fake time, so that work SplashActivity
		// posts with a delay of up to that long runs before the next screen is looked for.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		GuideActivity guide = follow(splash, GuideActivity.class);
		System.out.println("GuideActivity: " + guide.findViewById(R.id.contentPager).getClass().getSimpleName()
				+ " with " + ((android.support.v4.view.ViewPager) guide.findViewById(R.id.contentPager))
						.getAdapter().getCount() + " pages; tapping open");
		guide.findViewById(R.id.open).performClick();
		LoginActivity login = follow(guide, LoginActivity.class);
		System.out.println("LoginActivity: opens MainActivity at once");
		final MainActivity main = follow(login, MainActivity.class);
		System.out.println("MainActivity: drawer " + java.util.Arrays.toString(
				main.getResources().getStringArray(R.array.planets_array)));

		// Started services come out in the order MainActivity started them, update first and music
		// second, so swapping these two lines would hand each intent to the wrong service.
		Intent update = shadowOf(main).getNextStartedService();
		Intent music = shadowOf(main).getNextStartedService();
		Robolectric.buildService(BackGroudUpdateService.class, update).create();
		// ShadowMediaPlayer fails on a data source it has no info for; this gives every source a
		// 1000 ms track with no preparation delay, so the music service can prepare and play it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildService(BackGroudMusicService.class, music).create();
		System.out.println("BackGroudMusicService: playing its looping track");

		final AutoCompleteTextView findText = (AutoCompleteTextView) main.findViewById(R.id.findText);
		// Both must hold: the adapter appears once the update service has filled the tables, and
		// the pending activity appears once the update download is handed on.
		idleUntil(() -> findText.getAdapter() != null && shadowOf(main).peekNextStartedActivity() != null);
		ListAdapter titles = findText.getAdapter();
		StringBuilder offered = new StringBuilder();
		for (int i = 0; i < titles.getCount(); i++) {
			// The separator goes before every title but the first, so the titles a, b and c print
			// as "a, b, c".
			offered.append(i == 0 ? "" : ", ").append(titles.getItem(i));
		}
		System.out.println("BackGroudUpdateService has run; the search box offers: " + offered);
		System.out.println("UpdateHelper: version 1.1 downloaded, handed to the installer: "
				+ shadowOf(main).getNextStartedActivity());
	}
}
