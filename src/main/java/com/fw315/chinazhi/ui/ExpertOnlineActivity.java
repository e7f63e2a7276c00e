/*
 * Shows a feedback form with phone, name-or-nickname and message fields, plus a row that starts a
 * phone call. onCreate sets up the custom action bar and prefills the phone field from
 * sp.getUserName(). On submit the trimmed fields are checked in order, and the first empty one
 * produces a toast. Otherwise the fields are posted to Global.SERVER_URL+Global.Feedback with
 * AsyncHttpClient, and the JSON reply is parsed into a LoginMessage whose flag chooses the toast.
 * A progress dialog is shown once the request is queued, and either callback dismisses it.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class ExpertOnlineActivity extends SherlockActivity implements
		android.view.View.OnClickListener
{
	private static final String TAG = ExpertOnlineActivity.class.getSimpleName();
	/**
	 * Assigned only in submit after the post is started; both callbacks null-check it before
	 * dismissing.
	 */
	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;		
	private EditText findText;
	private ImageView findBtn;
	private String strFind;
	private ActionBar mActionBar;
	private ImageView back;
	private EditText nameornick;
	private EditText PhoneNumber;
	private EditText feedbackContent;
	private ImageView btnok;
	private ImageView btnreset;
	private RelativeLayout callPhone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expertonline);
		sp = SharePreferenceUtil.getInstance(this);		
		strFind = this.getIntent().getStringExtra("find");
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_expertonline, null);
		mActionBar.setCustomView(actionBarView,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView)actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		nameornick = (EditText)findViewById(R.id.nameornick);
		PhoneNumber = (EditText)findViewById(R.id.PhoneNumber);
		feedbackContent = (EditText)findViewById(R.id.feedbackContent);
		btnok = (ImageView)findViewById(R.id.ok);
		btnreset = (ImageView)findViewById(R.id.reset);
		// The field is prefilled from sp.getUserName(), but the user can still edit or clear it
		// before submitting.
		PhoneNumber.setText(sp.getUserName());
		callPhone = (RelativeLayout)findViewById(R.id.callPhone);
		btnok.setOnClickListener(this);
		btnreset.setOnClickListener(this);
		callPhone.setOnClickListener(this);
	} 

	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		default:
			break;
		case R.id.back:
			back();
			break;
		case R.id.ok:
			submit();
			break;
		case R.id.reset:
			reset();
			break;
		case R.id.callPhone:
			callPhone();
			break;
		}
	}
	private void back() {
		ExpertOnlineActivity.this.finish();		
	}
	private void reset() {
		PhoneNumber.setText("");
    	nameornick.setText("");
    	feedbackContent.setText("");
	}
	private void callPhone() {
		// ACTION_CALL dials at once rather than opening the dialer, after the dashes are stripped
		// from the fixed number; Android requires the CALL_PHONE permission for this action.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100".replace("-", "")));
		startActivity(intent);
		}
	private void submit(){
		// Trimming makes whitespace-only input count as empty. Checks run in the order phone,
		// name, content, and only the first empty field gets a toast.
		String strPhoneNumber = PhoneNumber.getText().toString().trim();
		String strnameornick = nameornick.getText().toString().trim();
		String strfeedbackContent = feedbackContent.getText().toString().trim();
		if ("".equals(strPhoneNumber)) {
			ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "请输入用户手机号!");
		}else if ("".equals(strnameornick)) {
			ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "用户名或昵称不能为空!");
    	}
    	else if ("".equals(strfeedbackContent)) {
			ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "留言内容不能为空!");
    	}
    	else
    	{
    		// The server receives the values under the form keys PhoneNumber, Contact and
    		// Contents.
    		String url = Global.SERVER_URL+Global.Feedback;
    		AsyncHttpClient client = new AsyncHttpClient();
    		RequestParams params = new RequestParams();
    		params.put("PhoneNumber",strPhoneNumber);
    		params.put("Contact",strnameornick);
    		params.put("Contents",strfeedbackContent);
    		client.post(url, params, new AsyncHttpResponseHandler()
    		{
				@Override
				public void onFailure(Throwable error){
					ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "提交反馈失败");
					if (proDialog != null)
					{
						proDialog.dismiss();
					}	
				}
				   @Override
				   public void onSuccess(String result) {
					   try
					   {
						   LogUtil.d(TAG, "responseBody:" + result);
						    // A null or empty body is reported as a failure without being parsed.
						    if ((result == null)||(result.length() == 0)){
						    	ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "提交反馈失败");
						    }
						    else
						    {	
						    	LogUtil.d(TAG, "result:" + result);
						    	JSONObject jsonObject = new JSONObject(result);						    	
						    	LoginMessage message = JsonToModelFactory.fromJsonToLoginMessage(jsonObject);										    	
						    	LogUtil.d(TAG, "message:" + message);									    	
						    	// "Suc" and "Err" both show the server's own message; appending ""
						    	// turns a null message into the text "null". Any other flag gets a
						    	// generic toast.
						    	if ("Suc".equals(message.getFlag()))
						    	{
						    		ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, message.getMessage()+"");																    		
						    	}
						    	else if ("Err".equals(message.getFlag()))
						    	{
						    		ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, message.getMessage()+"");																    		
						    	}
						    	else
						    	{
						    		ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "其它问题");
						    	}										    								    
						    }			   
					}
				   catch (JSONException e)
					{
						ToastUtil.AlertMessageInCenter(ExpertOnlineActivity.this, "转换异常");
						e.printStackTrace();										
					}finally{
						if (proDialog != null)
						{
							proDialog.dismiss();
						}						
					}
				}
    		});
    		// The dialog is indeterminate and cancelable. It is created after client.post returns,
    		// and the response callbacks run later, so they find proDialog already set.
    		proDialog = ProgressDialog.show(ExpertOnlineActivity.this, "系统提示", "提交反馈中..请稍后....",true,true);
    	}
	}
	
	
}
