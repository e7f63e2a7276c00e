/*
 * Wraps an ORMLite Dao for JiuFaPrevent rows, taken from the shared DatabaseHelper, and offers
 * insert, update, lookup by Id, exact and LIKE title search, full listing, delete and an existence
 * check. Every method catches SQLException, prints the stack trace and then returns null, false or
 * nothing, so callers learn of a failure only through those values. getByIdWithSubContent also
 * fills the row's SubList through SubContentDao, keyed by the literal table name "JiuFaPrevent"
 * and the row's own Id.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.JiuFaPrevent;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class JiuFaPreventDao {
	private DatabaseHelper helper;
	private Dao<JiuFaPrevent, Integer> daoOpe;
	private SubContentDao subDao;
	
	/**
	 * Both the Dao and the SubContentDao are set up once here; if the helper or Dao lookup throws,
	 * the fields stay null.
	 */
	public JiuFaPreventDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(JiuFaPrevent.class);
			subDao = new SubContentDao(context);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(JiuFaPrevent model){
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(JiuFaPrevent model){
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public JiuFaPrevent getByIdWithSubContent(int Id){
		JiuFaPrevent model = null;
		try {
			model = daoOpe.queryForId(Id);
			// queryForId yields null when no row has this Id, and the child lookup runs only for a
			// found row.
			if (model != null)
			model.SubList =  subDao.listByTableName("JiuFaPrevent", model.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public JiuFaPrevent get(int Id){
		JiuFaPrevent model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public List<JiuFaPrevent> listByName(String Title){
		List<JiuFaPrevent> list = null;
		try {
			list = daoOpe.queryBuilder().where().eq("Title", Title).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public List<JiuFaPrevent> listByLikeName(String Title){
		List<JiuFaPrevent> list = null;
		try {
			// The term is wrapped in % on both sides, so "ab" matches titles such as "ab" and
			// "xaby"; any % or _ inside Title also acts as a wildcard.
			list = daoOpe.queryBuilder().where().like("Title", "%" + Title + "%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public List<JiuFaPrevent> listAll(){
		List<JiuFaPrevent> list = null;
		try {
			list = daoOpe.queryBuilder().query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public Boolean Delete(int Id){
		Boolean flag=false;
		try {
			// deleteById returns the count of removed rows, so true means at least one row went; a
			// missing Id and a failed delete both give false.
			if(daoOpe.deleteById(Id)>0)
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public Boolean idExists(int Id){
		Boolean flag=false;
		try {
			flag= daoOpe.idExists(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
