/*
 * Handles phone-number login. onCreate binds the fields and the remember toggle, sets the toggle
 * on, then immediately starts MainActivity and finishes. Clicks route the toggle to rempwd, the
 * register button to RegisterActivity, and the login button to login. login validates both fields
 * and posts them with the device IMEI to the server, then branches on the flag of the parsed
 * LoginMessage. checkRe is read in the success callback to decide whether auto login is stored,
 * and proDialog is shared between login and both callbacks.
 */
package com.fw315.chinazhi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.model.JsonToModelFactory;
import com.fw315.chinazhi.model.LoginMessage;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;
import com.dordatec.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener {

	private static final String TAG = LoginActivity.class.getSimpleName();

	private EditText userName;
	private EditText userPwd;

	private ProgressDialog proDialog;
	private ImageView rempwd;// 记住密码

	private SharePreferenceUtil sp;
	/**
	 * 1 means remember is on and 0 means off; onCreate and rempwd write it, and the success
	 * callback reads it.
	 */
	private int checkRe = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		sp = SharePreferenceUtil.getInstance(LoginActivity.this);
		userName = (EditText) findViewById(R.id.userName);
		userPwd = (EditText) findViewById(R.id.userPwd);
		rempwd = (ImageView) findViewById(R.id.rempwd);
		rempwd.setOnClickListener(this);
		findViewById(R.id.loginBtn).setOnClickListener(this);
		findViewById(R.id.RegisterBtn).setOnClickListener(this);
		// Set to 1 just before the check, so the selected drawable is the one applied here.
		checkRe =1;
		if (checkRe == 1) {
			rempwd.setBackgroundResource(R.drawable.rempwd_sel);
		} else {
			rempwd.setBackgroundResource(R.drawable.rempwd_un);
		}
		// Skip the login screen and open the main screen directly
		Intent toMainIntent = new Intent(LoginActivity.this, MainActivity.class);
		startActivity(toMainIntent);
		// finish removes this screen from the back stack, so pressing back in MainActivity does
		// not return to login.
		finish();
	}

	@Override
	public void onClick(View v) {
		int Id = v.getId();
		switch (Id) {

		case R.id.rempwd:
			rempwd();
			LogUtil.i(TAG, "记住密码");
			break;

		case R.id.loginBtn:
			login();
			LogUtil.i(TAG, "登录");
			break;
		case R.id.RegisterBtn:
			gotoRegisterActivity();
			LogUtil.i(TAG, "注册");
			break;
		default:
			break;
		}
	}

	/**
	 * Flips checkRe and swaps the drawable to match, e.g. a value of 1 becomes 0 and rempwd_un is
	 * shown.
	 */
	private void rempwd() {
		if (checkRe==0) {
			rempwd.setBackgroundResource(R.drawable.rempwd_sel);
			checkRe = 1;
		} else {
			rempwd.setBackgroundResource(R.drawable.rempwd_un);
			checkRe = 0;
		}

	}

	private void gotoRegisterActivity() {
		Intent toRegisterIntent = new Intent(LoginActivity.this,
				RegisterActivity.class);
		startActivity(toRegisterIntent);
	}

	private void login() {
		// Both fields are trimmed, so input made only of spaces counts as empty and triggers the
		// matching toast below.
		final String PhoneNumber = userName.getText().toString().trim();
		final String Password = userPwd.getText().toString().trim();
		if ("".equals(PhoneNumber)) {
			ToastUtil.AlertMessageInCenter(LoginActivity.this, "请输入用户手机号!");
		} else if ("".equals(Password)) {
			ToastUtil.AlertMessageInCenter(LoginActivity.this, "请输入密码!");
		} else {
			String url = Global.SERVER_URL + Global.CheckLogin;

			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("PhoneNumber", PhoneNumber);
			params.put("Password", Password);
			// The IMEI stored in preferences is sent with every login request alongside the phone
			// number and password.
			params.put("PhoneIMEI", sp.getAndroid_Imei());
			LogUtil.d(TAG, "url:" + url);
			LogUtil.d(TAG, "Phone:" + PhoneNumber);
			LogUtil.d(TAG, "PhoneIMEI:" + sp.getAndroid_Imei());

			// The post is asynchronous: the callbacks run later, after proDialog has been shown at
			// the end of this method.
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String result) {
					try {
						// A null or empty body is treated as a failed login without attempting to
						// parse it.
						if (result == null || result.length() == 0) {
							ToastUtil.AlertMessageInCenter(LoginActivity.this,
									"登录失败");
						} else {
							LogUtil.d(TAG, "result:" + result);
							JSONObject jsonObject = new JSONObject(result);
							LoginMessage message = JsonToModelFactory
									.fromJsonToLoginMessage(jsonObject);
							LogUtil.d(TAG, "message:" + message);
							// "Suc" stores the user name and, when remember is on, the auto-login
							// flag, then opens MainActivity and closes login. "Err" shows the
							// server's message, and any other flag shows a generic toast.
							if ("Suc".equals(message.getFlag())) {
								sp.setUserName(PhoneNumber);
								if (checkRe == 1) {
									sp.setAuto(true);
								}
								LogUtil.d(TAG, "PhoneNumber:" + PhoneNumber);
								// 登录成功后跳转
								Intent toMainIntent = new Intent(
										LoginActivity.this, MainActivity.class);
								startActivity(toMainIntent);
								LoginActivity.this.finish();
							} else if ("Err".equals(message.getFlag())) {
								ToastUtil.AlertMessageInCenter(
										LoginActivity.this, ""
												+ message.getMessage());
							} else {
								ToastUtil.AlertMessageInCenter(
										LoginActivity.this, "其它问题");
							}
						}
					} catch (JSONException e) {
						ToastUtil.AlertMessageInCenter(LoginActivity.this,
								"转换异常");
						e.printStackTrace();
					} finally {
						// Runs after every branch, including a JSONException, so the dialog is
						// closed whatever the outcome.
						if (null != proDialog) {
							proDialog.dismiss();
						}
					}
				}

				@Override
				public void onFailure(Throwable error) {
					// Covers network and HTTP errors, which never reach the JSON handling above.
					ToastUtil.AlertMessageInCenter(LoginActivity.this, "登录失败");
					if (null != proDialog) {
						proDialog.dismiss();
					}
				}
			});

			// Indeterminate and cancelable. It is assigned after post returns, which is why both
			// callbacks null-check it before dismissing.
			proDialog = ProgressDialog.show(LoginActivity.this, "系统提示",
					"登录中..请稍后....", true, true);
		}
	}
}
