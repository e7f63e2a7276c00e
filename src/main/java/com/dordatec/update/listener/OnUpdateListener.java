package com.dordatec.update.listener;

import com.dordatec.update.pojo.UpdateInfo;

/**
 * @Description: 软件检查
 *
 */
public interface OnUpdateListener {
	/** 开始检查更新 */
	public void onStartCheck();

	/** 检查完毕 */
	public void onFinishCheck(UpdateInfo info);

	/** 开始下载 */
	public void onStartDownload();

	/** 下载中 */
	public void onDownloading(int max);

	/** 下载完成 */
	public void onFinshDownload();
}
