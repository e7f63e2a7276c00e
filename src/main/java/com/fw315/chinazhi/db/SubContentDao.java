/*
 * Wraps an ORMLite Dao for SubContent rows from the shared DatabaseHelper, offering insert,
 * update, lookup by Id, two filtered listings, delete and an existence check. Each method catches
 * SQLException, prints it and returns null or false instead of throwing. listByTableName is the
 * query JiuFaPreventDao uses to attach child rows to a parent.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.SubContent;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SubContentDao {
	private DatabaseHelper helper;
	private Dao<SubContent, Integer> daoOpe;
	
	public SubContentDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(SubContent.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(SubContent model){
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(SubContent model){
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	

	public SubContent get(int Id){
		SubContent model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public List<SubContent> listByName(String Title){
		List<SubContent> list = null;
		try {
			list = daoOpe.queryBuilder().where().eq("Title", Title).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Both conditions must hold: for ("JiuFaPrevent", 5) only rows with TableName "JiuFaPrevent"
	 * and ParentId 5 come back; no match gives an empty list, while null means the query threw.
	 */
	public List<SubContent> listByTableName(String TableName,int Id){
		List<SubContent> list = null;
		try {
			list = daoOpe.queryBuilder().where().eq("TableName", TableName).and().eq("ParentId", Id).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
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
