/*
 * Shows a grid of treatment titles filtered by body part, with a row of image buttons that choose
 * the filter. onCreate picks a layout from MainActivity.screenWidth, wires the custom action bar
 * and the twelve buttons, then runs QueryJiuFaCure with the "find" extra. Each button click in
 * onClick calls QueryJiuFaCure with a fixed part title, or the empty string for all. That call
 * goes through getJiuFaCure, which highlights the matching button via SetImageView and fetches
 * rows from JiuFaCureDao, and then rebinds the GridView adapter. Tapping a grid cell opens
 * ZhengZhuangActivity with that cell's title.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuweiQueryActivity extends SherlockActivity implements
		android.view.View.OnClickListener
{
	private static final String TAG = BuweiQueryActivity.class.getSimpleName();
	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;		
	private String strFind;
	private ActionBar mActionBar;
	private ImageView back;
	
	private ImageView allbtn;
	private ImageView headbtn;
	private ImageView neckbtn;
	private ImageView shoulderbtn;
	private ImageView breastbtn;
	private ImageView backbtn;
	private ImageView fububtn;
	private ImageView waistbtn;
	private ImageView handbtn;
	private ImageView legbtn;
	private ImageView twopussybtn;
	private ImageView gmzsbtn;
	
	private GridView buweilistview;
	private int[] arrId = new int[] {R.id.allbtn,R.id.headbtn,R.id.neckbtn,R.id.shoulderbtn,R.id.breastbtn,
			R.id.backbtn,R.id.fububtn,R.id.waistbtn,R.id.handbtn,R.id.legbtn,R.id.twopussybtn,R.id.gmzsbtn};
	
	/**
	 * Pairs a view id with its ImageView so SetImageView can compare the id it is given against
	 * every button in one loop.
	 */
	public class ImageViewHolder{		
		public int Id;
		public ImageView Img;
	}
	/**
	 * Filled once in onCreate in button order; SetImageView walks it on every query to reset all
	 * button images.
	 */
	private List<ImageViewHolder> listItem = new ArrayList<ImageViewHolder>();
	/**
	 * Scratch reference reassigned for each new holder in onCreate; every instance stays in
	 * listItem, so reassigning it leaves earlier entries unchanged.
	 */
	private ImageViewHolder mapId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Width picks the layout: above 720 uses the 1080 layout, exactly 720 the 720 layout, 480
		// or less the 480 layout, and anything else (for example 600) the default. Every layout
		// needs the same view ids, because the findViewById calls below rely on them.
		if (MainActivity.screenWidth > 720)
		{
			setContentView(R.layout.activity_buwei1080);
		}
		else if (MainActivity.screenWidth == 720)
		{
			setContentView(R.layout.activity_buwei720);
		}
		else if (MainActivity.screenWidth <= 480)
		{
			setContentView(R.layout.activity_buwei480);
		}
		else
		{
			setContentView(R.layout.activity_buwei);
		}
		sp = SharePreferenceUtil.getInstance(this);		
		// A missing extra gives null, which getJiuFaCure treats like the empty string, so the
		// screen then lists everything with allbtn highlighted.
		strFind = this.getIntent().getStringExtra("find");
		mActionBar = getSupportActionBar();
		// Home, title and logo are turned off so that only the inflated custom view shows; its
		// back image is handled by the R.id.back case in onClick.
		mActionBar.setDisplayHomeAsUpEnabled(false);
		mActionBar.setHomeButtonEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_other, null);
		mActionBar.setCustomView(actionBarView,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		back = (ImageView)actionBarView.findViewById(R.id.back);
		back.setOnClickListener(this);
		
		// Each button must be added to listItem before the first QueryJiuFaCure call at the end of
		// onCreate, because that call sets the highlight by walking listItem.
		allbtn = (ImageView)this.findViewById(R.id.allbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.allbtn;
		mapId.Img = allbtn;
		listItem.add(mapId);
		
		headbtn = (ImageView)this.findViewById(R.id.headbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.headbtn;
		mapId.Img = headbtn;
		listItem.add(mapId);
		
		neckbtn = (ImageView)this.findViewById(R.id.neckbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.neckbtn;
		mapId.Img = neckbtn;
		listItem.add(mapId);
		
		shoulderbtn = (ImageView)this.findViewById(R.id.shoulderbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.shoulderbtn;
		mapId.Img = shoulderbtn;
		listItem.add(mapId);
		
		breastbtn = (ImageView )this.findViewById(R.id.breastbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.breastbtn;
		mapId.Img = breastbtn;
		listItem.add(mapId);
		
		backbtn = (ImageView)this.findViewById(R.id.backbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.backbtn;
		mapId.Img = backbtn;
		listItem.add(mapId);
		
		fububtn = (ImageView)this.findViewById(R.id.fububtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.fububtn;
		mapId.Img = fububtn;
		listItem.add(mapId);
		
		waistbtn = (ImageView)this.findViewById(R.id.waistbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.waistbtn;
		mapId.Img = waistbtn;
		listItem.add(mapId);
		
		handbtn = (ImageView)this.findViewById(R.id.handbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.handbtn;
		mapId.Img = handbtn;
		listItem.add(mapId);
		
		legbtn = (ImageView)this.findViewById(R.id.legbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.legbtn;
		mapId.Img = legbtn;
		listItem.add(mapId);
		
		twopussybtn = (ImageView)this.findViewById(R.id.twopussybtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.twopussybtn;
		mapId.Img = twopussybtn;
		listItem.add(mapId);
		
		gmzsbtn = (ImageView)this.findViewById(R.id.gmzsbtn);
		mapId = new ImageViewHolder();		
		mapId.Id = R.id.gmzsbtn;
		mapId.Img = gmzsbtn;
		listItem.add(mapId);
		
		// All twelve buttons share this activity as their listener; onClick tells them apart by
		// view id.
		allbtn.setOnClickListener(this);
		headbtn.setOnClickListener(this);
		neckbtn.setOnClickListener(this);
		shoulderbtn.setOnClickListener(this);
		breastbtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		fububtn.setOnClickListener(this);
		waistbtn.setOnClickListener(this);
		handbtn.setOnClickListener(this);
		legbtn.setOnClickListener(this);
		twopussybtn.setOnClickListener(this);
		gmzsbtn.setOnClickListener(this);
		
		//获取身体部位列表
		buweilistview = (GridView)this.findViewById(R.id.buweilistview);
		buweilistview.setOnItemClickListener(new ItemClickListener());
		
		// Runs last because it needs both the filled listItem and the grid found above.
		QueryJiuFaCure(strFind);
	}
	/**
	 * Turns each JiuFaCure into a one-key map under "zhengzhuangtext" so SimpleAdapter binds its
	 * title into R.id.zhengzhuangtext of buwei_item. Every call builds a new adapter that replaces
	 * the previous one, and an empty result gives an empty grid. ItemClickListener reads the same
	 * key back, so the two must stay in step.
	 */
	private void QueryJiuFaCure(String Title){
		List<JiuFaCure> listJiuFaCure = getJiuFaCure(Title);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for (JiuFaCure jiuFaCure : listJiuFaCure)
		{			
			HashMap<String, Object> map = new HashMap<String, Object>();			
			map.put("zhengzhuangtext", jiuFaCure.getTitle());
			lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this, 
				lstImageItem,
				R.layout.buwei_item,
				new String[] {"zhengzhuangtext"},
				new int[] {R.id.zhengzhuangtext});
		buweilistview.setAdapter(saImageItems);
	}
	/**
	 * Looks up the map behind the tapped cell and passes its title as the "name" extra, with
	 * "cate" set to Global.Category_cz.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// The cast holds because the adapter is always the SimpleAdapter built from HashMaps
			// in QueryJiuFaCure.
			HashMap<String, Object> item = (HashMap<String, Object>)parent.getItemAtPosition(position);
			String ItemName = (String)item.get("zhengzhuangtext");			
			Intent intent = new Intent(BuweiQueryActivity.this,ZhengZhuangActivity.class);
			intent.putExtra("cate", Global.Category_cz);
			intent.putExtra("name", ItemName);
			BuweiQueryActivity.this.startActivity(intent);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Each case passes a literal title that getJiuFaCure also compares against; for example,
		// headbtn sends "头部", which then highlights headbtn. The two sets of strings must match
		// exactly. Otherwise the query still runs, but the highlight stays on the previous button.
		switch (v.getId())
		{
		default:
			break;
		case R.id.back:
			back();
			break;		
		case R.id.allbtn:
			findAll();
			break;
		case R.id.headbtn:			
			QueryJiuFaCure("头部");
			break;
		case R.id.neckbtn:			
			QueryJiuFaCure("颈部");
			break;
		case R.id.shoulderbtn:			
			QueryJiuFaCure("肩部");
			break;
		case R.id.breastbtn:			
			QueryJiuFaCure("胸部");
			break;
		case R.id.backbtn:			
			QueryJiuFaCure("背部");
			break;
		case R.id.fububtn:			
			QueryJiuFaCure("腹部");
			break;
		case R.id.waistbtn:			
			QueryJiuFaCure("腰部");
			break;
		case R.id.handbtn:			
			QueryJiuFaCure("手部");
			break;
		case R.id.legbtn:			
			QueryJiuFaCure("腿部");
			break;
		case R.id.twopussybtn:			
			QueryJiuFaCure("二阴部");
			break;
		case R.id.gmzsbtn:			
			QueryJiuFaCure("肛门直肠部");
			break;		
		}
	}
	/**
	 * The empty string sends getJiuFaCure down its else branches, which highlight allbtn and load
	 * dao.AllList().
	 */
	private void findAll(){
		QueryJiuFaCure("");
	}
	/**
	 * Sets the clicked drawable on the one holder whose Id equals id and the unclicked drawable on
	 * all others. An id not in listItem leaves every button unclicked.
	 */
	private void SetImageView(int id){
		for (ImageViewHolder item : listItem)
		{
			if (id == item.Id)
			{
				item.Img.setImageResource(R.drawable.buweibtn1_click);
			}
			else
			{
				item.Img.setImageResource(R.drawable.buweibtn1_unclick);
			}
		}
	}
	
	private void back()
	{
		BuweiQueryActivity.this.finish();	
	}	

	/**
	 * Works in two steps: it updates the highlight first, then queries. A non-empty title that
	 * matches none of the chained strings still reaches listByBodyPartsClass, but the highlight is
	 * left as it was.
	 */
	private List<JiuFaCure> getJiuFaCure(String Title)
	{
		if (Title != null&&Title.length() > 0)
		{
			if ("头部".equals(Title)){
				SetImageView(R.id.headbtn);
			}
			else if ("颈部".equals(Title)){
				SetImageView(R.id.neckbtn);
			}
			else if ("肩部".equals(Title)){
				SetImageView(R.id.shoulderbtn);
			}
			else if ("胸部".equals(Title)){
				SetImageView(R.id.breastbtn);
			}
			else if ("背部".equals(Title)){
				SetImageView(R.id.backbtn);
			}
			else if ("腹部".equals(Title)){
				SetImageView(R.id.fububtn);
			}
			else if ("腰部".equals(Title)){
				SetImageView(R.id.waistbtn);
			}
			else if ("手部".equals(Title)){
				SetImageView(R.id.handbtn);
			}
			else if ("腿部".equals(Title)){
				SetImageView(R.id.legbtn);
			}
			else if ("二阴部".equals(Title)){
				SetImageView(R.id.twopussybtn);
			}
			else if ("肛门直肠部".equals(Title)){
				SetImageView(R.id.gmzsbtn);
			}
		}
		else{
			SetImageView(R.id.allbtn);
		}
		
		// A new DAO is built on every query, using the application context.
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		List<JiuFaCure> listJiuFaCure = null;
		if (Title != null&&Title.length() > 0)
		{
			listJiuFaCure = dao.listByBodyPartsClass(Title);
		}
		else
		{
			listJiuFaCure = dao.AllList();
		}		
		return listJiuFaCure;
	}
	
}
