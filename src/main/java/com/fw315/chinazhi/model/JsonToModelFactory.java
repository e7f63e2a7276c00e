/*
 * Builds model objects from single JSON objects, with one static method per model type. Each
 * method returns null for a null input, creates the model with its no-argument constructor, and
 * copies named keys into it. Key names are case-sensitive and must match exactly. org.json's
 * getString and getInt throw JSONException when a key is absent, so one missing key aborts the
 * whole conversion rather than leaving that field unset.
 */
package com.fw315.chinazhi.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonToModelFactory {
	/**
	 * TableLog's fields are public, so they are assigned directly instead of through setters; the
	 * "Id" value becomes that table's primary key.
	 */
	public static TableLog fromJsonToTableLog(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		TableLog item = new TableLog();
		item.TableName = json.getString("TableName");

		item.CreateDate = json.getString("CreateDate");

		item.Id = json.getInt("Id");

		return item;
	}

	/**
	 * Reads lowercase "key" and "value", unlike the capitalised keys used by every other method
	 * here.
	 */
	public static KeyValue fromJsonToKeyValue(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		KeyValue item = new KeyValue();
		item.setKey(json.getString("key"));
		item.setValue(json.getString("value"));

		return item;
	}

	/**
	 * The flag comes from key "d" and the message from key "ret"; both are read as strings.
	 */
	public static LoginMessage fromJsonToLoginMessage(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		LoginMessage item = new LoginMessage();
		item.setFlag(json.getString("d"));
		item.setMessage(json.getString("ret"));

		return item;
	}

	public static BodyPartsClass fromJsonToBodyPartsClass(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		BodyPartsClass item = new BodyPartsClass();
		item.setId(json.getInt("Id"));
		item.setName(json.getString("Name"));
		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	public static GreenMedical fromJsonToGreenMedical(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		GreenMedical item = new GreenMedical();
		item.setId(json.getInt("Id"));
		item.setTitle(json.getString("Title"));
		item.setContent(json.getString("Content"));

		item.setCreateDate(json.getString("CreateDate"));
		return item;
	}

	/**
	 * Same keys as fromJsonToGreenMedical plus "About".
	 */
	public static HealthInfo fromJsonToHealthInfo(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		HealthInfo item = new HealthInfo();
		item.setId(json.getInt("Id"));
		item.setTitle(json.getString("Title"));
		item.setAbout(json.getString("About"));
		item.setContent(json.getString("Content"));

		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	/**
	 * Reads only Id, Title and CreateDate, the same three keys as fromJsonToJiuFaPrevent.
	 */
	public static HealthProtect fromJsonToHealthProtect(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		HealthProtect item = new HealthProtect();
		item.setId(json.getInt("Id"));
		item.setTitle(json.getString("Title"));

		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	/**
	 * "Picture" is copied as a plain string; nothing is loaded from it here.
	 */
	public static JingLuoClass fromJsonToJingLuoClass(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		JingLuoClass item = new JingLuoClass();
		item.setId(json.getInt("Id"));
		item.setName(json.getString("Name"));
		item.setDescription(json.getString("Description"));

		item.setCreateDate(json.getString("CreateDate"));
		item.setPicture(json.getString("Picture"));

		return item;
	}

	/**
	 * Reads eight keys; fromJsonToJiuFaCure reads the same eight and adds two more.
	 */
	public static JiuFaBeauty fromJsonToJiuFaBeauty(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		JiuFaBeauty item = new JiuFaBeauty();
		item.setId(json.getInt("Id"));
		item.setTitle(json.getString("Title"));
		item.setDescription(json.getString("Description"));

		item.setAnalysis(json.getString("Analysis"));
		item.setJiuFang(json.getString("JiuFang"));
		item.setFangJie(json.getString("FangJie"));
		item.setSuggest(json.getString("Suggest"));

		item.setCases(json.getString("Cases"));
		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	/**
	 * "BodyPartsClass" and "SubjectClass" are stored as strings through getString; they are not
	 * passed through fromJsonToBodyPartsClass or fromJsonToSubjectClass, so no nested model is
	 * built.
	 */
	public static JiuFaCure fromJsonToJiuFaCure(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		JiuFaCure item = new JiuFaCure();
		item.setId(json.getInt("Id"));
		item.setTitle(json.getString("Title"));
		item.setDescription(json.getString("Description"));

		item.setAnalysis(json.getString("Analysis"));
		item.setJiuFang(json.getString("JiuFang"));
		item.setFangJie(json.getString("FangJie"));
		item.setSuggest(json.getString("Suggest"));

		item.setCases(json.getString("Cases"));
		item.setBodyPartsClass(json.getString("BodyPartsClass"));
		item.setSubjectClass(json.getString("SubjectClass"));

		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	public static JiuFaPrevent fromJsonToJiuFaPrevent(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		JiuFaPrevent item = new JiuFaPrevent();
		item.setId(json.getInt("Id"));
		item.setTitle(json.getString("Title"));

		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	/**
	 * The only method here that reads two ints, "Id" and "ParentId". "Sort" is read as a string,
	 * so any text ordering on it puts "10" before "9".
	 */
	public static SubContent fromJsonToSubContent(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		SubContent item = new SubContent();
		item.setId(json.getInt("Id"));
		item.setParentId(json.getInt("ParentId"));
		item.setTableName(json.getString("TableName"));
		item.setTitle(json.getString("Title"));
		item.setContent(json.getString("Content"));
		item.setType(json.getString("Type"));
		item.setSort(json.getString("Sort"));

		return item;
	}

	public static SubjectClass fromJsonToSubjectClass(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		SubjectClass item = new SubjectClass();
		item.setId(json.getInt("Id"));
		item.setName(json.getString("Name"));

		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

	/**
	 * "JingLuo" is kept as a string, not converted into a JingLuoClass.
	 */
	public static XueWeiInfo fromJsonToXueWeiInfo(JSONObject json)
			throws JSONException {
		if (json == null) {
			return null;
		}

		XueWeiInfo item = new XueWeiInfo();
		item.setId(json.getInt("Id"));
		item.setName(json.getString("Name"));
		item.setDescription(json.getString("Description"));

		item.setTreatDisease(json.getString("TreatDisease"));
		item.setJingLuo(json.getString("JingLuo"));
		item.setPicture(json.getString("Picture"));

		item.setCreateDate(json.getString("CreateDate"));

		return item;
	}

}
