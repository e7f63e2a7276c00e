package com.dordatec.utils;

public class NetWorkUtil {
	/**
	 * The kind of connection that INetObserver.onConnect reports.
	 */
	public enum NetType {
		WIFI, MOBILE
	}
}
