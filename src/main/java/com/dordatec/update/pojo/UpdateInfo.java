package com.dordatec.update.pojo;

/**
 * The update file's fields: the newest versionCode and versionName, where its APK is, and what
 * changed.
 */
public class UpdateInfo {
	public int versionCode;
	public String versionName;
	public String apkUrl;
	public String changeLog;
}
