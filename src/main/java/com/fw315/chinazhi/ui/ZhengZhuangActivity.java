/*
 * Shows one ailment or health topic as an expandable list of titled sections, chosen by the "cate"
 * and "name" extras, and for two categories by "ParentId". onCreate picks an action-bar layout and
 * one loader per category. Each loader replaces group and child with fresh lists, fills them
 * through addInfo from a DAO record and sets shareText, so the loader must run before the adapter
 * is built at the end of onCreate. Tapping an entry under the acupoint-recipe group opens
 * MailuoActivity with that point name, and the share button sends shareText through OnekeyShare.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.adapter.ExpandableListAdapter;
import com.fw315.chinazhi.db.HealthProtectDao;
import com.fw315.chinazhi.db.JiuFaBeautyDao;
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.model.HealthProtect;
import com.fw315.chinazhi.model.JiuFaBeauty;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.model.JiuFaPrevent;
import com.fw315.chinazhi.model.SubContent;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.view.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病
 * 
 * */
public class ZhengZhuangActivity extends SherlockActivity implements
		View.OnClickListener {
	/** Log tag */
	private static final String TAG = ZhengZhuangActivity.class.getSimpleName();

	private SharePreferenceUtil sp;

	private ImageView back;// 返回键
	private ScaleImageView Picture;
	private ImageView sharebtn;// 分享键
	private TextView textbuwei;// 疾病名称

	private String cate;// 分类
	private String name;// 疾病名称
	private String ImgJavascript="";

	private View actionBarView;
	private ProgressDialog proDialog;
	private ActionBar mActionBar;

	private ExpandableListView ExpandableList;
	ExpandableListAdapter adapter;
	List<String> group;
	List<List<String>> child;

	/**
	 * Serves both as the title of the recipe group and as the marker onChildClick compares
	 * against, so only children of this group open the point diagram screen.
	 */
	private String jiuFang="【灸方】点击穴位查看图解";
	/**
	 * Starts empty so sharing still works when no record is found; the loaders overwrite it with
	 * the overview text or the first sub-entry's text.
	 */
	private String shareText="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengzhuang);
		sp = SharePreferenceUtil.getInstance(this);
		ShareSDK.initSDK(this);

		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		cate = getIntent().getStringExtra("cate");
		name = getIntent().getStringExtra("name");
		// Without a name extra, the lookup falls back to this fixed ailment title.
		if (name == null) {
			name = "小儿腹泻";
		}
		Picture = (ScaleImageView) findViewById(R.id.Picture);
		textbuwei = (TextView) findViewById(R.id.textbuwei);
		ExpandableList = (ExpandableListView) findViewById(R.id.ExpandableList);
		textbuwei.setText(name);
		// The constant comes first in equals, so a missing "cate" extra (null) falls through to
		// the final else instead of throwing.
		if (Global.Category_mr.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_meirong, null);
			getJiuFaBeauty();
		} else if (Global.Category_fb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_fangbing, null);
			String strParentId = getIntent().getStringExtra("ParentId");
			// For the prevention category (and the care category below) the record is fetched by
			// numeric parent id rather than by name, so the caller must pass "ParentId" as a
			// string of digits.
			int ParentId = Integer.parseInt(strParentId);
			getJiuFaPrevent(ParentId);
		} else if (Global.Category_zb.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_zhibing, null);
			getJiuFaCure();
		} else if (Global.Category_bj.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_baojian, null);
			String strParentId = getIntent().getStringExtra("ParentId");
			int ParentId = Integer.parseInt(strParentId);
			getHealthProtect(ParentId);
		} else if (Global.Category_cz.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_other, null);
			getJiuFaCure();
		} else if (Global.Category_fl.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_illcategory, null);
			getJiuFaCure();
		}else if (Global.Category_ss.equals(cate)) {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_findill, null);
			getJiuFaCure();
		}else {
			actionBarView = LayoutInflater.from(this).inflate(
					R.layout.actionbar_layout_other, null);
			getJiuFaCure();
		}
		mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView) actionBarView.findViewById(R.id.back);
		sharebtn = (ImageView) actionBarView.findViewById(R.id.sharebtn);
		back.setOnClickListener(this);
		sharebtn.setOnClickListener(this);
		sharebtn.setVisibility(View.VISIBLE);

		// Every branch above ran a loader, so group and child are non-null here, though they are
		// empty when no record matched.
		adapter = new ExpandableListAdapter(this, group, child);
		ExpandableList.setAdapter(adapter);
		ExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String groupTitle = adapter.getGroup(groupPosition).toString();
				// Children of the other groups are prose; only recipe entries are point names that
				// MailuoActivity can be opened with.
				if (jiuFang.equals(groupTitle)) {
					
						String strName = adapter.getChild(groupPosition, childPosition).toString();
					
						Intent intent = new Intent(
								getApplicationContext(), MailuoActivity.class);
						intent.putExtra("cate", cate);
						intent.putExtra("name", strName);
						startActivity(intent);
					}
				// Returning false leaves the click unconsumed.
				return false;
			}
		});

	}

	/**
	 * Looks the record up by title. An empty recipe string skips that group; otherwise "A,B,C"
	 * becomes three clickable children. Groups always come in the order overview, analysis,
	 * recipe, explanation, advice, cases.
	 */
	private void getJiuFaCure() {
		group = new ArrayList<String>();
		child = new ArrayList<List<String>>();
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		JiuFaCure model = dao.listByTitle(name);
		if (model != null) {
			shareText=model.getDescription();
			addInfo("【概述】", new String[] { model.getDescription() });
			addInfo("【病理分析】", new String[] { model.getAnalysis() });
			if (!"".equals(model.getJiuFang())) {
				String[] arr = model.getJiuFang().split(",");
				addInfo(jiuFang, arr);
			}
			addInfo("【方解】", new String[] { model.getFangJie() });
			addInfo("【专家建议】", new String[] { model.getSuggest() });
			addInfo("【病例】", new String[] { model.getCases() });

		}
	}

	/**
	 * Same section layout as getJiuFaCure, but the beauty record is found by name.
	 */
	private void getJiuFaBeauty() {
		group = new ArrayList<String>();
		child = new ArrayList<List<String>>();
		JiuFaBeautyDao dao = new JiuFaBeautyDao(getApplicationContext());
		JiuFaBeauty model = dao.listByName(name);
		if (model != null) {
			shareText=model.getDescription();
			addInfo("【概述】", new String[] { model.getDescription() });
			addInfo("【病理分析】", new String[] { model.getAnalysis() });
			if (!"".equals(model.getJiuFang())) {
				String[] arr = model.getJiuFang().split(",");
				addInfo(jiuFang, arr);
			}
			addInfo("【方解】", new String[] { model.getFangJie() });
			addInfo("【专家建议】", new String[] { model.getSuggest() });
			addInfo("【病例】", new String[] { model.getCases() });
		}
	}

	/**
	 * Builds groups from the record's sub-entries in list order. Type "0" adds a "【title】" group
	 * with its content as the only child, type "1" adds a recipe group, and any other type is
	 * skipped. At least one sub-entry is required, and the first one's content becomes the share
	 * text.
	 */
	private void getHealthProtect(int id) {
		group = new ArrayList<String>();
		child = new ArrayList<List<String>>();
		HealthProtectDao dao = new HealthProtectDao(getApplicationContext());
		HealthProtect model = dao.getByIdWithSubContent(id);
		if (model != null && model.SubList != null && model.SubList.size() > 0) 
		{
			shareText=model.SubList.get(0).getContent();
			for (SubContent sub : model.SubList) {
				if ("0".equals(sub.getType().trim())) {
					addInfo("【" + sub.getTitle() + "】", new String[] { sub.getContent() });
				} else if ("1".equals(sub.getType().trim())) {
					// split takes a regex, so the pipe is escaped; "X|Y" gives two points.
					// Appending "" turns null content into the text "null" rather than throwing.
					String[] arr = (sub.getContent() + "").split("\\|");
					addInfo(jiuFang, arr);
				}
			}
		}
	}

	
	/**
	 * Mirrors getHealthProtect over the prevention table, with the same type "0"/"1" rules.
	 */
	private void getJiuFaPrevent(int id)
	{
		group = new ArrayList<String>();
		child = new ArrayList<List<String>>();
		JiuFaPreventDao dao = new JiuFaPreventDao(getApplicationContext());
		JiuFaPrevent model = dao.getByIdWithSubContent(id);
		if (model != null && model.SubList != null && model.SubList.size() > 0) {
			shareText=model.SubList.get(0).getContent();
			for (SubContent sub : model.SubList) {
				if ("0".equals(sub.getType().trim())) {
					addInfo("【" + sub.getTitle() + "】", new String[] { sub.getContent() });
				} else if ("1".equals(sub.getType().trim())) {
					String[] arr = (sub.getContent() + "").split("\\|");
					addInfo(jiuFang, arr);
				}
			}
		}
	}
	/**
	 * Keeps the two lists parallel: group index i always pairs with child list i, and that pairing
	 * is what the adapter is given.
	 */
	private void addInfo(String g, String[] c) {
		group.add(g);
		List<String> childitem = new ArrayList<String>();
		for (int i = 0; i < c.length; i++) {
			childitem.add(c[i]);
		}
		child.add(childitem);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			back();
			break;
		case R.id.sharebtn:// 分享
			showShare();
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
	/**
	 * 分享
	 */
	private void showShare() {
		// Initialized here as well as in onCreate.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// Caps the text at 140 characters: a 200-character text keeps its first 136 plus "..." for
		// 139 in total. The field itself is shortened, so later shares reuse the cut text.
		if(shareText.length()>140){
			shareText=shareText.substring(0, 136)+"...";
		}
		// 标题
		oks.setTitle(getString(R.string.share));
		// 分享文本
		oks.setText(shareText);
		oks.setSite(getString(R.string.app_name));
		// 启动分享GUI
		oks.show(this);
	}
}
