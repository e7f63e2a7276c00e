/*
 * Drives the body-map screen and the part query it opens. The first two tests tap regions of the
 * front and back figures and expect BuweiQueryActivity to start with that region's name in the
 * "find" extra, including after the activity has been recreated. The other two check that the part
 * buttons filter the query grid and mark exactly one button as selected, and that a grid item
 * opens its detail. The query tests call sync() first because their counts assume the synced rows.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fw315.chinazhi.ui.BuweiQueryActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.ZhengZhuangActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BodyMapTest extends AppTestBase {

	@Test
	public void theFigureFlipsAndARegionOpensItsQuery() {
		MainActivity main = open(MainActivity.class);
		View front = main.findViewById(R.id.person_forward_layout);
		View back = main.findViewById(R.id.person_back_layout);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
		// The back button hides the front figure and shows the forward button, so the back regions
		// can only be reached after this click.
		main.findViewById(R.id.back).performClick();
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.forward).getVisibility());
		main.findViewById(R.id.person_back_waist).performClick();
		assertEquals("肛门直肠部", started(main, BuweiQueryActivity.class).getStringExtra("find"));
		main.findViewById(R.id.forward).performClick();
		assertEquals(View.VISIBLE, front.getVisibility());
		main.findViewById(R.id.person_head).performClick();
		assertEquals("头部", started(main, BuweiQueryActivity.class).getStringExtra("find"));
		main.findViewById(R.id.buwei_find).performClick();
		// The plain find button passes no region, so the extra is null and the query screen lists
		// every title, as the last test checks.
		assertEquals(null, started(main, BuweiQueryActivity.class).getStringExtra("find"));
	}

	@Test
	public void aBodyMapThatTheSystemRecreatedStillOpensTheQuery() {
		// recreate() rebuilds the activity the way the system does, so region clicks must still
		// work on the fragment that the fragment manager restored.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		Fragment restored = main.getSupportFragmentManager().getFragments().get(0);
		restored.getView().findViewById(R.id.person_neck).performClick();
		assertEquals("颈部", started(main, BuweiQueryActivity.class).getStringExtra("find"));
	}

	@Test
	public void partButtonsListTheirTitlesAndATitleOpensItsDetail() throws Exception {
		sync();
		BuweiQueryActivity query = open(BuweiQueryActivity.class,
				new Intent(app, BuweiQueryActivity.class).putExtra("find", "腹部"));
		GridView grid = (GridView) query.findViewById(R.id.buweilistview);
		// The counts follow the synced cures: three under 腹部, one under the head button and seven
		// in all, matching the DAO count for 腹部 in RulesTest.
		assertEquals(3, grid.getAdapter().getCount());
		assertSelected(query, R.id.fububtn);
		query.findViewById(R.id.headbtn).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertSelected(query, R.id.headbtn);
		query.findViewById(R.id.allbtn).performClick();
		assertEquals(7, grid.getAdapter().getCount());
		assertSelected(query, R.id.allbtn);
		clickItem(grid, 0);
		Intent detail = started(query, ZhengZhuangActivity.class);
		// Titles from the part query open the detail with category "cz", and the first of the
		// seven is 头痛.
		assertEquals("cz", detail.getStringExtra("cate"));
		assertEquals("头痛", detail.getStringExtra("name"));
	}

	@Test
	public void theBodyMapsFindButtonListsEveryTitle() throws Exception {
		sync();
		BuweiQueryActivity query = open(BuweiQueryActivity.class);
		assertEquals(7, ((GridView) query.findViewById(R.id.buweilistview)).getAdapter().getCount());
		assertSelected(query, R.id.allbtn);
	}

	/**
	 * The button matching id must show the clicked drawable and the other three the unclicked one,
	 * so a screen that marks two buttons or none fails.
	 */
	private static void assertSelected(BuweiQueryActivity query, int id) {
		int[] buttons = { R.id.allbtn, R.id.headbtn, R.id.fububtn, R.id.gmzsbtn };
		for (int button : buttons) {
			ImageView image = (ImageView) query.findViewById(button);
			assertEquals(button == id ? R.drawable.buweibtn1_click : R.drawable.buweibtn1_unclick,
					shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}
}
