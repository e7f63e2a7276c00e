/*
 * Maps one row of the JiuFaBeauty table for ORMLite: each private field carries @DatabaseField
 * with a column name equal to the field name, and getters and setters read or write those fields
 * with no checks. Id is the primary key, supplied by the caller, and all eight other columns hold
 * Strings, including CreateDate. ORMLite builds instances through the empty constructor when
 * loading rows, while code creating new records can use the full constructor and then insert the
 * object.
 */
package com.fw315.chinazhi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 美容视点表
 */
@DatabaseTable(tableName = "JiuFaBeauty")
public class JiuFaBeauty {
	/**
	 * Not generated: two records created with the same Id clash on the primary key, and an unset
	 * Id is 0.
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
	 * Text column, stored and returned exactly as given, so any date format is up to the code that
	 * sets it.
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
	 * ORMLite calls this empty constructor when reading a row and then sets each mapped field
	 * itself.
	 */
	public JiuFaBeauty() {
	}
	
	/**
	 * Parameters follow the field order; since eight of them are Strings, swapping two still
	 * compiles and silently stores text in the wrong column.
	 */
	public JiuFaBeauty(int Id, String Title, String Description, String Analysis, String JiuFang, String FangJie, String Suggest, String Cases, String CreateDate) {
		this.Id = Id;
		this.Title = Title;
		this.Description = Description;
		this.Analysis = Analysis;
		this.JiuFang = JiuFang;
		this.FangJie = FangJie;
		this.Suggest = Suggest;
		this.Cases = Cases;
		this.CreateDate = CreateDate;
	}


	/**
	 * Lists every field in declaration order; null fields print as null.
	 */
	@Override
	public String toString() {
		return "JiuFaBeauty [Id=" + Id + ", Title=" + Title + ", Description=" + Description + ", Analysis=" + Analysis + ", JiuFang=" + JiuFang + ", FangJie=" + FangJie + ", Suggest=" + Suggest + ", Cases=" + Cases + ", CreateDate=" + CreateDate + "]";
	}
	
}
