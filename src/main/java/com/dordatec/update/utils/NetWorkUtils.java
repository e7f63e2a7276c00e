/*
 * Reads the device's active network once, when constructed, and answers whether it is connected
 * and which kind it is as a small integer code.
 */
package com.dordatec.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	/**
	 * 1:WIFI 2:3G
	 */
	private Context mContext = null;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

	public NetWorkUtils(Context context) {
		this.mContext = context;
		connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A snapshot: later connectivity changes are not seen, so a new instance is needed to
		// re-check. Null when no network is active.
		networkInfo = connectivityManager.getActiveNetworkInfo();
	}

	public boolean isConnected() {
		boolean ret = false;
		if (null != networkInfo && networkInfo.isConnected()) {
			ret = true;
		}
		return ret;
	}

	public int getNetType() {
		int type = 0;
		if (!isConnected()) {
			type = 0;
		} else {
			type = networkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				type = 1;
			} else {
				type = 2;
			}
		}
		return type;
	}
}
