/*
 * ORMLite entity for the TableLog table, holding an id, a table name and a creation date in public
 * fields that JsonToModelFactory sets directly.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TableLog")
public class TableLog {

	/**
	 * Primary key not generated by the database, so every row needs its Id supplied before it is
	 * saved.
	 */
	@DatabaseField(columnName = "Id", generatedId = false, id = true)
	public int Id;

	@DatabaseField(columnName = "TableName")
	public String TableName;

	@DatabaseField(columnName = "CreateDate")
	public String CreateDate;

	/**
	 * ORMLite needs this no-argument constructor to create objects from query results.
	 */
	public TableLog() {

	}

	public TableLog(int Id, String TableName, String CreateDate) {
		this.Id = Id;
		this.TableName = TableName;
		this.CreateDate = CreateDate;

	}

	@Override
	public String toString() {
		return "TableLog [Id=" + Id + ", TableName=" + TableName
				+ ", CreateDate=" + CreateDate + "]";
	}

}
