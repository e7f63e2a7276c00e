/*
 * Shows one health-information record in a WebView and offers to share its text. onCreate reads
 * the "Id" string extra and, when one is present, fetches that row through HealthInfoDao. The row
 * fills the title and date views and replaces the placeholder HTML held in strweb. The WebView
 * then renders strweb with JavaScript on and a transparent background. The share button sends a
 * shortened copy of the content through ShareSDK's OnekeyShare, and the back button finishes the
 * activity.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.db.HealthInfoDao;
import com.fw315.chinazhi.model.HealthInfo;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

public class HealthDetailActivity extends SherlockActivity implements
		View.OnClickListener {
	private static final String TAG = HealthDetailActivity.class
			.getSimpleName();

	private ActionBar mActionBar;
	private ImageView back;
	private ImageView sharebtn;
	

	private WebView webview;

	private TextView new_title;
	private TextView new_time;

	private ProgressDialog proDialog;
	private RelativeLayout webview_loading;
	/**
	 * Page HTML. It begins as a placeholder paragraph and takes the record's content only if
	 * getHealthInfo finds a row.
	 */
	private String strweb;

	private SharePreferenceUtil sp;

	private int Id = 0;
	private String ImgJavascript = "";
	/**
	 * Text for the share dialog. It remains empty when no record is found, and showShare rewrites
	 * it when it is too long.
	 */
	private String shareText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.webdetail);
		sp = SharePreferenceUtil.getInstance(this);
		String strId = getIntent().getStringExtra("Id");
		strweb = "<p style='margin-top: 15px; text-align: left; line-height: 23px;'>没有信息</p>";

		// 获取Actionbar
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		// 导入布局

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_health, null);
		// 设置自定义的布局 ActionBar.LayoutParams.FILL_PARENT
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// 初始化控件
		back = (ImageView) actionBarView.findViewById(R.id.back);
		// Both buttons come from the health action bar layout rather than the content view.
		sharebtn = (ImageView) actionBarView.findViewById(R.id.sharebtn);


		webview = (WebView) findViewById(R.id.webview);
		new_title = (TextView) findViewById(R.id.new_title);
		new_time = (TextView) findViewById(R.id.new_time);
		back.setOnClickListener(this);
		sharebtn.setOnClickListener(this);
		sharebtn.setVisibility(View.VISIBLE);

		// When the extra is absent or empty, no lookup runs and the placeholder page is shown. The
		// value is parsed as a decimal integer, matching the Id + "" form sent by
		// HealthMsgActivity.
		if (strId != null && strId.length() != 0) {
			Id = Integer.parseInt(strId);
			// Runs only after new_title and new_time have been looked up above, since it sets
			// their text.
			getHealthInfo();

		}

		webview_loading = (RelativeLayout) findViewById(R.id.webview_loading);

		webview_loading.setVisibility(View.GONE);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		webview.setBackgroundColor(0);
		webview.setWebViewClient(new MyWebClient());
		webview.loadDataWithBaseURL("", strweb + ImgJavascript, "text/html",
				"UTF-8", null);
	}

	private void getHealthInfo() {
		HealthInfoDao dao = new HealthInfoDao(getApplicationContext());
		HealthInfo model = dao.get(Id);
		// A null result leaves the title, date and placeholder HTML exactly as onCreate set them.
		if (model != null) {
			new_title.setText(model.getTitle());
			new_time.setText(model.getCreateDate());
			strweb = model.getContent();
			shareText = model.getContent();

		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.sharebtn:
			showShare();
			break;
		default:
			break;
		}

	}

	private void back() {
		finish();

	}

	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享文字超过140字符时截断
		if (shareText.length() > 140) {
			// For content longer than 140 characters, 136 are kept and "..." is appended, giving
			// 139; a 300-character text also ends at 139. The field is replaced, so repeated
			// shares keep the short form and are not cut again.
			shareText = shareText.substring(0, 136) + "...";
		}
		oks.setTitle(getString(R.string.share));
		oks.setText(shareText);
		oks.setSite(getString(R.string.app_name));

		// 启动分享GUI
		oks.show(this);
	}

	final class MyWebClient extends WebViewClient {
		
		public void onPageFinished(WebView view, String url) {
			// The loading overlay is hidden once more when the page finishes, then the default
			// handling runs.
			webview_loading.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}
	}

}
