/*
 * Walks the list screens reached from the main screen (subject classes, cures, health care, beauty
 * and prevention) down to their detail pages, and from a detail page to an acupoint and its
 * meridian. Each detail page is checked through sections(), which flattens its expandable list
 * into one string. One assertion therefore compares the groups, their order and their children.
 * Each opening intent is checked for the category code in "cate" and the title in "name" that the
 * detail page is started with.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fw315.chinazhi.ui.BaoJianActivity;
import com.fw315.chinazhi.ui.FangBingActivity;
import com.fw315.chinazhi.ui.JingluoDetailActivity;
import com.fw315.chinazhi.ui.MailuoActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.MeirongActivity;
import com.fw315.chinazhi.ui.SubjectClassActivity;
import com.fw315.chinazhi.ui.ZhengZhuangActivity;
import com.fw315.chinazhi.ui.ZhiBingActivity;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

public class ListScreensTest extends AppTestBase {
	/**
	 * Title of the acupoint group, which every detail checked below has; tapping one of its
	 * children opens MailuoActivity, as the last test shows.
	 */
	private static final String JIU_FANG = "【灸方】点击穴位查看图解";

	@Test
	public void subjectClassesOpenTheirTreatments() throws Exception {
		sync();
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.ill_find).performClick();
		SubjectClassActivity classes = follow(main, SubjectClassActivity.class);
		ListView list = (ListView) classes.findViewById(R.id.greenlistview2);
		// There are four subject classes, and the row at index 1 holds 颈椎病, 腰痛 and 肩周炎.
		assertEquals(4, list.getAdapter().getCount());
		clickItem(list, 1);
		ZhiBingActivity treatments = follow(classes, ZhiBingActivity.class);
		assertEquals("颈椎病, 腰痛, 肩周炎", titles(treatments));
		// Index 2 is 肩周炎, the third title in the string above, and it opens its detail with
		// category "fl".
		clickItem((AdapterView<?>) treatments.findViewById(R.id.baojianlistview), 2);
		Intent detail = started(treatments, ZhengZhuangActivity.class);
		assertEquals("fl", detail.getStringExtra("cate"));
		assertEquals("肩周炎", detail.getStringExtra("name"));
	}

	@Test
	public void treatmentsListEveryCureAndOpenItsSections() throws Exception {
		sync();
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.nav01).performClick();
		ZhiBingActivity treatments = follow(main, ZhiBingActivity.class);
		// Seven cures in all, as on the body-map query, and row 0 is 头痛.
		assertEquals(7, ((AdapterView<?>) treatments.findViewById(R.id.baojianlistview)).getCount());
		clickItem((AdapterView<?>) treatments.findViewById(R.id.baojianlistview), 0);
		ZhengZhuangActivity detail = follow(treatments, ZhengZhuangActivity.class);
		assertEquals("头痛", text(detail.getWindow().getDecorView(), R.id.textbuwei));
		assertEquals("【概述】:头痛是临床常见的自觉症状，可单独出现，也可见于多种疾病之中。; 【病理分析】:多因外感风邪或内伤气血，经络不通所致。; "
				+ JIU_FANG + ":百会|风池|合谷; 【方解】:百会醒脑止痛，风池祛风，合谷通络止痛。; 【专家建议】:注意休息，避免受风。; "
				+ "【病例】:王某，头痛反复三年，施灸两周后明显缓解。", sections(detail));
	}

	@Test
	public void healthCareBeautyAndPreventionOpenTheirSections() throws Exception {
		sync();
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.nav02).performClick();
		BaoJianActivity care = follow(main, BaoJianActivity.class);
		clickItem((AdapterView<?>) care.findViewById(R.id.baojianlistview), 1);
		Intent careDetail = started(care, ZhengZhuangActivity.class);
		// Health-care rows also pass a ParentId, and row 1 carries id 2 for 强身健体灸.
		assertEquals("bj 强身健体灸 2", careDetail.getStringExtra("cate") + " "
				+ careDetail.getStringExtra("name") + " " + careDetail.getStringExtra("ParentId"));
		assertEquals("【养生要点】:常灸足三里，可健脾益胃，强身健体。; " + JIU_FANG + ":足三里|中脘",
				sections(open(ZhengZhuangActivity.class, careDetail)));

		main.findViewById(R.id.nav03).performClick();
		MeirongActivity beauty = follow(main, MeirongActivity.class);
		clickItem((AdapterView<?>) beauty.findViewById(R.id.baojianlistview), 0);
		ZhengZhuangActivity beautyDetail = follow(beauty, ZhengZhuangActivity.class);
		assertEquals("mr", beautyDetail.getIntent().getStringExtra("cate"));
		assertEquals("【概述】:面部色斑多见于中青年女性。; 【病理分析】:多因气血不和，肝郁脾虚。; " + JIU_FANG
				+ ":合谷|足三里; 【方解】:合谷调理面部气血，足三里健脾养颜。; 【专家建议】:保持心情舒畅，注意防晒。; "
				+ "【病例】:刘某，面部黄褐斑，施灸两月后色斑变淡。", sections(beautyDetail));

		main.findViewById(R.id.nav04).performClick();
		FangBingActivity prevention = follow(main, FangBingActivity.class);
		clickItem((AdapterView<?>) prevention.findViewById(R.id.baojianlistview), 0);
		ZhengZhuangActivity preventDetail = follow(prevention, ZhengZhuangActivity.class);
		assertEquals("fb", preventDetail.getIntent().getStringExtra("cate"));
		assertEquals("【预防要点】:气候变化时艾灸大椎、风池，可提高抗病能力。; " + JIU_FANG + ":大椎|风池",
				sections(preventDetail));
	}

	@Test
	public void anAcupointOpensItsPageAndItsMeridian() throws Exception {
		sync();
		ZhengZhuangActivity detail = open(ZhengZhuangActivity.class,
				new Intent(app, ZhengZhuangActivity.class).putExtra("cate", "zb").putExtra("name", "头痛"));
		ExpandableListView sections = (ExpandableListView) detail.findViewById(R.id.ExpandableList);
		// Group 2 is the acupoint group, and it must be expanded before its children have flat
		// positions. With groups 0 and 1 collapsed, group 2 sits at flat position 2, its child 0
		// at 3 and child 1 (风池) at 4.
		sections.expandGroup(2);
		sections.performItemClick(null, sections.getFlatListPosition(
				ExpandableListView.getPackedPositionForChild(2, 1)), 0);
		// The acupoint page gets the acupoint's name and the category of the page that opened it.
		Intent acupoint = started(detail, MailuoActivity.class);
		assertEquals("风池", acupoint.getStringExtra("name"));
		assertEquals("zb", acupoint.getStringExtra("cate"));

		MailuoActivity mailuo = open(MailuoActivity.class, acupoint);
		// The third group names the meridian and has no children, so it ends in ":".
		assertEquals("【取穴描述】:胸锁乳突肌与斜方肌上端之间的凹陷中。; 【主治病症】:头痛、颈项强痛、感冒。; 【所属经络足少阳胆经详细】:",
				sections(mailuo));
		final ImageView picture = (ImageView) mailuo.findViewById(R.id.Picture);
		assertEquals(View.VISIBLE, picture.getVisibility());
		ExpandableListView groups = (ExpandableListView) mailuo.findViewById(R.id.ExpandableList);
		// The group view is built through the adapter and passed with the group index as id,
		// because the click goes through performItemClick rather than a real tap.
		groups.performItemClick(groups.getExpandableListAdapter().getGroupView(2, false, null, groups),
				groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 2);
		JingluoDetailActivity meridian = follow(mailuo, JingluoDetailActivity.class);
		View page = meridian.getWindow().getDecorView();
		assertEquals("足少阳胆经", text(page, R.id.textbuwei));
		assertEquals("起于目外眦，经头侧、身侧下行至足四趾，主治头侧、目、耳及胁肋病症。", text(page, R.id.textDescription));
		final ImageView meridianPicture = (ImageView) meridian.findViewById(R.id.mailuo_img);
		// The pictures are not yet set when the screens open, so the test idles until both
		// ImageViews have a drawable.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return picture.getDrawable() != null && meridianPicture.getDrawable() != null;
			}
		});
	}

	/**
	 * Joins the grid's "zhengzhuangtext" values with ", ", giving for example "颈椎病, 腰痛, 肩周炎" for
	 * three rows. Each item must be a Map.
	 */
	private static String titles(ZhiBingActivity screen) {
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.baojianlistview);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			text.append(i == 0 ? "" : ", ").append(((Map<?, ?>) grid.getItemAtPosition(i)).get("zhengzhuangtext"));
		}
		return text.toString();
	}

	/** Each section as "group:child|child", joined by "; ". */
	private static String sections(android.app.Activity screen) {
		// The adapter must already be set when the screen opens, which assertNotNull checks before
		// the groups are read.
		ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(R.id.ExpandableList))
				.getExpandableListAdapter();
		assertNotNull(adapter);
		StringBuilder text = new StringBuilder();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			text.append(g == 0 ? "" : "; ").append(adapter.getGroup(g)).append(':');
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				text.append(c == 0 ? "" : "|").append(adapter.getChild(g, c));
			}
		}
		return text.toString();
	}
}
