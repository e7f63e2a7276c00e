/*
 * Wraps an ORMLite Dao for SubjectClass rows from the shared DatabaseHelper, with insert, update,
 * lookup by Id, exact-name search, full listing, delete and an existence check. Every method
 * swallows SQLException after printing it and returns null, false or nothing, so a null list
 * signals a failed query rather than no rows.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.SubjectClass;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SubjectClassDao {
	private DatabaseHelper helper;
	private Dao<SubjectClass, Integer> daoOpe;
	
	public SubjectClassDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(SubjectClass.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(SubjectClass model){
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(SubjectClass model){
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	

	public SubjectClass get(int Id){
		SubjectClass model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public List<SubjectClass> listByName(String Name){
		List<SubjectClass> list = null;
		try {
			// Exact equality on the Name column, not a LIKE search; several rows with the same
			// Name all come back.
			list = daoOpe.queryBuilder().where().eq("Name", Name).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	

	
	public List<SubjectClass> listAll(){
		List<SubjectClass> list = null;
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
			// True only when deleteById reports at least one removed row; an absent Id and a
			// failed delete both give false.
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
