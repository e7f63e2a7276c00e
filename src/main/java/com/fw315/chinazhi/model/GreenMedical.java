/*
 * Maps one GreenMedical row (title, content and creation date) for ORMLite. GreenMedicalAdapter
 * lists its title and date.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 绿色医疗表
 */
@DatabaseTable(tableName = "GreenMedical")
public class GreenMedical {

	/**
	 * The key comes from the data rather than being generated, so creating a second row with the
	 * same Id fails.
	 */
	@DatabaseField(columnName = "Id", id = true)
	private int Id;

	@DatabaseField(columnName = "Title")
	private String Title;

	/**
	 * This is the full text of the entry; the list rows show only the title and date.
	 */
	@DatabaseField(columnName = "Content")
	private String Content;

	/**
	 * The date is a string column and is shown as stored.
	 */
	@DatabaseField(columnName = "CreateDate")
	private String CreateDate;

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

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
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
	public GreenMedical() {
	}
}
