/*
 * Wraps an ORMLite Dao for BodyPartsClass records from the shared DatabaseHelper, covering create,
 * update, lookup by id or Name, delete and existence checks. Every method catches SQLException,
 * prints it and falls back to null, false or no effect. Callers learn of a failure only through
 * those return values.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.BodyPartsClass;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class BodyPartsClassDao {

	private DatabaseHelper helper;
	private Dao<BodyPartsClass, Integer> daoOpe;

	public BodyPartsClassDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(BodyPartsClass.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(BodyPartsClass model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(BodyPartsClass model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public BodyPartsClass get(int Id) {
		BodyPartsClass model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * limit(1) caps the query, so the list holds at most one record even when several rows share
	 * the name. Null means the query threw.
	 */
	public List<BodyPartsClass> listByName(String Name) {
		List<BodyPartsClass> models = null;
		try {
			models = daoOpe.queryBuilder().limit(1L).where().eq("Name", Name)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;

	}
	
	public BodyPartsClass modelByName(String Name) {
		BodyPartsClass model = null;
		try {
			model = daoOpe.queryBuilder().limit(1L).where().eq("Name", Name).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;

	}

	public Boolean Delete(int Id) {
		Boolean result = false;
		try {
			// deleteById returns the number of rows removed, so true means at least one row
			// matched Id; zero rows or a failure give false.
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
