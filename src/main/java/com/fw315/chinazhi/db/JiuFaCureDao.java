/*
 * Stores and queries JiuFaCure records through an ORMLite Dao from the shared DatabaseHelper.
 * Besides create, update, delete and id checks, it lists all rows, filters by BodyPartsClass or
 * SubjectClass column values, and searches Title exactly or by substring. Each SQLException is
 * printed and swallowed, leaving null, false or no effect.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.JiuFaCure;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class JiuFaCureDao {

	private DatabaseHelper helper;
	private Dao<JiuFaCure, Integer> daoOpe;

	public JiuFaCureDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(JiuFaCure.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(JiuFaCure model) {
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(JiuFaCure model) {
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public JiuFaCure get(int Id) {
		JiuFaCure model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	// 所有灸疗保健
	public List<JiuFaCure> AllList() {
		List<JiuFaCure> models = null;
		try {
			models = daoOpe.queryBuilder().query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;

	}

	// 根据部位分类获取灸疗方法
	public List<JiuFaCure> listByBodyPartsClass(String bodyPartsClass) {
		List<JiuFaCure> models = null;
		try {
			// Filters by string equality on the BodyPartsClass column, so the argument must match
			// the stored text exactly to return a row.
			models = daoOpe.queryBuilder().where()
					.eq("BodyPartsClass", bodyPartsClass).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;

	}

	// 根据疾病分类获取灸疗方法
	public List<JiuFaCure> listBySubjectClass(String subjectClass) {
		List<JiuFaCure> models = null;
		try {
			// Uses the same equality filter as the body-part lookup, applied to the SubjectClass
			// column; no match gives an empty list, and a failure gives null.
			models = daoOpe.queryBuilder().where()
					.eq("SubjectClass", subjectClass).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;

	}

	// 根据标题名称获取灸疗方法
	public List<JiuFaCure> listByName(String Title) {
		List<JiuFaCure> models = null;
		try {
			// Returns every row with this exact title. listByTitle below runs the same filter but
			// returns only the first match as a single object.
			models = daoOpe.queryBuilder().where().eq("Title", Title).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;
	}
	
	public List<JiuFaCure> listByLikeName(String Title) {
		List<JiuFaCure> models = null;
		try {
			// %Title% matching means "neck" finds any title containing "neck"; the argument is not
			// escaped, so its own % and _ act as wildcards.
			models = daoOpe.queryBuilder().where().like("Title", "%"+Title+"%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return models;
	}

	public JiuFaCure listByTitle(String Title) {
		JiuFaCure model = null;
		try {
			model = daoOpe.queryBuilder().where().eq("Title", Title)
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public Boolean Delete(int Id) {
		Boolean result = false;
		try {
			// True only if deleteById reports at least one removed row.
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
