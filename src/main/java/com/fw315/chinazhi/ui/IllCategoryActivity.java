/*
 * Opens a disease-category screen with a custom action bar back button and a search box. onCreate
 * reads the "find" extra and prefills the search field with it, then looks up the category list
 * view. The back button finishes the activity through onClick.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.model.SubjectClass;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class IllCategoryActivity extends SherlockActivity implements
		View.OnClickListener {
	private static final String TAG = IllCategoryActivity.class.getSimpleName();

	private ActionBar mActionBar;
	private ImageView back;
	private EditText findText;
	private ImageView findBtn;

	private String strFind;

	private ListView categorylistview;

	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;
	private List<SubjectClass> listData = new ArrayList<SubjectClass>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_illcategory);
		sp = SharePreferenceUtil.getInstance(this);
		// getStringExtra yields null when the caller sent no "find" value.
		strFind = getIntent().getStringExtra("find");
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
				R.layout.actionbar_layout_illcategory, null);
		// 设置自定义的布局 ActionBar.LayoutParams.FILL_PARENT
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// 初始化控件
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);

		findText = (EditText) findViewById(R.id.findText);
		findBtn = (ImageView) findViewById(R.id.findBtn);

		// Only an exactly empty string skips the prefill. A null extra also passes this test,
		// because "".equals(null) is false, so setText receives null, which a TextView shows as
		// empty text.
		if (!("".equals(strFind))) {
			findText.setText(strFind);
		}
		
		
		categorylistview=(ListView)findViewById(R.id.categorylistview);

	}

	public void onClick(View v) {
		// Dispatches by view id; only the back button is registered, and any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		default:
			break;
		}

	}

	private void back() {
		finish();

	}

}
