/*
 * Lists every green-medical record from the local database and opens a detail screen for the one
 * the user taps. onCreate builds a custom action bar that holds only a back button. It then reads
 * all rows through GreenMedicalDao on the calling thread, binds them to GreenMedicalAdapter and
 * hides the loading view, because the data is already in place. A tap takes the record at that
 * position in listData and starts GreenMedicalWebviewActivity with its id and title as string
 * extras.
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
import com.fw315.chinazhi.adapter.GreenMedicalAdapter;
import com.fw315.chinazhi.db.GreenMedicalDao;
import com.fw315.chinazhi.model.GreenMedical;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GreenMedical2Activity extends SherlockActivity implements
		View.OnClickListener {
	private static final String TAG = GreenMedical2Activity.class
			.getSimpleName();

	private ActionBar mActionBar;
	private ImageView back;
	

	private ListView greenlistview2;
	private RelativeLayout load_dialog;
	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;
	private List<GreenMedical> listData = new ArrayList<GreenMedical>();
	private GreenMedicalAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_greenmedical2);
		sp = SharePreferenceUtil.getInstance(this);
		// 获取Actionbar
		mActionBar = getSupportActionBar();
		// Home, up, title and logo are all switched off, so the action bar shows only the custom
		// view inflated below.
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		// 导入布局

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_greenmedical, null);
		// 设置自定义的布局 ActionBar.LayoutParams.FILL_PARENT
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// 初始化控件
		back = (ImageView) actionBarView.findViewById(R.id.back);
			// The back button lives inside the custom action bar view, so it is looked up there
			// rather than in the content layout.
			back.setOnClickListener(this);

		greenlistview2 = (ListView) findViewById(R.id.greenlistview2);
		load_dialog = (RelativeLayout) findViewById(R.id.load_dialog);

		// The query returns before the adapter is built, which is why the loading view can be
		// hidden straight after. The click listener also indexes listData by position.
		listData = getGreenMedical();
		adapter = new GreenMedicalAdapter(getApplicationContext(), listData);
		greenlistview2.setAdapter(adapter);
		load_dialog.setVisibility(View.GONE);
		// 点击事件

		greenlistview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String title = listData.get(position).getTitle();
				int Id = listData.get(position).getId();

				Intent intent = new Intent(getApplicationContext(),
						GreenMedicalWebviewActivity.class);
				// The id is sent as a string because the detail screen reads it with
				// getStringExtra and turns it back into a number with Integer.parseInt. For
				// example, id 7 travels as "7".
				intent.putExtra("Id", Id + "");
				intent.putExtra("title", title);

				startActivity(intent);

			}
		});

	}

	public void onClick(View v) {
		// Only the back button is registered with this listener; any other id falls to default and
		// nothing happens.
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

	/*
	 * 从数据库中获取绿色医学
	 */
	private List<GreenMedical> getGreenMedical() {
		GreenMedicalDao dao = new GreenMedicalDao(getApplicationContext());
		return dao.listAll();

	}

}
