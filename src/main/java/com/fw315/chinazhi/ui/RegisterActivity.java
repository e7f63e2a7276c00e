/*
 * Registers a new account from a phone number and password. onClick routes the register button to
 * Register(), which requires both fields to be non-empty after trimming and then calls onRegister.
 * onRegister posts the credentials with the stored device IMEI to the server and shows a
 * cancelable progress dialog. The response handler parses the reply into a LoginMessage and, on
 * the "Suc" flag, saves the phone number as the user name and moves to LoginActivity; both
 * callbacks dismiss the dialog if it has been created.
 */
package com.fw315.chinazhi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class RegisterActivity extends Activity implements View.OnClickListener {
	private static final String TAG = LoginActivity.class.getSimpleName();
	// 用来记住登陆状态
	private SharePreferenceUtil sp;
	/**
	 * Assigned at the end of onRegister and dismissed by whichever response callback runs.
	 */
	private ProgressDialog proDialog;

	// 标题
	private TextView title;
	// 返回
	private ImageView back;
	// 用户名
	private EditText userName;
	// 密码
	private EditText userPwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		//初始化 sp
		sp = SharePreferenceUtil.getInstance(this);
		// 标题
		title = (TextView) findViewById(R.id.top_view_text);
		Resources resource=getBaseContext().getResources();
		title.setText(resource.getString(R.string.register_title));
		// 返回
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(this);
		// 用户名
		userName = (EditText) findViewById(R.id.userName);
		// 密码
		userPwd = (EditText) findViewById(R.id.userPwd);
		findViewById(R.id.RegisterBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the register button and the title-bar back arrow are wired to this listener.
		int Id = v.getId();
		switch (Id) {
		case R.id.RegisterBtn:

			Register();
			LogUtil.i(TAG, "注册");
			break;
		case R.id.top_view_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * The phone number is checked first, so with both fields blank only the phone prompt appears;
	 * whitespace-only input counts as blank because of trim().
	 */
	private void Register() {
		String strUserName = userName.getText().toString().trim();
		String strUserPwd = userPwd.getText().toString().trim();
		if ("".equals(strUserName)) {
			ToastUtil.AlertMessageInCenter(this, "请输入用户手机号!");
		} else if ("".equals(strUserPwd)) {
			ToastUtil.AlertMessageInCenter(this, "请输入密码!");
		} else {
			onRegister(strUserName, strUserPwd);
		}
	}
	public void onRegister(final String PhoneNumber, final String Password) {

		// The request carries three form fields: PhoneNumber, Password and the IMEI kept in
		// SharePreferenceUtil.
		String url = Global.SERVER_URL + Global.RegisterByAndroid;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("PhoneNumber", PhoneNumber);
		params.put("Password", Password);
		params.put("PhoneIMEI", sp.getAndroid_Imei()); 
		LogUtil.d(TAG, "url:"+url);
		LogUtil.d(TAG, "PhoneNumber:"+PhoneNumber);
		LogUtil.d(TAG, "PhoneIMEI:"+sp.getAndroid_Imei());
		client.post(url, params, new AsyncHttpResponseHandler(){
			   //访问成功
	            @Override
	            public void onSuccess(String result) {
	            	try {
					    LogUtil.d(TAG, "responseBody:"+result);
					    // A null or empty body gets the same message as a network failure.
					    if(result==null||result.length()==0){
					   	    Toast.makeText(RegisterActivity.this, "注册失败！", Toast.LENGTH_LONG).show();
					    }else { 
						   LogUtil.d(TAG, "result:"+result);
						   JSONObject jsonObject = new JSONObject(result);
						   LoginMessage message = JsonToModelFactory.fromJsonToLoginMessage(jsonObject);
                           LogUtil.d(TAG, "message:"+message);

                           // The constant is the receiver of equals, so a null flag falls through
                           // to the generic message instead of throwing.
                           if("Suc".equals(message.getFlag()))
						   {
                               // The phone number is stored as the user name before LoginActivity
                               // starts, and finish() removes this screen so Back does not return
                               // to it.
                               sp.setUserName(PhoneNumber);
                               LogUtil.d(TAG, "PhoneNumber:"+PhoneNumber);
                               Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
                               startActivity(intent);
                               finish();
						   }
						   else if("Err".equals(message.getFlag()))
						   {
						    	 // Appending "" turns a null server message into the text "null"
						    	 // rather than passing null to the toast.
						    	 Toast.makeText(RegisterActivity.this, message.getMessage() + "",Toast.LENGTH_LONG).show();
						   }
						   else
						   {
						    	 Toast.makeText(RegisterActivity.this,"其它问题",Toast.LENGTH_LONG).show();
						   }
					   }
					}catch (JSONException e) {
						Toast.makeText(RegisterActivity.this,"转换异常",Toast.LENGTH_LONG).show();
						e.printStackTrace();
					} finally {
						if (proDialog != null) {
							proDialog.dismiss();
						}
					}
	            }
	            //访问失败
	            @Override
	            public void onFailure(Throwable error) {
	            		Toast.makeText(RegisterActivity.this, "注册失败！", Toast.LENGTH_LONG).show();
	            	   if (proDialog != null) {
						proDialog.dismiss();
						}
	            }
		
		 });
		// 创建ProgressDialog对象
		 proDialog = ProgressDialog.show(RegisterActivity.this, "系统提示", "注册中..请稍后....", true, true);
	}
}
