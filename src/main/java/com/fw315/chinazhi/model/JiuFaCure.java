/*
 * Maps one row of the JiuFaCure table for ORMLite, with each private field bound by @DatabaseField
 * to a column of the same name and exposed through getters and setters that store and return
 * values unchanged. It carries the same text columns as JiuFaBeauty plus BodyPartsClass and
 * SubjectClass, and Id is a caller-set primary key. ORMLite fills instances through the empty
 * constructor when reading rows; new records can be built with the eleven-argument constructor and
 * then inserted through a Dao.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 治病宝典表
 */
@DatabaseTable(tableName = "JiuFaCure")
public class JiuFaCure {
	/**
	 * id = true without generation: the Id must be set before a create, and reusing an existing Id
	 * makes the insert fail on the primary key.
	 */
	@DatabaseField(columnName = "Id",id = true)
	private int Id;
	@DatabaseField(columnName = "Title")
	private String Title;
	@DatabaseField(columnName = "Description")
	private String Description;
	@DatabaseField(columnName = "Analysis")
	private String Analysis;
	@DatabaseField(columnName = "JiuFang")
	private String JiuFang;
	@DatabaseField(columnName = "FangJie")
	private String FangJie;
	@DatabaseField(columnName = "Suggest")
	private String Suggest;
	@DatabaseField(columnName = "Cases")
	private String Cases;
	/**
	 * Held as a String, so ORMLite stores it as a plain text column; no foreign-field mapping is
	 * declared.
	 */
	@DatabaseField(columnName = "BodyPartsClass")
	private String BodyPartsClass;
	/**
	 * A String despite sharing its name with the SubjectClass model, so loading a JiuFaCure never
	 * loads a SubjectClass row with it; inside this class the simple name SubjectClass in an
	 * expression means this field, which obscures the type.
	 */
	@DatabaseField(columnName = "SubjectClass")
	private String SubjectClass;
	/**
	 * Stored as text exactly as set; nothing here parses or orders it as a date.
	 */
	@DatabaseField(columnName = "CreateDate")
	private String CreateDate;
	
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
	 * 获取Title值
	 * 
	 * @return Title
	 */
	public String getTitle() {
		return Title;
	}
	
	/**
	 * 设置Title值
	 * 
	 * @param Title 
	 */
	public void setTitle(String Title) {
		this.Title = Title;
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
	 * 获取Analysis值
	 * 
	 * @return Analysis
	 */
	public String getAnalysis() {
		return Analysis;
	}
	
	/**
	 * 设置Analysis值
	 * 
	 * @param Analysis 
	 */
	public void setAnalysis(String Analysis) {
		this.Analysis = Analysis;
	}
	
	/**
	 * 获取JiuFang值
	 * 
	 * @return JiuFang
	 */
	public String getJiuFang() {
		return JiuFang;
	}
	
	/**
	 * 设置JiuFang值
	 * 
	 * @param JiuFang 
	 */
	public void setJiuFang(String JiuFang) {
		this.JiuFang = JiuFang;
	}
	
	/**
	 * 获取FangJie值
	 * 
	 * @return FangJie
	 */
	public String getFangJie() {
		return FangJie;
	}
	
	/**
	 * 设置FangJie值
	 * 
	 * @param FangJie 
	 */
	public void setFangJie(String FangJie) {
		this.FangJie = FangJie;
	}
	
	/**
	 * 获取Suggest值
	 * 
	 * @return Suggest
	 */
	public String getSuggest() {
		return Suggest;
	}
	
	/**
	 * 设置Suggest值
	 * 
	 * @param Suggest 
	 */
	public void setSuggest(String Suggest) {
		this.Suggest = Suggest;
	}
	
	/**
	 * 获取Cases值
	 * 
	 * @return Cases
	 */
	public String getCases() {
		return Cases;
	}
	
	/**
	 * 设置Cases值
	 * 
	 * @param Cases 
	 */
	public void setCases(String Cases) {
		this.Cases = Cases;
	}
	
	/**
	 * 获取BodyPartsClass值
	 * 
	 * @return BodyPartsClass
	 */
	public String getBodyPartsClass() {
		return BodyPartsClass;
	}
	
	/**
	 * 设置BodyPartsClass值
	 * 
	 * @param BodyPartsClass 
	 */
	public void setBodyPartsClass(String BodyPartsClass) {
		this.BodyPartsClass = BodyPartsClass;
	}
	
	/**
	 * 获取SubjectClass值
	 * 
	 * @return SubjectClass
	 */
	public String getSubjectClass() {
		return SubjectClass;
	}
	
	/**
	 * 设置SubjectClass值
	 * 
	 * @param SubjectClass 
	 */
	public void setSubjectClass(String SubjectClass) {
		this.SubjectClass = SubjectClass;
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
	 * Required by ORMLite, which creates an empty instance and then sets the fields from each row
	 * it reads.
	 */
	public JiuFaCure() {
	}
	
	/**
	 * Eleven parameters in field order, ten of them Strings, so a swapped pair compiles and lands
	 * in the wrong column without any error.
	 */
	public JiuFaCure(int Id, String Title, String Description, String Analysis, String JiuFang, String FangJie, String Suggest, String Cases, String BodyPartsClass, String SubjectClass, String CreateDate) {
		this.Id = Id;
		this.Title = Title;
		this.Description = Description;
		this.Analysis = Analysis;
		this.JiuFang = JiuFang;
		this.FangJie = FangJie;
		this.Suggest = Suggest;
		this.Cases = Cases;
		this.BodyPartsClass = BodyPartsClass;
		this.SubjectClass = SubjectClass;
		this.CreateDate = CreateDate;
	}


	/**
	 * Prints every field in declaration order, null ones as null; long text columns make the
	 * result long.
	 */
	@Override
	public String toString() {
		return "JiuFaCure [Id=" + Id + ", Title=" + Title + ", Description=" + Description + ", Analysis=" + Analysis + ", JiuFang=" + JiuFang + ", FangJie=" + FangJie + ", Suggest=" + Suggest + ", Cases=" + Cases + ", BodyPartsClass=" + BodyPartsClass + ", SubjectClass=" + SubjectClass + ", CreateDate=" + CreateDate + "]";
	}
	
}
