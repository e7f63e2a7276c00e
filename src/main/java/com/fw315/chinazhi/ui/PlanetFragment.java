/*
 * Shows a front and a back body figure whose tappable regions each open BuweiQueryActivity with a
 * region label, plus two buttons that open BuweiQueryActivity and SubjectClassActivity directly.
 * onCreateView picks one of four layouts from MainActivity.widthPixels, binds the views into
 * fields and attaches every listener. The private forward() and back() methods then swap which
 * figure is visible by toggling the two figure layouts and the two arrow buttons together. All
 * view fields are filled only inside onCreateView, so forward(), back() and the listeners depend
 * on it having run first.
 */
package com.fw315.chinazhi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fw315.chinazhi.R;
import com.dordatec.utils.LogUtil;

public class PlanetFragment extends Fragment{
	protected static final String TAG = PlanetFragment.class.getSimpleName();
	
	
	/**
	 * The two query buttons, the two arrows that switch figures and one more image, all bound from
	 * whichever layout onCreateView inflated.
	 */
	ImageView buwei_find;
	ImageView ill_find;
	ImageView forward;
	ImageView back;
	ImageView bingli_show;

	/**
	 * Front-figure container and its tappable regions; forward() makes this container visible and
	 * back() hides it. person_hand and person_hand2 send the same label.
	 */
	RelativeLayout person_forward_layout;
	ImageButton person_head;
	ImageButton person_neck;
	ImageButton person_hand;
	ImageButton person_brest;
	ImageButton person_hand2;
	ImageButton person_shoulder;
	ImageButton person_leg;
	ImageButton person_twopussy;
	ImageButton person_waist;

	/**
	 * Back-figure container; each back region sends the same label as its front counterpart, so
	 * the query does not depend on which side was tapped.
	 */
	RelativeLayout person_back_layout;
	ImageButton person_back_head;
	ImageButton person_back_neck;
	ImageButton person_back_shoulder;
	ImageButton person_back_brest;
	ImageButton person_back_leg;
	ImageButton person_back_hand;
	ImageButton person_back_hand2;
	ImageButton person_back_twopussy;
	ImageButton person_back_waist;


	/**
	 * Set only by the one-argument constructor. The Intents built here use the fragment's
	 * activity, which a fragment that the system re-creates without it has too.
	 */
	Context context;
	
	ImageButton person_forward_sel;
	
	

	private Bitmap  bitmap;
 
	
	
	/**
	 * The framework re-creates fragments through the no-argument constructor, in which case
	 * context stays null; the Intents below use getActivity() instead.
	 */
	public PlanetFragment(){
		super();
	}
	public PlanetFragment(Context context){
		super();
		this.context = context;
	}
	
