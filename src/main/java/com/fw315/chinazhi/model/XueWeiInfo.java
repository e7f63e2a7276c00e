/*
 * ORMLite entity for the XueWeiInfo table, with seven private fields each mapped to a column of
 * the same name, plain getters and setters, and a toString that prints every field.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "XueWeiInfo")
public class XueWeiInfo {

	/**
	 * Primary key supplied by the caller (JsonToModelFactory takes it from "Id"), never generated
	 * by the database.
	 */
	@DatabaseField(columnName = "Id", generatedId = false, id = true)
	private int Id;

	@DatabaseField(columnName = "Name")
	private String Name;

	@DatabaseField(columnName = "Description")
	private String Description;

	@DatabaseField(columnName = "TreatDisease")
	private String TreatDisease;

	/**
	 * JingLuo and Picture are plain text columns; nothing in these annotations ties JingLuo to
	 * another table.
	 */
	@DatabaseField(columnName = "JingLuo")
	private String JingLuo;

	@DatabaseField(columnName = "Picture")
	private String Picture;

	@DatabaseField(columnName = "CreateDate")
	private String CreateDate;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * ORMLite builds each row through this no-argument constructor before filling the fields from
	 * columns, so queries depend on it staying present.
	 */
	public XueWeiInfo() {

	}

	public String getTreatDisease() {
		return TreatDisease;
	}

	public void setTreatDisease(String treatDisease) {
		TreatDisease = treatDisease;
	}

	public String getJingLuo() {
		return JingLuo;
	}

	public void setJingLuo(String jingLuo) {
		JingLuo = jingLuo;
	}

	public String getPicture() {
		return Picture;
	}

	public void setPicture(String picture) {
		Picture = picture;
	}

	/**
	 * Sets all seven fields at once, whereas the factory path fills them one setter at a time.
	 */
	public XueWeiInfo(int Id, String Name, String Description,
			String TreatDisease, String JingLuo, String Picture,
			String CreateDate) {
		this.Id = Id;
		this.Name = Name;
		this.Description = Description;
		this.TreatDisease = TreatDisease;
		this.JingLuo = JingLuo;
		this.Picture = Picture;
		this.CreateDate = CreateDate;

	}

	@Override
	public String toString() {
		return "XueWeiInfo [Id=" + Id + ", Name=" + Name + ", Description="
				+ Description + ", TreatDisease=" + TreatDisease
				+ ", JingLuo=" + JingLuo + ", Picture=" + Picture
				+ ", CreateDate=" + CreateDate + "]";
	}

}
