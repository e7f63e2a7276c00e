/*
 * Lists cure-category ailment titles in a grid and opens ZhengZhuangActivity for the tapped one.
 * onCreate decides by "cate", defaulting to the cure category, whether to load every record, those
 * of a subject class, or those of a body-part class named by "name". The loader fills list, which
 * UpdateJiuFaCure then turns into one grid cell per title. The click handler reads the title back
 * from the cell's map and forwards it with the same cate.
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
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 治病列表
 * */
public class ZhiBingActivity extends SherlockActivity implements View.OnClickListener {
	/** Log tag */
	private static final String TAG = ZhiBingActivity.class.getSimpleName();

	private SharePreferenceUtil sp;

	private ImageView back;// 返回键
	private GridView baojianlistview;
	
	private String cate;//分类
	private String name;
	private ProgressDialog proDialog;
	private ActionBar mActionBar;
	/**
	 * Filled by one of the three loaders in onCreate; UpdateJiuFaCure iterates it, so a loader has
	 * to run first.
	 */
	private List<JiuFaCure> list=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baojian);
		sp = SharePreferenceUtil.getInstance(this);

		cate = getIntent().getStringExtra("cate");
		name = getIntent().getStringExtra("name");
		// Opening this screen without a category behaves like the cure list of all records.
		if (cate == null) {
			cate = Global.Category_zb;
		}
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		// Default bar, kept when cate matches none of the branches below.
		View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_zhibing, null);
		baojianlistview=(GridView)findViewById(R.id.baojianlistview);
		if (Global.Category_cz.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_other, null);
			// In this category "name" holds a body-part class, not a disease title; in the next
			// branch it holds a subject class.
			getlistByBodyPartsClass(name);
		} else if (Global.Category_fl.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_subjectclass, null);
			getlistBySubjectClass(name);
		} else if (Global.Category_zb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_zhibing, null);
			getJiuFaCureAll();
		}
		// The bar of the category (zhibing's for any other cate), with its own back button.
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		// Runs only after the branch above has set list.
		UpdateJiuFaCure();
		baojianlistview.setOnItemClickListener(new ItemClickListener());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			back();
			break;
		default:
			break;
		}

	}

	/**
	 * 返回上一页
	 */
	private void back() {
		finish();
	}
	private void getJiuFaCureAll()
	{
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		list = dao.AllList();
	}
	private void getlistBySubjectClass(String subjectClass) {
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		list = dao.listBySubjectClass(subjectClass);
	}

	private void getlistByBodyPartsClass(String bodyPartsClass) {
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		list = dao.listByBodyPartsClass(bodyPartsClass);
	}

	/**
	 * 更新界面显示
	 */
	private void UpdateJiuFaCure() {
		// Each record becomes a map with one key. That key must match both the from-array given to
		// SimpleAdapter and the lookup in ItemClickListener.
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>(); // 新建列表
		for (JiuFaCure model : list) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("zhengzhuangtext", model.getTitle());// 加入文字
			lstImageItem.add(map);
			LogUtil.d(TAG, "Title:" + model.getTitle());
		}

		// 新建适配器
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,// 数据来源
				R.layout.buwei_item,// buwei_item的XML实现

				// 动态数组与ImageItem对应的子项
				new String[] { "zhengzhuangtext" },

				// buwei_item的XML文件里面的TextView ID
				new int[] { R.id.zhengzhuangtext });
		// 添加并且显示
		baojianlistview.setAdapter(saImageItems);

	}

	/**
	 * Passes the title onward; for the zb, cz and fl categories ZhengZhuangActivity looks the cure
	 * record up by this title.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener// 子项被单击事件
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, // The AdapterView where
														// the click happened
				View arg1, // The view within the AdapterView that was clicked
				int arg2, // The position of the view in the adapter
				long arg3 // The row id of the item that was clicked
		) {
			// 打开
			final HashMap<?, ?> item = (HashMap<?, ?>) arg0.getItemAtPosition(arg2);
			// getItemAtPosition returns the HashMap built in UpdateJiuFaCure, so the key read here
			// is the one written there.
			String title = (String) item.get("zhengzhuangtext");
			Intent intent= new Intent(ZhiBingActivity.this, ZhengZhuangActivity.class);
			intent.putExtra("cate", cate);
			intent.putExtra("name", title);
			startActivity(intent);
		}
	}
}