	@Override  
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);  
        
        
    }
	
	@Override  
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {  
    	// The log reports MainActivity.screenWidth, while the layout choice below reads
    	// MainActivity.widthPixels, a separate field.
    	LogUtil.d(TAG, "screenWidth:"+MainActivity.screenWidth);
        
    		// Width buckets are checked in order: above 720 gets the 1080 layout, exactly 720 the
    		// 720 layout, 480 or less the 480 layout, and anything from 481 to 719, for example
    		// 600, falls through to the default fragment_planet layout.
    		View rootView = null;
        
        // 按屏幕宽度选择布局
        if(MainActivity.widthPixels > 720){
    		rootView = inflater.inflate(R.layout.fragment_planet1080, container, false);
    	}else if(MainActivity.widthPixels == 720){
    		rootView = inflater.inflate(R.layout.fragment_planet720, container, false);
    	}else if(MainActivity.widthPixels <= 480){
    		rootView = inflater.inflate(R.layout.fragment_planet480, container, false);
    	}else{
    		rootView = inflater.inflate(R.layout.fragment_planet, container, false);
    	}
        // Each of the four layout variants must define all of these ids; a missing one leaves its
        // field null, and the setOnClickListener call on it below throws.
        buwei_find = (ImageView)rootView.findViewById(R.id.buwei_find);
        ill_find = (ImageView)rootView.findViewById(R.id.ill_find);
        forward = (ImageView)rootView.findViewById(R.id.forward);
        back = (ImageView)rootView.findViewById(R.id.back);
        bingli_show = (ImageView)rootView.findViewById(R.id.bingli_show);
        
        person_forward_layout = (RelativeLayout)rootView.findViewById(R.id.person_forward_layout);
        person_head = (ImageButton)rootView.findViewById(R.id.person_head);
        person_neck = (ImageButton)rootView.findViewById(R.id.person_neck);
        person_shoulder = (ImageButton)rootView.findViewById(R.id.person_shoulder);
        person_brest = (ImageButton)rootView.findViewById(R.id.person_brest);
        person_hand = (ImageButton)rootView.findViewById(R.id.person_hand);
        person_hand2 = (ImageButton)rootView.findViewById(R.id.person_hand2);
        person_leg = (ImageButton)rootView.findViewById(R.id.person_leg);
        person_twopussy = (ImageButton)rootView.findViewById(R.id.person_twopussy);
        person_waist = (ImageButton)rootView.findViewById(R.id.person_waist);
        
        person_back_layout = (RelativeLayout)rootView.findViewById(R.id.person_back_layout);
        person_back_head = (ImageButton)rootView.findViewById(R.id.person_back_head);
        person_back_neck = (ImageButton)rootView.findViewById(R.id.person_back_neck);
        person_back_shoulder = (ImageButton)rootView.findViewById(R.id.person_back_shoulder);
        person_back_brest = (ImageButton)rootView.findViewById(R.id.person_back_brest);
        person_back_hand = (ImageButton)rootView.findViewById(R.id.person_back_hand);
        person_back_hand2 = (ImageButton)rootView.findViewById(R.id.person_back_hand2);
        person_back_leg = (ImageButton)rootView.findViewById(R.id.person_back_leg);
        person_back_twopussy = (ImageButton)rootView.findViewById(R.id.person_back_twopussy);
        person_back_waist = (ImageButton)rootView.findViewById(R.id.person_back_waist);
        
        
		// back and forward are the two halves of one toggle: tapping either hides it, shows the
		// other and shows the matching figure.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forward();
			}
		});
		
		buwei_find.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoBuweiQueryActivity();
			}
		});
		ill_find.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				gotoSubjectClassActivity();
			}
		});
		bingli_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				return;
			}
		});
		// Each region passes its label to QueryJiuFaCure, which sends it as the "find" extra; hand
		// and hand2 share one label, as does each front and back pair.
		person_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("头部");
			}
		});
		person_neck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("颈部");
			}
		});
		person_shoulder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("肩部");
			}
		});
		person_brest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("胸部");
			}
		});
		person_leg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("腿部");
			}
		});
		person_hand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("手部");
			}
		});
		person_hand2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("手部");
			}
		});
		person_twopussy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("二阴部");
			}
		});
		person_waist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("肛门直肠部");
			}
		});
		
		person_back_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("头部");
			}
		});
		person_back_neck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("颈部");
			}
		});
		person_back_shoulder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("肩部");
			}
		});
		person_back_brest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("胸部");
			}
		});
		person_back_leg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("腿部");
			}
		});
		person_back_hand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("手部");
			}
		});
		person_back_hand2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("手部");
			}
		});
		person_back_twopussy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("二阴部");
			}
		});
		person_back_waist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryJiuFaCure("肛门直肠部");
			}
		});
		if (null == rootView) {  
            rootView = super.onCreateView(inflater, container, savedInstanceState);  
        }  
        return rootView;   
    }  
	/**
	 * Shows the front figure and hides the back one, and swaps the arrows so the visible arrow
	 * always leads to the hidden figure.
	 */
	private void forward(){
		person_forward_layout.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		forward.setVisibility(View.GONE);
        person_back_layout.setVisibility(View.GONE);
	}
	/**
	 * Inverse of forward(): each of the same four views gets the opposite visibility.
	 */
	private void back(){
		person_forward_layout.setVisibility(View.GONE);
		back.setVisibility(View.GONE);
		forward.setVisibility(View.VISIBLE);
        person_back_layout.setVisibility(View.VISIBLE);
	}
	/**
	 * Opens the query screen with no "find" extra, unlike QueryJiuFaCure.
	 */
	private void gotoBuweiQueryActivity(){
		Intent intent = new Intent(getActivity(), BuweiQueryActivity.class);
		startActivity(intent);
	}
	private void gotoSubjectClassActivity(){
		Intent intent = new Intent(getActivity(), SubjectClassActivity.class);
		startActivity(intent);
	}
	/**
	 * Same target as gotoBuweiQueryActivity, but carries the tapped region's label under the key
	 * "find".
	 */
	private void QueryJiuFaCure(String name){
		Intent intent = new Intent(getActivity(), BuweiQueryActivity.class);
		intent.putExtra("find", name);
		startActivity(intent);
	}
	
}
