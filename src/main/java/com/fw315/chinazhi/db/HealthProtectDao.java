/*
 * Reads and writes HealthProtect records through an ORMLite Dao from the shared DatabaseHelper.
 * The two WithSubContent lookups also fill the record's SubList through a SubContentDao; the other
 * lookups return the bare record. Each SQLException is printed and swallowed, leaving null, false
 * or no effect.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.HealthProtect;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class HealthProtectDao {

	private DatabaseHelper helper;
	private Dao<HealthProtect, Integer> daoOpe;
	private SubContentDao subDao;

	public HealthProtectDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(HealthProtect.class);
			// subDao is built after getDao, so a getDao failure skips this step and leaves it
			// null.
			subDao=new SubContentDao(context);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(HealthProtect model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(HealthProtect model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public HealthProtect getByIdWithSubContent(int Id) {
		HealthProtect model = null;
		try {
			model = daoOpe.queryForId(Id);
			// The sub-content lookup runs only for a found record and is keyed by the literal
			// table name "HealthProtect" plus the record id. A missing id returns null with no
			// sub-content work.
			if (model != null) {
				model.SubList=subDao.listByTableName("HealthProtect", model.getId());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public HealthProtect getByNameWithSubContent(String Title) {
		HealthProtect model = null;
		try {
			// queryForFirst takes the first row with an exact Title match, so when titles repeat,
			// only one record and its sub-content are returned.
			model = daoOpe.queryBuilder().where().eq("Title", Title).queryForFirst();
			if (model != null) {
				model.SubList=subDao.listByTableName("HealthProtect", model.getId());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public HealthProtect get(int Id) {
		HealthProtect model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public HealthProtect listByName(String Title) {
		HealthProtect model = null;
		try {
			model = daoOpe.queryBuilder().where().eq("Title",Title).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public List<HealthProtect> listByLikeName(String Title) {
		List<HealthProtect> models = null;
		try {
			// The title is wrapped in % wildcards, so "foot" matches any title containing "foot".
			// A % or _ inside the argument also acts as a wildcard.
			models = daoOpe.queryBuilder().where().like("Title", "%"+Title+"%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;
	}
	
	
	public List<HealthProtect> listAll() {
		List<HealthProtect> models = null;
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
