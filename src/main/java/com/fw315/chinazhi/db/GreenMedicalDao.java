/*
 * Wraps an ORMLite Dao for GreenMedical records from the shared DatabaseHelper: create, update,
 * lookup by id or exact Title, full listing, delete and id check. Each method prints and swallows
 * SQLException, leaving a null, false or no-effect result.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.GreenMedical;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class GreenMedicalDao {

	private DatabaseHelper helper;
	private Dao<GreenMedical, Integer> daoOpe;

	public GreenMedicalDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(GreenMedical.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(GreenMedical model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(GreenMedical model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public GreenMedical get(int Id) {
		GreenMedical model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * Matches the Title column by exact equality and returns every row with that title. An empty
	 * list means no match; null means the query threw.
	 */
	public List<GreenMedical> listByName(String Title) {
		List<GreenMedical> models = null;
		try {
			models = daoOpe.queryBuilder().where().eq("Title", Title).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;

	}

	public List<GreenMedical> listAll() {
		List<GreenMedical> models = null;
		try {
			// A query builder with no where clause selects the whole table.
			models = daoOpe.queryBuilder().query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;
	}

	public Boolean Delete(int Id) {
		Boolean result = false;
		try {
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
