/*
 * Runs a swipeable guide of full-screen images and then moves on to the login screen or back to
 * the caller. onCreate builds one ImageView for each drawable in bgArr and stores it in list, and
 * a ViewPager adapter hands these views out by position. The "flag" intent extra, which is 0 when
 * absent, decides what tapping the open image does. With 0 the guide closes and LoginActivity
 * starts; with any other value the guide just closes.
 */
package com.fw315.chinazhi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {
	private static final String TAG = GuideActivity.class.getSimpleName();

	private int flag = 0;

	private ViewPager contentPager;

	private int[] bgArr = { R.drawable.bg11, R.drawable.bg12, R.drawable.bg13,
			R.drawable.bg14 };
	private List list = new ArrayList();
	private int pageIndex = 0;

	private int dotIndex;
	private ImageView cur_dot;
	private ImageView open;

	private ProgressDialog proDialog;
	private SharePreferenceUtil sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.guide);
		sp = SharePreferenceUtil.getInstance(this);

		flag = getIntent().getIntExtra("flag", 0);

		cur_dot = (ImageView) findViewById(R.id.cur_dot);
		open = (ImageView) findViewById(R.id.open);
		// The loop runs one step past the end of bgArr. The first four passes build the page
		// images. The pass where i equals bgArr.length only wires the open button and a pre-draw
		// listener, then breaks, so list ends with exactly four views.
		for (int i = 0; i <= bgArr.length; i++) {
			if (i >= bgArr.length) {
				open.setOnClickListener(this);
				cur_dot.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {

							// Returning true lets every pending draw go ahead unchanged.
							public boolean onPreDraw() {
								return true;
							}

						});

				break;
			}
			ImageView img = new ImageView(this);
			img.setImageResource(bgArr[i]);
			img.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			list.add(img);
		}
		contentPager = (ViewPager) findViewById(R.id.contentPager);
		contentPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages reuse the ImageViews built in onCreate. The same view object is returned
				// as the page key, which isViewFromObject compares by identity.
				container.addView((View) list.get(position));
				return list.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removal is required because each ImageView is added again when its page comes
				// back, and a view that still has a parent cannot be added to another container.
				container.removeView((View) object);
			}
		});

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterbtn:
			enter();
			break;

		case R.id.closebtn:
			back();
			break;
		// There is no break here, so control falls into default, which only leaves the switch.
		case R.id.open:
			open();
		default:
			break;
		}

	}

	private void back() {
		finish();

	}

	private void enter() {
		if (flag == 0) {
			finish();
			// finish only marks this activity to close, so the login screen is still started on
			// the next line.
			Intent intent = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(intent);

		} else {
			finish();
		}

	}

	private void open() {
		if (flag == 0) {
			finish();
			Intent intent = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(intent);

		} else {
			finish();
		}

	}

}
