/*
 * Static helpers that show short toasts, centred or at the default position, from either a string
 * resource id or literal text.
 */
package com.dordatec.utils;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	private static final String TAG = "ToastUtil";

	/**
	 * 在屏幕中间显示Toast提示信息
	 * 
	 * @param application
	 * @param msg
	 */
	public static final void AlertMessageInCenter(Application application,
			int msg) {
		// Resolves the resource id first; an id with no string resource makes getString throw
		// Resources.NotFoundException before any toast shows.
		String str_msg = application.getResources().getString(msg);
		Toast toast = Toast.makeText(application, str_msg, Toast.LENGTH_SHORT);
		// Zero x and y offsets keep the toast exactly at the centre.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 在屏幕中间显示Toast提示信息
	 * 
	 * @param application
	 * @param msg
	 */
	public static final void AlertMessageInCenter(Context application, String msg) {
		Toast toast = Toast.makeText(application, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 在屏幕底部显示Toast提示信息
	 * 
	 * @param application
	 * @param msg
	 */
	public static final void AlertMessageInBottom(Context application, int msg) {
		String str_msg = application.getResources().getString(msg);
		// No setGravity call, so the toast uses the system's default placement.
		Toast.makeText(application, str_msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 在屏幕底部显示Toast提示信息
	 * 
	 * @param application
	 * @param msg
	 */
	public static final void AlertMessageInBottom(Context application, String msg) {

		Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
	}
}
