/*
 * Shared constants for the client: the service base address, operation names sent to the service,
 * dialog ids, a time pattern and short category codes. SERVER_URL, UPDATE_URL and densityDpi are
 * plain statics, so any code can reassign them at runtime and every later reader sees the new
 * value.
 */
package com.dordatec.core;

public class Global {
	public static final String Action_URL = "/Service/";

	public static final String HTTPHEAD = "http://";
	/**
	 * Not final, so it can be pointed at another server at runtime; it already ends with the same
	 * path as Action_URL.
	 */
	public static String SERVER_URL = "http://api.example/Service/";// 服务器地址
	/**
	 * Not final either: the update file that MainActivity's UpdateHelper reads, over HTTPS, as
	 * the package it names is installed.
	 */
	public static String UPDATE_URL = "https://update.example/App/update.js";// 升级信息地址

	/**
	 * Ids 1 to 6 are distinct, so each can serve as a key that picks one dialog; a new id must not
	 * reuse any of them.
	 */
	public static final int DIALOG_YES_NO_MESSAGE = 1;
	public static final int DIALOG_APK_UPDATE = 2;
	public static final int PROGRESSBAR_WAIT = 3;
	public static final int CHOOSE_FX = 4;
	public static final int URL_WAIT = 5;
	public static final int DIALOG_IR_UPDATE = 6;
	/**
	 * SimpleDateFormat-style pattern with minute precision, no seconds and a 24-hour clock.
	 */
	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
	public static final String PIC_OPTION = "_s_?x?";

	/**
	 * Each operation name's value equals its constant's name.
	 */
	public static final String CheckLogin = "CheckLogin";// 检查登录
	public static final String RegisterByAndroid = "RegisterByAndroid";// 安卓客户端注册
	public static final String RegisterByIOS = "RegisterByIOS";// 苹果客户端注册
	public static final String ModifyPassWord = "ModifyPassWord";// 修改密码
	public static final String Feedback = "Feedback";// 用户反馈

	public static final String BodyPartsClass_GetData = "BodyPartsClass_GetData";// 经穴部位分类
	public static final String JingLuoClass_GetData = "JingLuoClass_GetData";// 经络类别
	public static final String XueWeiInfo_GetData = "XueWeiInfo_GetData";// 穴位信息
	public static final String JiuFaCure_GetData = "JiuFaCure_GetData";
	public static final String JiuFaPrevent_GetData = "JiuFaPrevent_GetData";
	public static final String GreenMedical_GetData = "GreenMedical_GetData";
	public static final String JiuFaBeauty_GetData = "JiuFaBeauty_GetData";
	public static final String TableLog_GetData = "TableLog_GetData";// 数据同步记录获取
	public static final String SubjectClass_GetData = "SubjectClass_GetData";// 健康讲堂数据更新
	public static final String SubContent_GetData = "SubContent_GetData";// 健康讲堂子内容数据更新
	public static final String HealthInfo_GetData = "HealthInfo_GetData";// 健康资讯数据更新
	public static final String HealthProtect_GetData = "HealthProtect_GetData";// 健康坊数据更新

	/**
	 * Holds 0 until some code assigns the screen density.
	 */
	public static float densityDpi = 0;// 屏幕密度
	public static final String Category_fl = "fl";
	public static final String Category_zb = "zb";
	public static final String Category_mr = "mr";
	public static final String Category_bj = "bj";
	public static final String Category_fb = "fb";
	public static final String Category_ss = "ss";
	public static final String Category_cz = "cz";
}
