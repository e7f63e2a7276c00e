/*
 * Shows a disclaimer screen whose buttons depend on the int extra "flag". With flag 0, which is
 * also the default when the extra is absent, closebtn is hidden, and both enterbtn and tiaoli
 * finish this screen and open LoginActivity. With any other flag enterbtn is hidden, and every
 * visible button just finishes the screen.
 */
package com.fw315.chinazhi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

public class DisclaimerActivity extends Activity implements
		android.view.View.OnClickListener
{
	private static final String TAG = DisclaimerActivity.class.getSimpleName();
	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;		
	/**
	 * Read once in onCreate. It decides which of closebtn and enterbtn is hidden and whether
	 * leaving opens LoginActivity.
	 */
	private int flag = 0; 
	private ImageView closebtn;
	private ImageView enterbtn;
	private ImageView tiaoli;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_disclainmer);
		sp = SharePreferenceUtil.getInstance(this);
		flag = this.getIntent().getIntExtra("flag", 0);		
		closebtn = (ImageView)this.findViewById(R.id.closebtn);
		enterbtn = (ImageView)this.findViewById(R.id.enterbtn);
		tiaoli = (ImageView)this.findViewById(R.id.tiaoli);
		// Only one of closebtn and enterbtn is ever visible; tiaoli is always shown.
		if (flag == 0)
		{
			closebtn.setVisibility(View.GONE);
		}
		else
		{
			enterbtn.setVisibility(View.GONE);			
		}
		closebtn.setOnClickListener(this);
		enterbtn.setOnClickListener(this);
		tiaoli.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		default:
			break;
		case R.id.enterbtn:
			enter();
			break;
		case R.id.closebtn:
			back();
			break;
		case R.id.tiaoli:
			tiaoli();
			break;
		}
	}
	private void back()	{
		DisclaimerActivity.this.finish();		
	}
	/**
	 * Calling finish before startActivity still launches LoginActivity, because finish only
	 * schedules this activity to close after the handler returns.
	 */
	private void enter(){
		if(flag == 0){
			this.finish();
			Intent login = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(login);
		}
		else
		{
			this.finish();
		}
	}
	private void tiaoli(){
		if(flag == 0){
			this.finish();
			Intent login = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(login);
		}
		else
		{
			this.finish();
		}
	}
}
