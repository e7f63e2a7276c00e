/*
 * Serves a settings screen that submits user feedback, changes the password, opens the guide and
 * disclaimer screens, dials a support line and logs out. onCreate wires every button to the single
 * onClick switch and prefills the contact field with the stored user name from
 * SharePreferenceUtil. The two network actions, submit and UpdatePassword, follow the same
 * pattern. Each posts form fields with AsyncHttpClient and shows a cancelable ProgressDialog held
 * in the shared proDialog field. Its response handler then parses the body into a LoginMessage,
 * toasts the outcome and dismisses that dialog.
 */
package com.fw315.chinazhi.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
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

/***
 * 用户反馈
 * 
 */
public class FeedBackActivity extends SherlockActivity implements
		View.OnClickListener {

	private final static String TAG = FeedBackActivity.class.getSimpleName();
	private ActionBar mActionBar;
	private EditText nameornick;
	private EditText PhoneNumber;
	private EditText feedbackContent;
	private SharePreferenceUtil sp;
	private ImageView back;
	private ImageView btnok, welcomeBtn, disbtn, exitApp;
	/**
	 * Shared by both network actions. Whichever request started last owns it, and each handler
	 * dismisses whatever dialog the field holds when it finishes.
	 */
	private ProgressDialog proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_feedback);
		sp = SharePreferenceUtil.getInstance(this);
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_personcenter, null);
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		nameornick = (EditText) findViewById(R.id.nameornick);
		PhoneNumber = (EditText) findViewById(R.id.PhoneNumber);
		feedbackContent = (EditText) findViewById(R.id.feedbackContent);
		btnok = (ImageView) findViewById(R.id.ok);

		welcomeBtn = (ImageView) findViewById(R.id.welcomeBtn);
		disbtn = (ImageView) findViewById(R.id.disbtn);
		exitApp = (ImageView) findViewById(R.id.exitApp);

		btnok.setOnClickListener(this);

		welcomeBtn.setOnClickListener(this);
		disbtn.setOnClickListener(this);
		exitApp.setOnClickListener(this);
		findViewById(R.id.callPhone).setOnClickListener(this);
		findViewById(R.id.modifyPwdBtn).setOnClickListener(this);

		// Because this field is prefilled, the contact check in submit passes unless the user
		// clears it.
		nameornick.setText(sp.getUserName());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.callPhone:
			callPhone();
			break;
		case R.id.ok:
			submit();
			break;

		case R.id.welcomeBtn:
			welcome();
			break;
		case R.id.disbtn:
			viewDisclaimer();
			break;
		case R.id.exitApp:
			logout();
			break;
		case R.id.modifyPwdBtn:
			ModifyPassWord();
			break;
		}
	}

	private void ModifyPassWord() {
		final RelativeLayout dialogView = (RelativeLayout) RelativeLayout
				.inflate(this, R.layout.modify_password, null);
		final EditText etPhoneNumber = (EditText) dialogView
				.findViewById(R.id.PhoneNumber);
		final EditText etPassword = (EditText) dialogView
				.findViewById(R.id.Password);
		// The phone field is prefilled from the stored user name, so the user usually only types
		// the new password.
		etPhoneNumber.setText(sp.getUserName());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("用户修改新密码").setIcon(android.R.drawable.ic_dialog_info)
				.setView(dialogView).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String PhoneNumber = etPhoneNumber.getText().toString();
				String Password = etPassword.getText().toString();
				// Checks run in order and stop at the first empty field. The dialog closes on
				// either button regardless, so after a failed check the user must reopen it.
				if ("".equals(PhoneNumber))
					Toast.makeText(FeedBackActivity.this, "用户手机号不能为空！",
							Toast.LENGTH_LONG).show();
				else if ("".equals(Password))
					Toast.makeText(FeedBackActivity.this, "用户新密码不能为空！",
							Toast.LENGTH_LONG).show();
				else
					UpdatePassword(PhoneNumber, Password);
			}
		});
		builder.show();

	}

	/**
	 * Posts to SERVER_URL + ModifyPassWord and parses the reply into a LoginMessage. For flag
	 * "Suc" or "Err" the server's own message is shown. Any other flag shows "修改密码失败1", and an
	 * empty body shows "修改密码失败2", so the suffixes tell those two cases apart.
	 */
	private void UpdatePassword(String PhoneNumber, String Password) {
		String url = Global.SERVER_URL + Global.ModifyPassWord;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("PhoneNumber", PhoneNumber);
		params.put("Password", Password);
		// The library delivers response callbacks to the main thread after this method has
		// returned, so proDialog below is already assigned when they run.
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String responseBody) {
				try {
					LogUtil.d(TAG, "responseBody:" + responseBody);
					if (responseBody != null && responseBody.length() != 0) {
						LogUtil.d(TAG, "result:" + responseBody);
						JSONObject jsonObject = new JSONObject(responseBody);
						LoginMessage message = JsonToModelFactory
								.fromJsonToLoginMessage(jsonObject);
						LogUtil.d(TAG, "message:" + message);
						// Suc and Err both show the server's text. Appending "" turns a null
						// message into the text "null" instead of passing null to the toast
						// helper.
						if ("Suc".equals(message.getFlag())) {
							ToastUtil.AlertMessageInCenter(
									FeedBackActivity.this, message.getMessage()
											+ "");
						} else if ("Err".equals(message.getFlag())) {
							ToastUtil.AlertMessageInCenter(
									FeedBackActivity.this, message.getMessage()
											+ "");
						} else {
							ToastUtil.AlertMessageInCenter(
									FeedBackActivity.this, "修改密码失败1");
						}
					} else {
						ToastUtil.AlertMessageInCenter(FeedBackActivity.this,
								"修改密码失败2");
					}
				} catch (JSONException e) {
					ToastUtil
							.AlertMessageInCenter(FeedBackActivity.this, "转换异常");
					e.printStackTrace();
				} finally {
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}
			}

			@Override
			public void onFailure(Throwable error) {
				ToastUtil.AlertMessageInCenter(FeedBackActivity.this,
						"修改密码失败,请检查网络.");
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}
		});
		// Passing true for cancelable lets the user close the dialog early. The request keeps
		// running, and its handler later calls dismiss on the already-closed dialog.
		proDialog = ProgressDialog.show(this, "系统提示", "修改密码..请稍后....", true,
				true);
	}

	private void back() {
		finish();
	}

	private void welcome() {
		Intent intent = new Intent(this, GuideActivity.class);
		Bundle bd = new Bundle();
		// The guide screen receives flag 1 in its extras, and viewDisclaimer sends the same value
		// to DisclaimerActivity.
		bd.putInt("flag", 1);
		intent.putExtras(bd);
		startActivity(intent);
	}

	private void viewDisclaimer() {
		Intent intent = new Intent(this, DisclaimerActivity.class);
		Bundle bd = new Bundle();
		bd.putInt("flag", 1);
		intent.putExtras(bd);
		startActivity(intent);
	}

	private void logout() {
		// Turns the stored auto setting off before leaving, so any later read of it returns false.
		sp.setAuto(false);
		Intent closeIntent = new Intent();
		closeIntent.setAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		sendBroadcast(closeIntent); // 关闭状态栏
		// finish() only schedules this activity's removal, so startActivity below still works from
		// this context, and the login screen takes its place.
		finish();
		Intent loginIntent = new Intent(this, LoginActivity.class);
		startActivity(loginIntent);
	}

	private void callPhone() {
		String phoneNumber = "400-000-0000";
		Intent phoneIntent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phoneNumber.replace("-", "")));
		this.startActivity(phoneIntent);
	}

	/*************************************
	 * 提交反馈
	 **************************************/
	private void submit() {
		String strnameornick = nameornick.getText().toString().trim();
		String strfeedbackContent = feedbackContent.getText().toString().trim();
		// The local name shadows the PhoneNumber field, which is why the field is reached through
		// this.
		String PhoneNumber=this.PhoneNumber.getText().toString().trim();

		// Checks run phone, then contact, then content, and only the first empty one is reported.
		// Values are trimmed, so input made only of whitespace counts as empty.
		if ("".equals(PhoneNumber)) {
			ToastUtil.AlertMessageInCenter(this, "手机号不能为空!");
		} else if ("".equals(strnameornick)) {
			ToastUtil.AlertMessageInCenter(this, "邮件不能为空!");
		} else if ("".equals(strfeedbackContent)) {
			ToastUtil.AlertMessageInCenter(this, "留言内容不能为空!");
		} else {
			String url = Global.SERVER_URL + Global.Feedback;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("PhoneNumber", PhoneNumber);
			// The form keys PhoneNumber, Contact and Contents are the names the server receives.
			// The contact value is the nameornick text.
			params.put("Contact", strnameornick);
			params.put("Contents", strfeedbackContent);
			client.post(url, params,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String responseBody) {
					try {
						LogUtil.d(TAG, "responseBody:" + responseBody);
						if (responseBody != null
								&& responseBody.length() != 0) {
							LogUtil.d(TAG, "result:" + responseBody);
							JSONObject jsonObject = new JSONObject(responseBody);
							LoginMessage message = JsonToModelFactory
									.fromJsonToLoginMessage(jsonObject);
							LogUtil.d(TAG, "message:" + message);
							if ("Suc".equals(message.getFlag())) {
								ToastUtil.AlertMessageInCenter(
										FeedBackActivity.this,
										message.getMessage() + "");
							} else if ("Err".equals(message.getFlag())) {
								ToastUtil.AlertMessageInCenter(
										FeedBackActivity.this,
										message.getMessage() + "");
							} else {
								// As in UpdatePassword, an unknown flag and an empty body show
								// different texts. An empty body and a network failure, however,
								// both show 提交反馈失败.
								ToastUtil.AlertMessageInCenter(
										FeedBackActivity.this, "其它问题");
							}
						} else {
							ToastUtil.AlertMessageInCenter(
									FeedBackActivity.this, "提交反馈失败");
						}
					} catch (JSONException e) {
						ToastUtil.AlertMessageInCenter(FeedBackActivity.this,
								"转换异常");
						e.printStackTrace();
					} finally {
						if (proDialog != null) {
							proDialog.dismiss();
						}
					}
				}

				@Override
				public void onFailure(Throwable error) {
					ToastUtil.AlertMessageInCenter(FeedBackActivity.this,
							"提交反馈失败");
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}
			});
			// Shown after post returns, as in UpdatePassword, so the field holds this dialog
			// before the handler runs.
			proDialog = ProgressDialog.show(this, "系统提示", "提交反馈中..请稍后....",
					true, true);
		}
	}
}
