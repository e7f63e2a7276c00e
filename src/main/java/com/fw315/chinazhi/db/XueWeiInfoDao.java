/*
 * Wraps an ORMLite Dao for XueWeiInfo rows from the shared DatabaseHelper, with insert, update,
 * lookup by Id or by Name, delete and an existence check. Every method catches SQLException,
 * prints it and returns null, false or nothing.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.XueWeiInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class XueWeiInfoDao {
	private DatabaseHelper helper;
	private Dao<XueWeiInfo, Integer> daoOpe;
	
	public XueWeiInfoDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(XueWeiInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(XueWeiInfo model){
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(XueWeiInfo model){
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	

	public XueWeiInfo get(int Id){
		XueWeiInfo model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * Returns a single object despite the list-like name: queryForFirst gives one row whose Name
	 * equals the argument, or null when none matches or the query fails.
	 */
	public XueWeiInfo listByName(String Name){
		XueWeiInfo model = null;
		try {
			model = daoOpe.queryBuilder().where().eq("Name", Name).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	public Boolean Delete(int Id){
		Boolean flag=false;
		try {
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
