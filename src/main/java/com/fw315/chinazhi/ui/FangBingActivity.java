/*
 * Shows each record returned by JiuFaPreventDao.listAll as a grid of titles and opens
 * ZhengZhuangActivity for the tapped one. onCreate sets up a custom action bar whose back image
 * finishes the activity. QueryJiuFaPrevent then fills the grid from the database on the UI thread,
 * and the item listener is attached after that. Each grid row is a HashMap holding the title and
 * the record id, and the click listener reads both back out of that map and forwards them with the
 * Category_fb category.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.model.JiuFaPrevent;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FangBingActivity extends SherlockActivity implements
		View.OnClickListener {
	private final static String TAG = FangBingActivity.class.getSimpleName();
	private ActionBar mActionBar;
	private SharePreferenceUtil sp;
	private GridView baojianlistview;
	private  ProgressDialog proDialog;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baojian);
		sp=SharePreferenceUtil.getInstance(this);
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_fangbing, null);
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		baojianlistview=(GridView)findViewById(R.id.baojianlistview);

		QueryJiuFaPrevent();
		baojianlistview.setOnItemClickListener(new ItemClickListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		}
	}
	/************************************
	 * Actionbar Event Methods
	 *************************************/
	private void back() {
		finish();
	}

	private void QueryJiuFaPrevent() {
		JiuFaPreventDao dao = new JiuFaPreventDao(getApplicationContext());
		List<JiuFaPrevent> list = dao.listAll();
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for (JiuFaPrevent model : list) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("zhengzhuangtext", model.getTitle());
			map.put("ParentId", model.getId());
			lstImageItem.add(map);
			LogUtil.d(TAG, "Title:" + model.getTitle());
		}
		// Only the title key is bound to a view, because the to array holds one id and
		// SimpleAdapter binds only that many pairs. ParentId stays in each map so the click
		// listener can read it.
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.buwei_item, new String[] { "zhengzhuangtext",
						"ParentId" }, new int[] { R.id.zhengzhuangtext });
		baojianlistview.setAdapter(saImageItems);
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Position arg2 maps back to the same HashMap built in QueryJiuFaPrevent, so the keys
			// read here must match the keys put there.
			HashMap<String, Object> item = (HashMap<String, Object>) arg0.getItemAtPosition(arg2);
			String title =(String) item.get("zhengzhuangtext");
			// Concatenating with an empty string turns the stored id into text, so id 7 becomes
			// "7". FindIllActivity also sends ParentId to ZhengZhuangActivity as a String.
			String ParentId=""+item.get("ParentId");
			Intent intent = new Intent(FangBingActivity.this,ZhengZhuangActivity.class);
			intent.putExtra("cate", Global.Category_fb);
			intent.putExtra("name", title);
			intent.putExtra("ParentId", ParentId);
			startActivity(intent);
		}
	}
}
