/*
 * Each row is one section of a parent record. The pair of TableName and ParentId names the parent,
 * so one table can serve several parent tables.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 子内容表: the sections of a HealthProtect or JiuFaPrevent row, named by TableName and ParentId.
 */
@DatabaseTable(tableName = "SubContent")
public class SubContent {

	@DatabaseField(columnName = "Id", id = true)
	private int Id;

	/**
	 * Holds the Id of the parent row within the table named by TableName.
	 */
	@DatabaseField(columnName = "ParentId")
	private int ParentId;

	/**
	 * Names the parent's table, for example "JiuFaPrevent". Together with ParentId it selects a
	 * parent's sections.
	 */
	@DatabaseField(columnName = "TableName")
	private String TableName;

	@DatabaseField(columnName = "Title")
	private String Title;

	@DatabaseField(columnName = "Content")
	private String Content;

	@DatabaseField(columnName = "Type")
	private String Type;

	/**
	 * Sort is stored as a string, so ordering by it is textual, and "10" comes before "9".
	 */
	@DatabaseField(columnName = "Sort")
	private String Sort;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int ParentId) {
		this.ParentId = ParentId;
	}

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String TableName) {
		this.TableName = TableName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String Sort) {
		this.Sort = Sort;
	}

	/**
	 * ORMLite needs this no-arg constructor to create instances when reading rows.
	 */
	public SubContent() {
	}
}
