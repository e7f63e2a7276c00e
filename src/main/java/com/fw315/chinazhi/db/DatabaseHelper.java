/*
 * Keeps one ORMLite helper for the whole process and builds its schema from the TABLES list. On
 * first creation each class in TABLES becomes a table. On a version change, every table is dropped
 * and then the schema is recreated.
 */
package com.fw315.chinazhi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fw315.chinazhi.model.BodyPartsClass;
import com.fw315.chinazhi.model.GreenMedical;
import com.fw315.chinazhi.model.HealthInfo;
import com.fw315.chinazhi.model.HealthProtect;
import com.fw315.chinazhi.model.JingLuoClass;
import com.fw315.chinazhi.model.JiuFaBeauty;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.model.JiuFaPrevent;
import com.fw315.chinazhi.model.SubContent;
import com.fw315.chinazhi.model.SubjectClass;
import com.fw315.chinazhi.model.TableLog;
import com.fw315.chinazhi.model.XueWeiInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one SQLite database, holding a table for each model that the DAOs read and
 * BackGroudUpdateService fills.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "chinazhi.db";
	/**
	 * Raising this number above the version stored on a device makes the next open run onUpgrade,
	 * which drops all the data.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * onCreate and onUpgrade both walk this list in order, so a new model has to be added here
	 * before it gets a table.
	 */
	private static final Class<?>[] TABLES = { BodyPartsClass.class, GreenMedical.class,
			HealthInfo.class, HealthProtect.class, JingLuoClass.class, JiuFaBeauty.class,
			JiuFaCure.class, JiuFaPrevent.class, SubContent.class, SubjectClass.class,
			TableLog.class, XueWeiInfo.class };

	/**
	 * Guarded by the synchronized getHelper, so concurrent first calls still create only one
	 * instance.
	 */
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * One helper for the whole app, on the application context.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		if (instance == null) {
			// Holding the application context instead of the caller's keeps an activity from being
			// referenced by this static field.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				// If one createTable throws, the loop ends at that class, and the stack trace
				// below is the only sign of it.
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// Passing true ignores errors, so a table that does not exist yet does not stop
				// the loop.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Every table is recreated empty, so the content must be loaded again after an upgrade.
		onCreate(database, connectionSource);
	}
}
