/*
 * Lists all health-information records from the local database and opens the detail screen for a
 * tapped row. onCreate sets up an action bar with only a custom back button. It loads every row
 * through HealthInfoDao on the calling thread and hands the list to HealthInfoAdapter. The loading
 * view is then hidden, because the data is ready before the screen is shown. A tap looks up the
 * record at that position in listData and starts HealthDetailActivity with its id and title as
 * string extras.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.adapter.HealthInfoAdapter;
import com.fw315.chinazhi.db.HealthInfoDao;
import com.fw315.chinazhi.model.HealthInfo;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthMsgActivity extends SherlockActivity implements
		View.OnClickListener {
	private static final String TAG = HealthMsgActivity.class.getSimpleName();

	private ActionBar mActionBar;
	private ImageView back;

	private ListView healthListView;
	private RelativeLayout load_dialog;
	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;
	private List<HealthInfo> listData = new ArrayList<HealthInfo>();
	private HealthInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_healthmsg);
		sp = SharePreferenceUtil.getInstance(this);
		// 获取Actionbar
		mActionBar = getSupportActionBar();
		// All standard action bar parts are turned off so that only the custom health layout is
		// visible.
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		// 导入布局

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_health, null);
		// 设置自定义的布局 ActionBar.LayoutParams.FILL_PARENT
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// 初始化控件
		back = (ImageView) actionBarView.findViewById(R.id.back);
			back.setOnClickListener(this);

		healthListView = (ListView) findViewById(R.id.healthListView);
		load_dialog = (RelativeLayout) findViewById(R.id.load_dialog);

		// The load is synchronous, so by the next lines the list is complete and the loading view
		// can go.
		listData = getHealthInfo();
		adapter = new HealthInfoAdapter(getApplicationContext(), listData);
		healthListView.setAdapter(adapter);
		load_dialog.setVisibility(View.GONE);
		// 点击事件

		healthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is used directly as an index into listData, the list that was given
				// to the adapter.
				String title = listData.get(position).getTitle();
				int Id = listData.get(position).getId();

				Intent intent = new Intent(getApplicationContext(),
						HealthDetailActivity.class);
				// The id is converted to text because HealthDetailActivity reads it with
				// getStringExtra and parses it back. For example, 12 is sent as "12".
				intent.putExtra("Id", Id + "");
				intent.putExtra("title", title);

				startActivity(intent);

			}
		});

	}

	public void onClick(View v) {
		// The back button is the only view registered here; other ids do nothing.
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

	private List<HealthInfo> getHealthInfo() {
		HealthInfoDao dao = new HealthInfoDao(getApplicationContext());
		return dao.listAll();

	}

}
