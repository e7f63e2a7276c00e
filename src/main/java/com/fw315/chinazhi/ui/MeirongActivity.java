/*
 * Shows every JiuFaBeauty title from JiuFaBeautyDao in a grid below a custom action bar, whose
 * back image finishes the activity. Tapping a cell opens ZhengZhuangActivity with
 * Global.Category_mr and the tapped title. The key "zhengzhuangtext" links the row maps, the
 * SimpleAdapter binding and the click handler, so all three must use the same string.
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
import com.fw315.chinazhi.db.JiuFaBeautyDao;
import com.fw315.chinazhi.model.JiuFaBeauty;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeirongActivity extends SherlockActivity implements View.OnClickListener{
	private static final String TAG = MeirongActivity.class.getSimpleName(); 
	private ActionBar mActionBar;
	
	private GridView baojianlistview;
	
	private ProgressDialog proDialog;
	
	private SharePreferenceUtil sp;
	
	private ImageView back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Uses the activity_baojian layout, which is why the grid is looked up as baojianlistview.
		this.setContentView(R.layout.activity_baojian);
		
		sp = SharePreferenceUtil.getInstance(this);

		mActionBar = this.getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayUseLogoEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);

        View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_meirong, null);
        mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		
        back = (ImageView)actionBarView.findViewById(R.id.back);
        back.setOnClickListener(this);
        
		baojianlistview = (GridView)this.findViewById(R.id.baojianlistview);
		
		// Runs the query on the UI thread during onCreate, and it has to come after the grid
		// lookup because it sets the grid's adapter.
		QueryJiuFaBeauty();
		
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
	
	private void back(){
		finish();
	}
	
	/**
	 * Each model becomes a one-entry map bound to R.id.zhengzhuangtext in buwei_item, and an empty
	 * list gives an empty grid.
	 */
	private void QueryJiuFaBeauty(){
		JiuFaBeautyDao dao = new JiuFaBeautyDao(this.getApplicationContext());
		List<JiuFaBeauty>  list = dao.listAll();
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for(JiuFaBeauty model : list){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("zhengzhuangtext", model.getTitle());
			lstImageItem.add(map);
			LogUtil.d(TAG, "Title:"+model.getTitle());
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.buwei_item, new String[] { "zhengzhuangtext" },
				new int[] { R.id.zhengzhuangtext });
		baojianlistview.setAdapter(saImageItems);
		
	}
	/**
	 * getItemAtPosition returns the map built in QueryJiuFaBeauty, so the title is read back with
	 * the same key.
	 */
	class ItemClickListener implements  AdapterView.OnItemClickListener{  
        @Override
		public void onItemClick(AdapterView<?> parent, View view,  
                int position, long id) {  
            //点击后的操作
            HashMap<String, Object> item=(HashMap<String, Object>) parent.getItemAtPosition(position);  
            String title = (String)item.get("zhengzhuangtext"); 
            
            Intent intent = new Intent(MeirongActivity.this,ZhengZhuangActivity.class);
            // ZhengZhuangActivity receives the category under "cate" and the tapped title under
            // "name".
            intent.putExtra("cate",Global.Category_mr);
			intent.putExtra("name",title);
			MeirongActivity.this.startActivity(intent); 
        }  
    }
	
}
