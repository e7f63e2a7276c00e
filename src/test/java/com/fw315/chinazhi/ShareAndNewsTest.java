/*
 * Checks sharing and the two news lists. A long cure description is shared cut down to 139
 * characters. The green-medical and health-news lists, opened from drawer entries 0 and 2, show a
 * title and time per row and open an article page. The HTML in that page's WebView is also what
 * gets shared. Every share goes through share(), which unwraps the chooser to the ACTION_SEND
 * intent inside it.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.ui.GreenMedical2Activity;
import com.fw315.chinazhi.ui.GreenMedicalWebviewActivity;
import com.fw315.chinazhi.ui.HealthDetailActivity;
import com.fw315.chinazhi.ui.HealthMsgActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.ZhengZhuangActivity;
import com.fw315.chinazhi.ui.ZhiBingActivity;

import org.junit.Test;

public class ShareAndNewsTest extends AppTestBase {

	@Test
	public void aShareHandsTheTextCutTo139CharactersToTheShareSheet() {
		StringBuilder description = new StringBuilder();
		// Fifteen copies of a twelve-character sentence make 180 characters, more than the limit,
		// so the cut is exercised.
		for (int i = 0; i < 15; i++) {
			description.append("艾灸温通经络，调和气血。");
		}
		JiuFaCure cure = new JiuFaCure(9, "久咳", description.toString(), "", "", "", "", "", "胸部", "内科", "");
		// The cure is added straight through the DAO, so this test needs no sync.
		new JiuFaCureDao(app).add(cure);
		ZhengZhuangActivity detail = open(ZhengZhuangActivity.class,
				new Intent(app, ZhengZhuangActivity.class).putExtra("name", "久咳"));
		Intent send = share(detail);
		// 136 characters of text plus "..." make 139, the length checked next.
		assertEquals(description.substring(0, 136) + "...", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(139, send.getStringExtra(Intent.EXTRA_TEXT).length());
		assertEquals("灸法指南", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void greenMedicalListOpensItsArticleWhichShares() throws Exception {
		sync();
		MainActivity main = open(MainActivity.class);
		GreenMedical2Activity list = follow(pickDrawerEntry(main, 0), GreenMedical2Activity.class);
		ListView rows = (ListView) list.findViewById(R.id.greenlistview2);
		// getView builds row 1 directly, so its text views can be read without laying out the
		// list.
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("艾灸的起源", text(row, R.id.producttitle));
		assertEquals("2026-12-01 08:00", text(row, R.id.producttime));
		clickItem(rows, 1);
		GreenMedicalWebviewActivity article = follow(list, GreenMedicalWebviewActivity.class);
		assertArticle(article, "艾灸的起源", "<p>艾灸历史悠久，是中医传统外治方法，通过温热刺激经络穴位调理身体。</p>");
		assertEquals("<p>艾灸历史悠久，是中医传统外治方法，通过温热刺激经络穴位调理身体。</p>",
				share(article).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void healthNewsListOpensItsArticleWhichShares() throws Exception {
		sync();
		MainActivity main = open(MainActivity.class);
		HealthMsgActivity list = follow(pickDrawerEntry(main, 2), HealthMsgActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.healthListView);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("冬季艾灸注意事项 2026-12-01 08:00 冬季施灸要注意保暖和防火。", text(row, R.id.producttitle)
				+ " " + text(row, R.id.producttime) + " " + text(row, R.id.productmsg));
		clickItem(rows, 0);
		HealthDetailActivity article = follow(list, HealthDetailActivity.class);
		assertArticle(article, "冬季艾灸注意事项", "<p>冬季施灸时室内应保持温暖，避免受风；施灸后注意饮水，并防止烫伤。</p>");
		assertEquals("<p>冬季施灸时室内应保持温暖，避免受风；施灸后注意饮水，并防止烫伤。</p>",
				share(article).getStringExtra(Intent.EXTRA_TEXT));

		// Drawer entry 1 on the same main screen opens the cure list.
		pickDrawerEntry(main, 1);
		started(main, ZhiBingActivity.class);
	}

	private static void assertArticle(Activity article, String title, String content) {
		View page = article.getWindow().getDecorView();
		assertEquals(title, text(page, R.id.new_title));
		assertEquals("2026-12-01 08:00", text(page, R.id.new_time));
		// The content is compared with the HTML given to loadDataWithBaseURL, so the body is
		// checked as markup rather than rendered text.
		assertEquals(content, shadowOf((WebView) article.findViewById(R.id.webview))
				.getLastLoadDataWithBaseURL().data);
	}

	/** Taps the share button and returns what the share sheet was handed. */
	private static Intent share(Activity screen) {
		View share = screen.getWindow().getDecorView().findViewById(R.id.sharebtn);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent in EXTRA_INTENT, and only that inner intent
		// carries the text and subject.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send;
	}
}
