package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.core.Global;
import com.fw315.chinazhi.db.DatabaseHelper;
import com.fw315.chinazhi.db.GreenMedicalDao;
import com.fw315.chinazhi.db.HealthInfoDao;
import com.fw315.chinazhi.db.HealthProtectDao;
import com.fw315.chinazhi.db.JingLuoClassDao;
import com.fw315.chinazhi.db.JiuFaBeautyDao;
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.db.SubContentDao;
import com.fw315.chinazhi.db.SubjectClassDao;
import com.fw315.chinazhi.db.XueWeiInfoDao;
import com.fw315.chinazhi.db.BodyPartsClassDao;
import com.fw315.chinazhi.ui.BackGroudUpdateService;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.RegisterActivity;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part for the tests: the stand-in server on this machine, Global pointed at it,
 * the app's singletons (and FileProvider's cache of the files folder) new for each test, and the activities and services the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ContentServer server;
	protected Context app;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer();
		Global.SERVER_URL = server.getServiceUrl();
		// No update file there, so MainActivity's update check finds nothing; UpdateTest points it
		// at the stand-in's update file.
		Global.UPDATE_URL = server.getUrl() + "/App/none.js";
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void resetSingletons() throws Exception {
		// A sync still running would open the database helper again, for the next test to use.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("OrderedTaskExecutor")) {
				thread.join(15000);
			}
		}
		server.stop();
		DatabaseHelper helper = (DatabaseHelper) setStatic(DatabaseHelper.class, "instance", null);
		if (helper != null) {
			helper.close();
		}
		setStatic(SharePreferenceUtil.class, "mSpUtil", null);
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		BackGroudUpdateService.mainActivity = null;
		Field paths = FileProvider.class.getDeclaredField("sCache");
		paths.setAccessible(true);
		((Map<?, ?>) paths.get(null)).clear();
	}

	private static Object setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		Object old = field.get(null);
		field.set(null, value);
		return old;
	}

	/** Runs what the main looper holds until done says so, as the app's callbacks arrive. */
	protected static void idleUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(app, type));
	}

	/** The activity that from asked to start, checked to be of type, and started. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		return open(type, started(from, type));
	}

	protected static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Runs BackGroudUpdateService as MainActivity starts it, until every table holds the server's rows. */
	protected void sync() throws Exception {
		Robolectric.buildService(BackGroudUpdateService.class).create();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return new BodyPartsClassDao(app).modelByName("肛门直肠部") != null
						&& new SubjectClassDao(app).listAll().size() == 4
						&& new JingLuoClassDao(app).listByName("足少阳胆经") != null
						&& new XueWeiInfoDao(app).listByName("风池") != null
						&& new HealthInfoDao(app).listAll().size() == 2
						&& new GreenMedicalDao(app).listAll().size() == 2
						&& new JiuFaCureDao(app).AllList().size() == 7
						&& new JiuFaBeautyDao(app).listAll().size() == 2
						&& new SubContentDao(app).listByTableName("JiuFaPrevent", 2).size() == 2
						&& new HealthProtectDao(app).listAll().size() == 2
						&& new JiuFaPreventDao(app).listAll().size() == 2;
			}
		});
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void clickItem(AdapterView<?> list, int position) {
		shadowOf(list).populateItems();
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getItemIdAtPosition(position));
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Opens the left drawer from the action bar's menu button and taps an entry, which closes it. */
	protected static Activity pickDrawerEntry(MainActivity main, int position) {
		main.getWindow().getDecorView().findViewById(R.id.left_imbt).performClick();
		DrawerLayout drawer = settle(main);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		clickItem((AdapterView<?>) main.findViewById(R.id.left_drawer), position);
		assertFalse(settle(main).isDrawerOpen(Gravity.START));
		return main;
	}

	/** Lets the drawer's slide run to its end. */
	private static DrawerLayout settle(MainActivity main) {
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		drawer.computeScroll();
		ShadowLooper.idleMainLooper();
		return drawer;
	}

	protected static void setText(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Waits for the answer of a post, shown as a toast. */
	protected static void awaitToast(String text) throws Exception {
		idleUntil(() -> text.equals(toast()));
	}

	/** Registers a user at the stand-in server through RegisterActivity. */
	protected void register(String phone, String password) throws Exception {
		RegisterActivity register = open(RegisterActivity.class);
		setText(register, R.id.userName, phone);
		setText(register, R.id.userPwd, password);
		register.findViewById(R.id.RegisterBtn).performClick();
		idleUntil(register::isFinishing);
	}
}
