/*
 * Maps one SubjectClass row (id, name, creation date) for ORMLite. SubjectClassAdapter shows the
 * name.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 疾病分类表
 */
@DatabaseTable(tableName = "SubjectClass")
public class SubjectClass {

	/**
	 * The key comes from the data rather than being generated, so creating a second row with the
	 * same Id fails.
	 */
	@DatabaseField(columnName = "Id", id = true)
	private int Id;

	@DatabaseField(columnName = "Name")
	private String Name;

	/**
	 * The date is a string column and compares as text.
	 */
	@DatabaseField(columnName = "CreateDate")
	private String CreateDate;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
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
	public SubjectClass() {
	}
}
