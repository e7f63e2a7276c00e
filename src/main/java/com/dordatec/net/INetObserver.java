/*
 * Callback pair for network changes: connecting reports the network type, disconnecting reports
 * nothing.
 */
package com.dordatec.net;

import com.dordatec.utils.NetWorkUtil;

public interface INetObserver {
	public void onConnect(NetWorkUtil.NetType type);

	public void onDisConnect();
}
