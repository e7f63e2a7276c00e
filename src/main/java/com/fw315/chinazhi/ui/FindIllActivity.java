/*
 * Searches four local tables by title and lists the merged matches in a grid, opening
 * ZhengZhuangActivity for a tapped row. getItemModel queries the cure, prevent, health-protect and
 * beauty DAOs, either through listByLikeName with the title or through their no-argument list
 * calls. It tags each record with a category constant inside an ItemModel. QueryJiuFaCure turns
 * those models into HashMap rows for a SimpleAdapter, and the click listener reads the name,
 * category and id back from the tapped map. onCreate runs a first query from the "find" extra, and
 * later queries come from the find button.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.adapter.FindIllAdapter;
import com.fw315.chinazhi.db.HealthProtectDao;
import com.fw315.chinazhi.db.JiuFaBeautyDao;
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.model.HealthProtect;
import com.fw315.chinazhi.model.JiuFaBeauty;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.model.JiuFaPrevent;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;
import com.dordatec.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查找病症
 * 
 */
public class FindIllActivity extends SherlockActivity implements
		View.OnClickListener {

	private final static String TAG = FindIllActivity.class.getSimpleName();
	private ActionBar mActionBar;
	private GridView findilllistview;
	private SharePreferenceUtil sp;
	private ProgressDialog proDialog;
	private ImageView back;
	private EditText findText;
	private ImageView findBtn;
	private FindIllAdapter adapter;
	/**
	 * Filled with names only by QueryJiuFaCure2, which rebuilds it on each call.
	 */
	private List<String> listData = new ArrayList<String>();
	private String strFind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findill);
		sp = SharePreferenceUtil.getInstance(this);
		strFind = getIntent().getStringExtra("find");

		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_findill, null);
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		findText = (EditText) findViewById(R.id.findText);
		findBtn = (ImageView) findViewById(R.id.findBtn);
		findilllistview = (GridView) findViewById(R.id.findilllistview);
		findBtn.setOnClickListener(this);
		findilllistview.setOnItemClickListener(new ItemClickListener());
		// With no "find" extra, strFind is null, which is not equal to "". This branch therefore
		// runs, and getItemModel treats the null title like an empty one, taking the no-argument
		// list calls.
		if (!"".equals(strFind)) {
			findText.setText(strFind);
			QueryJiuFaCure(strFind);
		} else {
			QueryJiuFaCure("");
		}
	}

	/**
	 * 查询
	 */
	private void QueryJiuFaCure(String title) {
		// Both query methods draw from getItemModel, so the merged order is the same whichever
		// adapter shows it.
		List<ItemModel> list = getItemModel(title);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for (ItemModel item : list) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("txtName", item.name);
			map.put("txtCate", item.cate);
			map.put("txtId", item.id);
			lstImageItem.add(map);
			LogUtil.d(TAG, "Title:" + item.name);
		}
		// Each call builds a new adapter that replaces the previous results. The id is bound to
		// txtId as text, while the map keeps the boxed int that the click listener casts back.
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.find_item, new String[] { "txtName", "txtCate",
						"txtId" }, new int[] { R.id.txtName, R.id.txtCate,
						R.id.txtId });
		findilllistview.setAdapter(saImageItems);
	}

	// 查询病症2
	private void QueryJiuFaCure2(String title) {
		List<ItemModel> list = getItemModel(title);
		// Clearing first keeps names from an earlier search out of the list.
		listData.clear();
		for (ItemModel item : list) {
			listData.add(item.name);
			LogUtil.d(TAG, "title:" + item.name);
		}
		adapter = new FindIllAdapter(getApplicationContext(), listData);
		findilllistview.setAdapter(adapter);
	}

	/*************************************
	 * OnClick Method
	 **************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.findBtn:
			find();
			break;
		}
	}

	/*************************************
	 * 查找
	 **************************************/
	private void find() {
		String title = findText.getText().toString().trim();
		// Unlike the first load, an empty or whitespace-only entry shows a prompt instead of
		// running the unfiltered query.
		if (title.length() == 0) {
			ToastUtil.AlertMessageInCenter(this, "请输入疾病名称!");
		} else {
			QueryJiuFaCure(title);
		}
	}

	/*************************************
	 * 返回
	 **************************************/
	private void back() {
		finish();
	}

	// Item点击
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			HashMap<String, Object> item = (HashMap<String, Object>) arg0
					.getItemAtPosition(arg2);
			String title = (String) item.get("txtName");
			String strCate = (String) item.get("txtCate");
			// txtId was stored as an autoboxed int in getItemModel, so the cast to Integer
			// matches. It is sent on as a String, so 12 becomes "12".
			int ParentId = (Integer) item.get("txtId");
			Intent intent = new Intent(FindIllActivity.this,
					ZhengZhuangActivity.class);
			intent.putExtra("cate", strCate);
			intent.putExtra("name", title);
			intent.putExtra("ParentId", ParentId + "");
			startActivity(intent);
		}
	}

	/*************************************************************
	 * ItemModel
	 *************************************************************/
	class ItemModel {
		public String name;
		public String cate;
		public int id;

		public ItemModel(String name, String cate, int id) {
			this.name = name;
			this.cate = cate;
			this.id = id;
		}

		public ItemModel() {

		}
	}

	/**
	 * 获取合并List
	 */
	private List<ItemModel> getItemModel(String Title) {
		List<ItemModel> ItemList = new ArrayList<ItemModel>();
		List<JiuFaCure> list = new ArrayList<JiuFaCure>();
		List<JiuFaPrevent> list_fb = new ArrayList<JiuFaPrevent>();
		List<HealthProtect> list_bj = new ArrayList<HealthProtect>();
		List<JiuFaBeauty> list_mr = new ArrayList<JiuFaBeauty>();
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		JiuFaPreventDao fbDao = new JiuFaPreventDao(getApplicationContext());
		HealthProtectDao bjDao = new HealthProtectDao(getApplicationContext());
		JiuFaBeautyDao mrDao =new JiuFaBeautyDao(getApplicationContext());
		// Null and empty titles both take the unfiltered branch. The cure DAO uses AllList, while
		// the other three use listAll.
		if (Title != null && Title.length() != 0) {
			list = dao.listByLikeName(Title);
			list_fb = fbDao.listByLikeName(Title);
			list_bj = bjDao.listByLikeName(Title);
			list_mr = mrDao.listByLikeName(Title);
		} else {
			list = dao.AllList();
			list_fb = fbDao.listAll();
			list_bj = bjDao.listAll();
			list_mr =mrDao.listAll();
		}

		// The order is fixed: cure hits come first, then prevent, health-protect and beauty. For
		// example, 2 cure matches and 1 prevent match give rows 0 and 1 tagged Category_ss and row
		// 2 tagged Category_fb.
		for (JiuFaCure item : list) {
			ItemList.add(new ItemModel(item.getTitle(), Global.Category_ss, item.getId()));
		}
		for (JiuFaPrevent item : list_fb) {
			ItemList.add(new ItemModel(item.getTitle(), Global.Category_fb, item.getId()));
		}
		for (HealthProtect item : list_bj) {
			ItemList.add(new ItemModel(item.getTitle(), Global.Category_bj, item.getId()));
		}
		for (JiuFaBeauty item : list_mr) {
			ItemList.add(new ItemModel(item.getTitle(), Global.Category_mr, item.getId()));
		}
		return ItemList;
	}
}
