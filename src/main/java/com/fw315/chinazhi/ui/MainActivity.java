/*
 * Runs the app's main screen. onCreate measures the display, picks one of four layouts and a scale
 * factor kept in static fields, and wires a custom action bar, a left drawer and four nav images
 * to activity launches. It also starts the update and music services, adds a PlanetFragment to the
 * content frame and runs an update check. The search box takes suggestions from updateHandler
 * messages, and its button opens FindIllActivity with the typed text. While the activity is
 * resumed, a close-system-dialogs receiver ends the process, and two back presses within three
 * seconds stop the services and exit.
 */
package com.fw315.chinazhi.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fw315.chinazhi.R;
import com.fw315.chinazhi.utls.SharePreferenceUtil;
import com.dordatec.core.Global;
import com.dordatec.update.UpdateHelper;
import com.dordatec.utils.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends SherlockFragmentActivity implements View.OnClickListener,
                ActionBar.TabListener,ViewPager.OnPageChangeListener{
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * The only message code updateHandler acts on; any other what value is ignored.
	 */
	private static final int UPDATE_AUTOCOMPLETE = 10;
	
	/**
	 * Overwritten in onCreate by the width branch, for example 720 wide at densityDpi 320 gives
	 * 3.0 * (320 / 160) = 6.0.
	 */
	public static float dpi = 5f;

	/**
	 * Public and static, so these hold the display values from the most recent onCreate of any
	 * instance.
	 */
	public static int widthPixels;
	
	public static int densityDpi;
	
	/**
	 * widthPixels multiplied by density, for example 720 * 2.0 = 1440.
	 */
	public static int screenWidth;

	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout drawer_layout;
	private FrameLayout content_frame;
	private ListView left_drawer;
	private ListView right_listview;
	
	private ImageView leftMenu;
	private ImageView rightMenu;
	private ImageView findBtn;
	private AutoCompleteTextView findText;
	
	private ImageView nav01;
	private ImageView nav02;
	private ImageView nav03;
	private ImageView nav04;

	private ArrayAdapter leftAdapter;
	
	private ProgressDialog proDialog;
	
	private ActionBar mActionBar;
	
	private String[] planets_array;
	
	private SharePreferenceUtil sp;
	
	private ImageView findline;
	
	/**
	 * Counts back presses for the two-press exit; onResume and the timer in onKeyDown set it back
	 * to 0.
	 */
	private int keyBackClickCount = 0;
	
	/**
	 * Registered in onResume for ACTION_CLOSE_SYSTEM_DIALOGS. On receipt it unregisters itself
	 * first, then finishes and kills this process outright.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			unregisterReceiver(this);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};

    /**
     * msg.obj is cast to List<String> without a check, so a sender must put such a list there.
     * Each message builds a new adapter, so the latest list replaces earlier suggestions.
     */
    public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_AUTOCOMPLETE:
				List<String> listData = (List<String>)msg.obj;
				ArrayAdapter<String> av=new ArrayAdapter<String>(MainActivity.this,android.R.layout.simple_dropdown_item_1line,listData);  
				findText.setAdapter(av);
				findText.setThreshold(1);//输入一个字母时显示  ，默认需要输入两个字母才显示
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both the layout and dpi depend on these metrics, so they are read before setContentView,
		// and every findViewById below needs that layout set first.
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels= dm.widthPixels;//屏幕分辨率宽(横向)
        int heightPixels= dm.heightPixels;//屏幕分辨率高（竖向）
        float density = dm.density;
        densityDpi = dm.densityDpi;
        screenWidth = (int) (widthPixels * density);
        
		// Widths above 720 use a fixed 9.0, and the three other bands scale by densityDpi/160. For
		// example, 480 wide at 240 dpi gives 2.3 * 1.5 = 3.45, and widths 481 to 719 fall to the
		// last branch, so 540 at 240 dpi gives 3.75.
		if(widthPixels>720){//对应//屏幕像素取值1080*1920
			dpi = 9.0f;
			this.setContentView(R.layout.activity_main1080);
		}else if(widthPixels == 720){//对应//屏幕像素取值720*1280
			dpi = 3.0f *(densityDpi/160.0f);
			this.setContentView(R.layout.activity_main720);
		}else if(widthPixels <=480){//对应//屏幕像素取值480*800
			dpi = 2.3f*(densityDpi/160.0f);
			this.setContentView(R.layout.activity_main480);
		}else{
			dpi = 2.5f *(densityDpi/160.0f);
			this.setContentView(R.layout.activity_main);
		}
		
		sp = SharePreferenceUtil.getInstance(this);

		drawer_layout = (DrawerLayout)this.findViewById(R.id.drawer_layout);

		nav01 = (ImageView)this.findViewById(R.id.nav01);
		nav02 = (ImageView)this.findViewById(R.id.nav02);
		nav03 = (ImageView)this.findViewById(R.id.nav03);
		nav04 = (ImageView)this.findViewById(R.id.nav04);
		left_drawer = (ListView) this.findViewById(R.id.left_drawer);
		right_listview = (ListView) this.findViewById(R.id.right_listview);
		
		findBtn = (ImageView)this.findViewById(R.id.findBtn);
		
		findText = (AutoCompleteTextView)this.findViewById(R.id.findText);
		
	    planets_array = this.getResources().getStringArray(R.array.planets_array);

		// Every default action bar element is hidden, so only the custom view set below is shown.
		mActionBar = this.getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayUseLogoEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);

        View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
        mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        
        // These two images belong to the inflated action bar view, so they are found there and not
        // through this.findViewById.
        leftMenu = (ImageView)actionBarView.findViewById(R.id.left_imbt);
        rightMenu = (ImageView)actionBarView.findViewById(R.id.right_imbt);
        
        // All seven views share onClick, which tells them apart by view id.
        leftMenu.setOnClickListener(this);
        rightMenu.setOnClickListener(this);
        findBtn.setOnClickListener(this);
        nav01.setOnClickListener(this);
        nav02.setOnClickListener(this);
        nav03.setOnClickListener(this);
        nav04.setOnClickListener(this);
        

		Intent updateServiceIntent = new Intent();
		// The static reference is handed to the service before the service is started.
		BackGroudUpdateService.mainActivity = this;
		updateServiceIntent.setClass(MainActivity.this, BackGroudUpdateService.class);
		startService(updateServiceIntent);

		Intent musicServiceIntent = new Intent();
		musicServiceIntent.setClass(MainActivity.this,BackGroudMusicService.class);
		startService(musicServiceIntent);
		
		// planets_array supplies the rows, and the listener indexes that same array by position,
		// so the title read always matches the tapped row.
		leftAdapter = new ArrayAdapter<String>(this, R.layout.drawer_list_item, planets_array);  
		left_drawer.setAdapter(leftAdapter);    
		left_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			    // 更新已选项并关闭侧边栏
			    left_drawer.setItemChecked(position, true);
			    String title = planets_array[position];
			    setTitle(title);
			    drawer_layout.closeDrawer(left_drawer);
			    
			    // Matching uses the exact array text, so a title that matches none of the four
			    // only sets the title and closes the drawer.
			    if("绿色医疗".equals(title)){
			    	GotoGreenMedical2Activity();
			    }else if("灸法治病".equals(title)){
			    	GotoZhiBingActivity();
			    }else if("健康讯息".equals(title)){
			    	GotoHealthMsgActivity();
			    }else if("个人中心".equals(title)){
			    	GotoFeedBackActivity();
			    }
			  }
		});
		
		drawer_layout.setAnimationCacheEnabled(false);
		
		content_frame = (FrameLayout)this.findViewById(R.id.content_frame);
		
		// 更新主界面内容区域
        final PlanetFragment planet = new PlanetFragment(this.getApplicationContext());
        planet.setArguments(this.getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, planet).commit();
		
		// Checks Global.UPDATE_URL with the flags given to the builder, and does so on every
		// onCreate.
		new UpdateHelper.Builder(this).checkUrl(Global.UPDATE_URL)
		.isHintNewVersion(false)
		.isAutoInstall(true)
		.build().check();
		
		// Converts bytes to megabytes by dividing by 1024 twice, for example 268435456 bytes gives
		// 256. The cast applies to the byte count before the division.
		int maxMemory = (int) Runtime.getRuntime().maxMemory()/1024/1024;
        long totalMemory = (int) Runtime.getRuntime().totalMemory()/1024/1024;
        long freeMemory = (int) Runtime.getRuntime().freeMemory()/1024/1024;
        System.out.println("---> maxMemory="+maxMemory+"M,totalMemory="+totalMemory+"M,freeMemory="+freeMemory+"M");
        LogUtil.d(TAG, "应用程序最大可用内存:"+maxMemory);
        LogUtil.d(TAG, "应用程序已获得内存 :"+totalMemory);
        LogUtil.d(TAG, "应用程序已获得内存中未使用内存:"+freeMemory);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground restarts the back-press count.
		keyBackClickCount = 0;
		IntentFilter f = new IntentFilter();
		f.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(broadcastReceiver, f);
		
		int maxMemory = (int) Runtime.getRuntime().maxMemory()/1024/1024;
        long totalMemory = (int) Runtime.getRuntime().totalMemory()/1024/1024;
        long freeMemory = (int) Runtime.getRuntime().freeMemory()/1024/1024;
        System.out.println("---> maxMemory="+maxMemory+"M,totalMemory="+totalMemory+"M,freeMemory="+freeMemory+"M");
        LogUtil.d(TAG, "应用程序最大可用内存:"+maxMemory);
        LogUtil.d(TAG, "应用程序已获得内存 :"+totalMemory);
        LogUtil.d(TAG, "应用程序已获得内存中未使用内存:"+freeMemory);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}

	/**
	 * The pager and tab callbacks are empty, so page and tab changes have no effect here.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imbt:
			menuLeft();
			break;
		case R.id.right_imbt:
			menuRight();
			break;
		case R.id.findBtn:
			find();
			break;
		case R.id.nav01:
			GotoZhiBingActivity();
			break;
		case R.id.nav02:
			GotoBaoJianActivity();
			break;
		case R.id.nav03:
			GotoMeirongActivity();
			break;
		case R.id.nav04:
			GotoFangBingActivity();
			break;
		default:
		    break;
		}
	}
	
	private void GotoHealthMsgActivity(){
    	Intent intent = new Intent(this,HealthMsgActivity.class);
    	startActivity(intent);
    }
	
	private void GotoFeedBackActivity(){
    	Intent intent = new Intent(this,FeedBackActivity.class);
    	startActivity(intent);
    }
	
	private void GotoGreenMedical2Activity(){
    	Intent intent = new Intent(this,GreenMedical2Activity.class);
    	startActivity(intent);
    }
	
	private void GotoZhiBingActivity(){
    	Intent intent = new Intent(this,ZhiBingActivity.class);
    	startActivity(intent);
    }
	
	private void GotoMeirongActivity(){
		Intent intent = new Intent(this,MeirongActivity.class);
    	startActivity(intent);
	}
	
	private void GotoBaoJianActivity(){
		Intent intent = new Intent(this,BaoJianActivity.class);
    	startActivity(intent);
	}
	
	private void GotoFangBingActivity(){
		Intent intent = new Intent(this,FangBingActivity.class);
    	startActivity(intent);
	}

	/**
	 * isDrawerVisible is also true while the drawer is partly open, so a tap during the slide
	 * closes it.
	 */
	private void menuLeft() {
		LogUtil.d(TAG, "显示左边菜单");
		if(drawer_layout.isDrawerVisible(Gravity.START)){
			drawer_layout.closeDrawer(Gravity.START);
		}else{
			drawer_layout.openDrawer(Gravity.START);
		}
	}
	
	/**
	 * Only logs, so the right action-bar image has no other effect.
	 */
	private void menuRight(){
		LogUtil.d(TAG, "显示右边菜单");
	}
	
	/**
	 * The trimmed text is sent as extra "find", and an empty box still starts the search.
	 */
	private void find(){
		String title = findText.getText().toString().trim();
		LogUtil.d(TAG, "查询");
		Intent intent = new Intent(this,FindIllActivity.class);
		intent.putExtra("find", title);
		this.startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The count is post-incremented. The first press sees 0, shows a toast and schedules a
			// reset to 0 after 3000 ms. A second press before the reset sees 1 and exits, and
			// later presses fall to default.
			switch (keyBackClickCount++) {
			case 0:
				Toast.makeText(this, this.getResources().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						keyBackClickCount = 0;
					}
				}, 3000);
				break;
			case 1:
				
				// Stops the music and data-loading services explicitly before System.exit ends the
				// process.
				this.finish();
				
				Intent musicServiceIntent = new Intent();
				musicServiceIntent.setClass(MainActivity.this.getApplicationContext(), BackGroudMusicService.class);
				stopService(musicServiceIntent);
				
				Intent loadDataIntent = new Intent();
				loadDataIntent.setClass(MainActivity.this.getApplicationContext(), LoadDataService.class);
				stopService(loadDataIntent);
				
				System.exit(0);
	            
				break;
			default:
				break;
			}
			// Every back press is consumed here, so the default back handling never runs.
			flag = true;
		}else{
		     flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;

	}
	
	/**
	 * doInBackground returns null without doing any work, and each callback shows a toast through
	 * the stored context.
	 */
	class UpdateDBTask extends AsyncTask<Void,Integer,Integer>{
		private Context context;
		UpdateDBTask(Context context){
			this.context = context;
		}
		 @Override
		protected void onPreExecute() {
		   Toast.makeText(context, "开始执行", Toast.LENGTH_SHORT).show();
		 }
		@Override
		protected Integer doInBackground(Void... arg0) {//运行于子线程中
			return null;
		}
		@Override
		protected void onPostExecute(Integer re) {//运行在主线程
			Toast.makeText(context, "执行完毕", Toast.LENGTH_SHORT).show();
		}
		@Override
		protected void onProgressUpdate(Integer... values) {//运行在主线程
			// Appends "0%" to the first value, so a value of 5 shows as "50%".
			Toast.makeText(context, "数据更新"+values[0]+"0%", Toast.LENGTH_SHORT).show();
		}
	}
}
