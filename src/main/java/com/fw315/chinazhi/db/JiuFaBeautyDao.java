/*
 * Stores and looks up JiuFaBeauty records through an ORMLite Dao from the shared DatabaseHelper,
 * with exact and substring Title searches, full listing, delete and id checks. Any SQLException is
 * printed and swallowed, so lookups return null, checks return false and writes do nothing on
 * failure.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.JiuFaBeauty;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class JiuFaBeautyDao {

	private DatabaseHelper helper;
	private Dao<JiuFaBeauty, Integer> daoOpe;

	public JiuFaBeautyDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(JiuFaBeauty.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(JiuFaBeauty model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(JiuFaBeauty model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public JiuFaBeauty get(int Id) {
		JiuFaBeauty model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public JiuFaBeauty listByName(String Title) {
		JiuFaBeauty model = null;
		try {
			// This is an exact Title match, and queryForFirst yields one record, so if several
			// rows share the title only the first is returned. Null means no match or a failed
			// query.
			model = daoOpe.queryBuilder().where().eq("Title", Title).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public List<JiuFaBeauty> listByLikeName(String Title) {
		List<JiuFaBeauty> models = null;
		try {
			// The argument becomes %Title%, so "face" matches titles containing "face" anywhere.
			// The argument is not escaped, so its own % and _ act as wildcards.
			models = daoOpe.queryBuilder().where().like("Title", "%"+Title+"%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;
	}
	
	
	public List<JiuFaBeauty> listAll() {
		List<JiuFaBeauty> models = null;
		try {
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
