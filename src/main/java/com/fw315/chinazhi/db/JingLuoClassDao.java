/*
 * Gives JingLuoClass records create, update, delete and lookup by id or Name through an ORMLite
 * Dao from the shared DatabaseHelper. Any SQLException is printed and swallowed, so failures come
 * back as null, false or no effect.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.JingLuoClass;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class JingLuoClassDao {

	private DatabaseHelper helper;
	private Dao<JingLuoClass, Integer> daoOpe;

	public JingLuoClassDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(JingLuoClass.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(JingLuoClass model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(JingLuoClass model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public JingLuoClass get(int Id) {
		JingLuoClass model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public JingLuoClass listByName(String Name) {
		JingLuoClass model = null;
		try {
			// Returns a single record, not a list: the first row whose Name column equals the
			// argument exactly, or null when none matches or the query fails.
			model = daoOpe.queryBuilder().where().eq("Name", Name).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public Boolean Delete(int Id) {
		Boolean result = false;
		try {
			// True only when at least one row with Id was deleted.
			result = (daoOpe.deleteById(Id) > 0 ? true : false);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public Boolean idExists(int Id) {
		Boolean result = false;
		try {
			result = daoOpe.idExists(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

}
