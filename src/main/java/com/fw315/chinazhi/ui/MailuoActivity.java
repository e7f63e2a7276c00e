/*
 * Shows one XueWeiInfo record, looked up by the "name" extra, as a title, an image and an
 * expandable list. getXueWeiInfo builds the parallel group and child lists through addInfo and
 * addJingLuoInfo. onCreate must call it before constructing the ExpandableListAdapter, which
 * receives those lists. Tapping the group made by addJingLuoInfo opens JingluoDetailActivity with
 * the same category and a name taken from that group's title. The back button in the
 * category-specific action bar finishes the activity.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.adapter.ExpandableListAdapter;
import com.fw315.chinazhi.db.XueWeiInfoDao;
import com.fw315.chinazhi.model.XueWeiInfo;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.view.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MailuoActivity extends SherlockActivity implements OnClickListener {

	private static final String TAG = MailuoActivity.class.getSimpleName();

	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;

	private String cate;

	private String name;
	private String strweb;

	private ActionBar mActionBar;
	private ImageView back;

	private TextView textbuwei;
	private ScaleImageView Picture;
	private PopupWindow popmenu;
	/**
	 * child.get(i) holds the rows shown under group.get(i); both lists grow together, one entry
	 * per add call.
	 */
	List<List<String>> child;
	List<String> group;
	ExpandableListAdapter adapter;
	private ExpandableListView ExpandableList;
	private View actionBarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengzhuang);
		sp = SharePreferenceUtil.getInstance(MailuoActivity.this);
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		cate = getIntent().getStringExtra("cate");
		name = getIntent().getStringExtra("name");
		// With no "name" extra, this fixed default is looked up so the query always has a key.
		if (name == null) {
			name = "小儿腹泻";
		}

		// Each category constant selects its own action-bar layout, and a cate that matches none
		// of them gets the generic one.
		if (Global.Category_mr.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_meirong, null);
		} else if (Global.Category_fb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_fangbing, null);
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
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		Picture = (ScaleImageView) this.findViewById(R.id.Picture);
		textbuwei = (TextView) this.findViewById(R.id.textbuwei);
		ExpandableList = (ExpandableListView) this
				.findViewById(R.id.ExpandableList);
		// The title shows the requested name, not a value read from the record.
		textbuwei.setText(name);

		// Must precede the adapter construction, because group and child stay null until this call
		// creates them.
		getXueWeiInfo();
		adapter = new ExpandableListAdapter(this, group, child);
		ExpandableList.setAdapter(adapter);
		ExpandableList
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Only the group built by addJingLuoInfo carries this marker. Stripping its
						// prefix and suffix gives back the name, e.g. "【所属经络X详细】" becomes "X".
						String groupTitle = adapter.getGroup(groupPosition).toString();
						if (groupTitle.contains("所属经络")) {
							groupTitle = groupTitle.replace("【所属经络", "").replace("详细】", "");
							Intent intent = new Intent(getApplicationContext(),
									JingluoDetailActivity.class);
							// Passing cate along lets the detail screen pick the same action-bar
							// layout as this one.
							intent.putExtra("cate", cate);
							intent.putExtra("name", "" + groupTitle);
							startActivity(intent);
						}

						// Returning false lets the list still expand or collapse the tapped group
						// as usual.
						return false;
					}
				});

	}

	/**
	 * Creates fresh lists on each call. With no matching record both stay empty, so the list shows
	 * nothing and Picture keeps its layout visibility. Otherwise the groups are, in order,
	 * description, treated diseases, then the marked group at index 2.
	 */
	private void getXueWeiInfo() {
		group = new ArrayList<String>();
		child = new ArrayList<List<String>>();
		XueWeiInfoDao xueWeiInfoDao = new XueWeiInfoDao(
				getApplicationContext());
		XueWeiInfo model = xueWeiInfoDao.listByName(name);

		if (model != null) {

			addInfo("【取穴描述】", new String[] { model.getDescription() });
			addInfo("【主治病症】", new String[] { model.getTreatDisease() });
			// The single child is an empty string, so the group has one blank row under it. The
			// title wraps getJingLuo(), e.g. X becomes "【所属经络X详细】".
			addJingLuoInfo(model.getJingLuo(), new String[] { "" });
			Picture.setVisibility(View.VISIBLE);
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(MailuoActivity.this));
			imageLoader.displayImage(model.getPicture(), Picture);

		}
	}

	/**
	 * Copies each array element into a new child list and appends the title and that list in step,
	 * e.g. a one-element array gives one group with one row.
	 */
	private void addInfo(String group_item, String[] child_item) {
		group.add(group_item);
		List<String> childitem = new ArrayList<String>();
		for (int i = 0; i < child_item.length; i++) {
			childitem.add(child_item[i]);
		}
		child.add(childitem);
	}

	/**
	 * Works like addInfo but wraps the title in the prefix and suffix that onGroupClick strips.
	 * The two markers must stay identical, or taps will no longer open the detail screen.
	 */
	private void addJingLuoInfo(String group_item, String[] child_item) {
		group.add("【所属经络" + group_item + "详细】");
		List<String> childitem = new ArrayList<String>();
		for (int i = 0; i < child_item.length; i++) {
			childitem.add(child_item[i]);
		}

		child.add(childitem);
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
