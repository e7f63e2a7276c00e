/*
 * Stores and reads HealthInfo records through an ORMLite Dao from the shared DatabaseHelper. Each
 * operation turns a SQLException into a printed trace and a default result: null for lookups and
 * lists, false for delete and id checks.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.HealthInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class HealthInfoDao {

	private DatabaseHelper helper;
	private Dao<HealthInfo, Integer> daoOpe;

	public HealthInfoDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(HealthInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(HealthInfo model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(HealthInfo model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * queryForId returns null when no row has this id, which is the same value returned when the
	 * query fails, so callers cannot tell the two apart.
	 */
	public HealthInfo get(int Id) {
		HealthInfo model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public List<HealthInfo> listByName(String Title) {
		List<HealthInfo> models = null;
		try {
			models = daoOpe.queryBuilder().where().eq("Title", Title).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;

	}

	public List<HealthInfo> listAll() {
		List<HealthInfo> models = null;
		try {
			// Returns every HealthInfo row in whatever order the database yields, since no
			// ordering is set.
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
