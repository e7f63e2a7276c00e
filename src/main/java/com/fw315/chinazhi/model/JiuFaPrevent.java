package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 灸法防病表
 */
@DatabaseTable(tableName = "JiuFaPrevent")
public class JiuFaPrevent {

	@DatabaseField(columnName = "Id", id = true)
	private int Id;

	@DatabaseField(columnName = "Title")
	private String Title;

	@DatabaseField(columnName = "CreateDate")
	private String CreateDate;

	/**
	 * The SubContent rows of this record (TableName "JiuFaPrevent", ParentId = Id).
	 * It is no column: the DAO fills it.
	 */
	public List<SubContent> SubList;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	/**
	 * ORMLite needs this no-arg constructor to create instances when reading rows.
	 */
	public JiuFaPrevent() {
	}
}
