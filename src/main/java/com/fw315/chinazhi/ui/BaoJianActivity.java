/*
 * Shows a grid of HealthProtect titles read from the local database, under a custom action bar
 * whose only control is a back button that closes the screen. Tapping a tile opens
 * ZhengZhuangActivity, passing a category constant, the tapped title and that row's id. The row id
 * travels inside each adapter map so the click handler can read it back without another query.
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
import com.fw315.chinazhi.db.HealthProtectDao;
import com.fw315.chinazhi.model.HealthProtect;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaoJianActivity extends SherlockActivity implements
		View.OnClickListener {

	private GridView baojianlistview;

	private static final String TAG = BaoJianActivity.class.getSimpleName();
	private ActionBar mActionBar;

	private ImageView back;
	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baojian);
		sp = SharePreferenceUtil.getInstance(this);
		mActionBar = getSupportActionBar();
		// Turns off the stock home, title and logo so the custom view inflated below fills the
		// action bar alone.
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		// Inflated with no parent; its size comes from the MATCH_PARENT by WRAP_CONTENT params
		// passed to setCustomView.
		View customView = LayoutInflater.from(BaoJianActivity.this).inflate(
				R.layout.actionbar_layout_baojian, null);
		mActionBar.setCustomView(customView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// The back button lives in the action bar view, so it is looked up in customView; the
		// activity's own findViewById would not reach it.
		back = (ImageView) customView.findViewById(R.id.back);
		back.setOnClickListener(this);
		baojianlistview = (GridView) findViewById(R.id.baojianlistview);
		// Fills the grid before the click listener is attached.
		QueryHealthProtect();
		baojianlistview.setOnItemClickListener(new ItemClickListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		default:
			break;
		}

	}

	/**
	 * 返回
	 */
	private void back() {
		finish();
	}

	/**
	 * Reads every HealthProtect row synchronously on the calling thread, then turns each row into
	 * a map holding its title under "zhengzhuangtext" and its id under "ParentId".
	 */
	private void QueryHealthProtect() {
		HealthProtectDao dao = new HealthProtectDao(getApplicationContext());
		List<HealthProtect> list = dao.listAll();
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		for (HealthProtect model : list) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("zhengzhuangtext", model.getTitle());
			map.put("ParentId", model.getId());
			lstImageItem.add(map);
			LogUtil.d(TAG, "Title:" + model.getTitle());
		}

		// The view-id array has one entry and SimpleAdapter binds from[i] to to[i] only for each
		// entry in to, so just the title is displayed; "ParentId" stays in the map for
		// ItemClickListener.
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.buwei_item, new String[] { "zhengzhuangtext",
						"ParentId" }, new int[] { R.id.zhengzhuangtext });
		baojianlistview.setAdapter(saImageItems);

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// getItemAtPosition returns the same HashMap built in QueryHealthProtect, so the keys
			// read here must match the ones written there.
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			String title = (String) item.get("zhengzhuangtext");
			// The Integer id becomes text by concatenation (7 gives "7"), so the receiving screen
			// must read "ParentId" as a String extra.
			String ParentId = item.get("ParentId") + "";
			Intent intent = new Intent(BaoJianActivity.this,
					ZhengZhuangActivity.class);
			// "cate" tells ZhengZhuangActivity which category the id and name belong to.
			intent.putExtra("cate", Global.Category_bj);
			intent.putExtra("name", title);
			intent.putExtra("ParentId", ParentId);
			startActivity(intent);
		}
	}

}
