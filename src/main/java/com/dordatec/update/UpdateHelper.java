/*
 * Checks a remote update file and, when it is newer, takes the user from an optional hint dialog
 * through the download to the package installer. The Builder collects the URL and two switches,
 * and the private constructor copies them into fields that every later step reads. check() starts
 * a chain in which each step runs inside the previous step's callback: a connection test, an
 * asynchronous GET of the JSON, a version compare, then showHint or download, and finally install.
 * Nothing is returned to the caller. A failure either ends silently or leaves a log line, a
 * printed stack trace or a toast.
 */
package com.dordatec.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;

import com.dordatec.update.pojo.UpdateInfo;
import com.dordatec.update.utils.NetWorkUtils;
import com.dordatec.utils.LogUtil;
import com.dordatec.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Reads the update file at checkUrl (versionCode, versionName, apkUrl, changeLog) and, when its
 * versionCode is newer than the installed one, downloads the APK into the app's files and hands it
 * to the package installer. Not newer, no connection or a failed request: nothing happens.
 */
public class UpdateHelper {
	private static final String TAG = UpdateHelper.class.getSimpleName();

	private Context context;
	private String checkUrl;
	/**
	 * When true (the Builder default), a dialog must be accepted before downloading. When false, a
	 * newer version is downloaded at once.
	 */
	private boolean isHintNewVersion;
	/**
	 * When true (the Builder default), a finished download goes straight to install. Otherwise
	 * only a toast reports it.
	 */
	private boolean isAutoInstall;

	private UpdateHelper(Builder builder) {
		this.context = builder.context;
		this.checkUrl = builder.checkUrl;
		this.isHintNewVersion = builder.isHintNewVersion;
		this.isAutoInstall = builder.isAutoInstall;
	}

	public void check() {
		// Without a connection the method returns before any request, so none of the callbacks
		// below run.
		if (!new NetWorkUtils(context).isConnected()) {
			return;
		}
		new AsyncHttpClient().get(checkUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					UpdateInfo info = new UpdateInfo();
					// getInt and getString throw JSONException when a key is missing, which the
					// catch below swallows. A file lacking any of the four keys therefore changes
					// nothing.
					info.versionCode = json.getInt("versionCode");
					info.versionName = json.getString("versionName");
					info.apkUrl = json.getString("apkUrl");
					info.changeLog = json.getString("changeLog");
					// This is the versionCode of the package that is running now, read from the
					// PackageManager.
					int installed = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionCode;
					// An equal code counts as not newer. For example, a file code of 12 against an
					// installed 12 stops here, while 13 goes on.
					if (info.versionCode <= installed) {
						return;
					}
					if (isHintNewVersion) {
						showHint(info);
					} else {
						download(info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// A failed check is only logged at debug level; the user sees nothing.
				LogUtil.d(TAG, "check failed:" + error);
			}
		});
	}

	private void showHint(final UpdateInfo info) {
		// The negative button has no listener, so it only closes the dialog. Only the positive
		// button leads to download.
		new AlertDialog.Builder(context).setTitle("发现新版本 " + info.versionName)
				.setMessage(info.changeLog).setNegativeButton("以后再说", null)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(info);
					}
				}).show();
	}

	private void download(UpdateInfo info) {
		final ProgressDialog progress = new ProgressDialog(context);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setTitle("正在下载新版本");
		// The back key cannot close the bar. Only the success or failure callback below dismisses
		// it.
		progress.setCancelable(false);
		progress.show();
		// The APK is always written to the same path in the app's internal files folder.
		File apk = new File(context.getFilesDir(), "update.apk");
		new AsyncHttpClient().get(info.apkUrl, new FileAsyncHttpResponseHandler(apk) {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				// The maximum is set again on every call because the total size is only known once
				// the response arrives. For example, 500000 of 2000000 bytes shows the bar a
				// quarter full.
				progress.setMax(totalSize);
				progress.setProgress(bytesWritten);
			}

			@Override
			public void onSuccess(File file) {
				progress.dismiss();
				if (isAutoInstall) {
					install(file);
				} else {
					ToastUtil.AlertMessageInBottom(context, "新版本下载完成");
				}
			}

			@Override
			public void onFailure(Throwable error, File file) {
				progress.dismiss();
				ToastUtil.AlertMessageInBottom(context, "新版本下载失败");
			}
		});
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The authority is the package name plus ".update". FileProvider.getUriForFile throws if
		// no provider with that authority is declared, or if its paths do not cover the files
		// folder.
		intent.setDataAndType(FileProvider.getUriForFile(context,
				context.getPackageName() + ".update", apk),
				"application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an activity start the installer. The read grant lets
		// the installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	/**
	 * checkUrl has no default, so it must be set before check() runs. Both switches start out
	 * true.
	 */
	public static class Builder {
		private Context context;
		private String checkUrl;
		private boolean isHintNewVersion = true;
		private boolean isAutoInstall = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder checkUrl(String checkUrl) {
			this.checkUrl = checkUrl;
			return this;
		}

		public Builder isHintNewVersion(boolean isHintNewVersion) {
			this.isHintNewVersion = isHintNewVersion;
			return this;
		}

		public Builder isAutoInstall(boolean isAutoInstall) {
			this.isAutoInstall = isAutoInstall;
			return this;
		}

		public UpdateHelper build() {
			return new UpdateHelper(this);
		}
	}
}
