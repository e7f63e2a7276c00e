/*
 * Maps one row of the JingLuoClass table for ORMLite, with each private field bound by
 * @DatabaseField to a column of the same name and read or written through plain getters and
 * setters. Id is the primary key and is set by the caller rather than generated, and every other
 * column is stored as text. Instances are plain holders; nothing here checks or converts values.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 经络分类表
 */
@DatabaseTable(tableName = "JingLuoClass")
public class JingLuoClass {
	/**
	 * id = true makes Id the primary key without generation, so the caller must set a unique value
	 * before a create; the default 0 counts as a real key too.
	 */
	@DatabaseField(columnName = "Id",id = true)
	private int Id;
	@DatabaseField(columnName = "Name")
	private String Name;
	@DatabaseField(columnName = "Description")
	private String Description;
	@DatabaseField(columnName = "UploadFile")
	private String UploadFile;
	/**
	 * Kept as a String, so ORMLite stores and returns it verbatim with no date parsing or format
	 * check.
	 */
	@DatabaseField(columnName = "CreateDate")
	private String CreateDate;
	@DatabaseField(columnName = "Picture")
	private String Picture;
	
	/**
	 * 获取Id值
	 * 
	 * @return Id
	 */
	public int getId() {
		return Id;
	}

	/**
	 * 设置Id值
	 * 
	 * @param Id 
	 */
	public void setId(int Id) {
		this.Id = Id;
	}

	/**
	 * 获取Name值
	 * 
	 * @return Name
	 */
	public String getName() {
		return Name;
	}
	
	/**
	 * 设置Name值
	 * 
	 * @param Name 
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	/**
	 * 获取CreateDate值
	 * 
	 * @return CreateDate
	 */
	public String getCreateDate() {
		return CreateDate;
	}
	
	/**
	 * 设置CreateDate值
	 * 
	 * @param CreateDate 
	 */
	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}
	
	/**
	 * 获取Description值
	 * 
	 * @return Description
	 */
	public String getDescription() {
		return Description;
	}
	
	/**
	 * 设置Description值
	 * 
	 * @param Description 
	 */
	public void setDescription(String Description) {
		this.Description = Description;
	}
	
	/**
	 * 获取UploadFile值
	 * 
	 * @return UploadFile
	 */
	public String getUploadFile() {
		return UploadFile;
	}
	
	/**
	 * 设置UploadFile值
	 * 
	 * @param UploadFile 
	 */
	public void setUploadFile(String UploadFile) {
		this.UploadFile = UploadFile;
	}
	
	/**
	 * 获取Picture值
	 * 
	 * @return Picture
	 */
	public String getPicture() {
		return Picture;
	}

	/**                      
	 * 设置Picture值
	 * 
	 * @param Picture 
	 */
	public void setPicture(String Picture) {
		this.Picture = Picture;
	}
	/**
	 * ORMLite needs this no-argument constructor to build instances when it reads rows, then fills
	 * the fields itself.
	 */
	public JingLuoClass() {
	}
	
	public JingLuoClass(int Id, String Name, String Description, String UploadFile, String CreateDate, String Picture) {
		this.Id = Id;
		this.Name = Name;
		this.Description = Description;
		this.UploadFile = UploadFile;
		this.CreateDate = CreateDate;
		this.Picture = Picture;
	}


	/**
	 * Same as the six-argument form but leaves Picture null.
	 */
	public JingLuoClass(int Id, String Name, String Description, String UploadFile, String CreateDate) {
		this.Id = Id;
		this.Name = Name;
		this.Description = Description;
		this.UploadFile = UploadFile;
		this.CreateDate = CreateDate;
	}

	/**
	 * Lists every field in declaration order; null fields print as null.
	 */
	@Override
	public String toString() {
		return "JingLuoClass [Id=" + Id + ", Name=" + Name + ", Description=" + Description + ", UploadFile=" + UploadFile + ", CreateDate=" + CreateDate + ", Picture=" + Picture + "]";
	}
	
}
