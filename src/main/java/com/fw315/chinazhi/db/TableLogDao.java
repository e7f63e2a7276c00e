/*
 * Wraps an ORMLite Dao for TableLog rows from the shared DatabaseHelper, with insert, update,
 * lookups by Id or by TableName, full listing, delete and an existence check. Each method catches
 * SQLException, prints it and returns null, false or nothing instead of throwing.
 */
package com.fw315.chinazhi.db;

import android.content.Context;

import com.fw315.chinazhi.model.TableLog;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class TableLogDao {
	private DatabaseHelper helper;
	private Dao<TableLog, Integer> daoOpe;
	
	public TableLogDao(Context context) {
		try {
			helper = DatabaseHelper.getHelper(context);
			daoOpe = helper.getDao(TableLog.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(TableLog model){
		try {
			daoOpe.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(TableLog model){
		try {
			daoOpe.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the same single queryForId as get and attaches nothing else, so the result equals
	 * get(Id).
	 */
	public TableLog getByIdWithSubContent(int Id){
		TableLog model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	

	public TableLog get(int Id){
		TableLog model = null;
		try {
			model = daoOpe.queryForId(Id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	
	public TableLog getModelByName(String TableName){
		TableLog model = null;
		try {
			// queryForFirst returns one matching row or null; if several rows share this
			// TableName, which one comes back follows the database's order.
			model = daoOpe.queryBuilder().where().eq("TableName", TableName).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public List<TableLog> listAll(){
		List<TableLog> list = null;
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
