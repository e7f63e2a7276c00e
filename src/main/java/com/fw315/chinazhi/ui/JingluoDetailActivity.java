/*
 * Shows one JingLuoClass record. onCreate reads the "find", "cate" and "name" extras from the
 * launching intent and picks an action-bar layout by category. It then binds the content views and
 * calls getJingLuoClass, which looks the record up by name through JingLuoClassDao and fills the
 * title, description and image. The back button in the custom action bar is the only view routed
 * to onClick, and it finishes the activity.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.db.JingLuoClassDao;
import com.fw315.chinazhi.model.JingLuoClass;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.view.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class JingluoDetailActivity extends SherlockActivity implements
		OnClickListener {

	private static final String TAG = JingluoDetailActivity.class
			.getSimpleName();

	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;

	private String cate;

	private String name;

	private ActionBar mActionBar;
	private ImageView back;
	private ImageView findBtn;
	private EditText findText;
	private TextView textbuwei;

	private ScaleImageView mailuo_img;

	private TextView textDescription;
	private String strFind;
	private View actionBarView;
	private JingLuoClass model;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingluo_detail);
		sp = SharePreferenceUtil.getInstance(JingluoDetailActivity.this);
		strFind = getIntent().getStringExtra("find");
		cate = getIntent().getStringExtra("cate");
		name = getIntent().getStringExtra("name");
		// With no "name" extra, this fixed default is looked up instead, so getJingLuoClass always
		// has a non-null key to query.
		if (name == null) {
			name = "经外奇穴";
		}
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		// Each category constant from Global selects its own action-bar layout. A cate that
		// matches none of the constants falls to the final else and gets the generic layout.
		if (Global.Category_mr.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_meirong, null);
		} else if (Global.Category_fb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_fangbing, null);
		} else if (Global.Category_zb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_zhibing, null);
		} else if (Global.Category_zb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_zhibing, null);
		} else if (Global.Category_bj.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_baojian, null);
		} else if (Global.Category_cz.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_other, null);
		} else if (Global.Category_fl.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_illcategory, null);
		} else if (Global.Category_ss.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_findill, null);
		} else {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_other, null);
		}
		// The custom view spans the full bar width. The back button lives in this inflated view,
		// not in the activity layout, so it must be found through actionBarView.
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		textbuwei = (TextView) this.findViewById(R.id.textbuwei);
		
		textDescription = (TextView) this.findViewById(R.id.textDescription);
		mailuo_img = (ScaleImageView) this.findViewById(R.id.mailuo_img);
		// Runs last because it writes into textbuwei, textDescription and mailuo_img, which must
		// already be bound.
		getJingLuoClass();

	}


	/**
	 * Queries by the name fixed in onCreate. When no record matches, the views keep whatever their
	 * layout defines and no image is requested.
	 */
	private void getJingLuoClass() {

		JingLuoClassDao jingLuoClassDao = new JingLuoClassDao(
				getApplicationContext());
		JingLuoClass model = jingLuoClassDao.listByName(name);
		if (model != null) {
			textbuwei.setText(model.getName());
			textDescription.setText(model.getDescription());
			// The shared ImageLoader is configured with defaults before displayImage, which
			// fetches model.getPicture() into mailuo_img in the background.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(JingluoDetailActivity.this));
			imageLoader.displayImage(model.getPicture(), mailuo_img);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}


	@Override
	public void onClick(View v) {

		// Only the back button registers this listener, so any other id does nothing.
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		}
	}


	private void back() {
		this.finish();

	}

}
