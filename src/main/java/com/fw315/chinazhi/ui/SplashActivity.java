/*
 * Fades the splash view in from 30% to full opacity over two seconds and, when the fade ends,
 * routes to the guide, main or login screen according to flags in SharePreferenceUtil, finishing
 * itself on every route.
 */
package com.fw315.chinazhi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

public class SplashActivity extends Activity {
	// 用来记住是否首次启动及自动登录
	private SharePreferenceUtil sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View startView = View.inflate(this, R.layout.activity_splash, null);
		setContentView(startView);
		// 初始化sp
		sp = SharePreferenceUtil.getInstance(this);
		// 显示2秒的闪屏界面
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		startView.setAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				redirectto(); // 进行跳转
			}

		});
	}

	/**
	 * 跳转到GuideActivity、MainActivity或LoginActivity
	 */
	private void redirectto() {
		// 第一次启动则跳到GuideActivity
		if (sp.getFirst()) {
			// The first-launch flag is cleared before leaving, so the guide shows once and later
			// launches are decided by the auto-login flag.
			sp.setFirst(false);
			Intent i_getvalue = new Intent(this, GuideActivity.class);
			Bundle bundle = new Bundle();
			// The guide and login screens both receive flag 0 in their extras; the main screen
			// gets no extras.
			bundle.putInt("flag", 0);
			i_getvalue.putExtras(bundle);
			startActivity(i_getvalue);
			finish(); // 结束当前的activity的生命周期
			
		} else {
			if (sp.getAuto()) {
				// 自动登录则跳到MainActivity
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish(); // 结束当前的activity的生命周期
			} else {
				// 否则跳转到登陆页面Login
				Intent i_getvalue = new Intent(this, LoginActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("flag", 0);
				i_getvalue.putExtras(bundle);
				startActivity(i_getvalue);
				finish(); // 结束当前的activity的生命周期
			}
		}
	}
}
