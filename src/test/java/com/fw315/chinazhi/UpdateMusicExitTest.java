/*
 * Covers the update check, the background music and the back key. The update tests point
 * UpdateHelper at the test server's update file. In the first, a newer version is downloaded into
 * the files directory and handed on as a view intent typed as an Android package. In the second,
 * versionCode 2 triggers nothing. In the third, with the hint turned on and auto-install turned
 * off, a dialog shows the version and notes, and accepting it only produces a toast. The music
 * test reads the service's private player field to check that it loops while the service lives and
 * is released on destroy.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.dordatec.core.Global;
import com.dordatec.update.UpdateHelper;
import com.fw315.chinazhi.ui.BackGroudMusicService;
import com.fw315.chinazhi.ui.DisclaimerActivity;
import com.fw315.chinazhi.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class UpdateMusicExitTest extends AppTestBase {

	@Test
	public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		Global.UPDATE_URL = server.getUrl() + "/App/update.js";
		MainActivity main = open(MainActivity.class);
		// Waits until the installer intent is pending, which happens only after the check and the
		// download are both done.
		idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer receives a content URI naming update.apk under the app's update authority,
		// not a file path.
		assertEquals("content://com.fw315.chinazhi.update/update/update.apk", install.getDataString());
		// A byte-for-byte match with the served APK. file() substitutes text only in .json and .js
		// files, so the APK travels unchanged.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/App/chinazhi.apk").toPath()),
				Files.readAllBytes(new File(app.getFilesDir(), "update.apk").toPath()));
	}

	@Test
	public void theSameVersionIsLeftAlone() throws Exception {
		// Sets the installed versionCode to 2, at which the test expects the served update to be
		// ignored.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		new UpdateHelper.Builder(app).checkUrl(server.getUrl() + "/App/update.js").build().check();
		// Nothing happening leaves no event to wait for, so the test idles for one second of
		// wall-clock time before checking that nothing occurred.
		long end = System.currentTimeMillis() + 1000;
		idleUntil(() -> System.currentTimeMillis() > end);
		// The helper was built on the application context, so any installer intent would be
		// recorded on the Application's shadow.
		assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(!new File(app.getFilesDir(), "update.apk").exists());
	}

	@Test
	public void aHintAsksFirstAndWithoutAutoInstallTheDownloadIsOnlyAnnounced() throws Exception {
		DisclaimerActivity screen = open(DisclaimerActivity.class);
		// Built on an activity, because an AlertDialog needs an activity's window to be shown.
		new UpdateHelper.Builder(screen).checkUrl(server.getUrl() + "/App/update.js")
				.isHintNewVersion(true).isAutoInstall(false).build().check();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 1.1", shadowOf(hint).getTitle());
		assertEquals("更新了灸法数据，修正了已知问题。", shadowOf(hint).getMessage());
		// Accepting the hint starts the download.
		hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("新版本下载完成");
		// With auto-install off, the download ends at the toast and no installer is started.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void theMusicLoopsWhileTheServiceLives() throws Exception {
		MainActivity main = open(MainActivity.class);
		// Discards the update service's intent, which is always started first.
		shadowOf(main).getNextStartedService();
		Intent music = shadowOf(main).getNextStartedService();
		assertEquals(BackGroudMusicService.class.getName(), music.getComponent().getClassName());
		// Without media info for the source, ShadowMediaPlayer could not prepare the track, and
		// isPlaying would stay false.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ServiceController<BackGroudMusicService> service =
				Robolectric.buildService(BackGroudMusicService.class, music).create();
		// Reached by reflection because the field is private; renaming it breaks this test.
		Field field = BackGroudMusicService.class.getDeclaredField("player");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(service.get());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		service.destroy();
		// ShadowMediaPlayer reaches END only through release(), so destroying the service must
		// release the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void theFirstBackPressAsksForASecond() {
		MainActivity main = open(MainActivity.class);
		// A true return means MainActivity consumed the first back press.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(main.getString(R.string.press_again_exit), toast());
		// One press only shows the toast; the activity does not start finishing.
		assertTrue(!main.isFinishing());
	}
}
