/*
 * Lists subject classes read from the local database and opens ZhiBingActivity for the tapped one.
 * onCreate sets up an action bar whose only content is a custom layout with a back arrow, loads
 * every row through SubjectClassDao on the calling thread, binds the rows to the list and then
 * hides the loading view. Because the load completes inside onCreate before that view is hidden,
 * the loading view is already gone when the screen first appears.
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
import com.fw315.chinazhi.adapter.SubjectClassAdapter;
import com.fw315.chinazhi.db.SubjectClassDao;
import com.fw315.chinazhi.model.SubjectClass;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;

import java.util.ArrayList;
import java.util.List;

public class SubjectClassActivity extends SherlockActivity implements View.OnClickListener {
	private static final String TAG = SubjectClassActivity.class.getSimpleName();
	// ActionBar
	private ActionBar mActionBar;
		
	private SharePreferenceUtil sp;

	private ListView greenlistview2;
	private SubjectClassAdapter adapter;
	private RelativeLayout load_dialog;
	private ProgressDialog proDialog;

	/**
	 * Replaced in onCreate by the DAO result; the adapter and the click handler share this same
	 * list, so a clicked position indexes the row that was displayed.
	 */
	private List<SubjectClass> listData = new ArrayList<SubjectClass>();

	// 返回
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subjectclass);
		// 初始化SharePreferenceUtil
		sp = SharePreferenceUtil.getInstance(this);
		mActionBar = getSupportActionBar();
		// Home, title and logo are all turned off and the custom view is enabled, so the inflated
		// layout fills the bar by itself.
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		View layout = LayoutInflater.from(this).inflate(
				R.layout.actionbar_layout_subjectclass, null);
		mActionBar
				.setCustomView(layout, new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) layout.findViewById(R.id.back);
		back.setOnClickListener(this);
		greenlistview2 = (ListView) findViewById(R.id.greenlistview2);

		load_dialog = (RelativeLayout) findViewById(R.id.load_dialog);

		listData = getSubjectClass();
		adapter = new SubjectClassAdapter(getApplicationContext(), listData);
		greenlistview2.setAdapter(adapter);
		load_dialog.setVisibility(View.GONE);

		greenlistview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row's name goes out as "name" together with Global.Category_fl as
				// "cate".
				String title = listData.get(position).getName();
				Intent intent = new Intent(getApplicationContext(), ZhiBingActivity.class);
				intent.putExtra("cate", Global.Category_fl);
				intent.putExtra("name", title);
				startActivity(intent);
			}
		});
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
	
	private void back() {
		finish();
	}
	
	/**
	 * Builds a new DAO on each call and returns its listAll() result as is; it is called once, on
	 * the main thread, during onCreate.
	 */
	private List<SubjectClass> getSubjectClass(){
		SubjectClassDao dao = new SubjectClassDao(getApplicationContext());
		return dao.listAll();
	}	
}
