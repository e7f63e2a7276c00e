/*
 * Drives the account screens and a few fixed pages through Robolectric, against the server that
 * AppTestBase starts for each test. The tests cover registration, login, the expert feedback form,
 * the article pages and the disclaimer. Each test clicks real buttons and checks toasts and the
 * next started intent. Where an answer comes back from a network call, it waits with idleUntil or
 * awaitToast.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.fw315.chinazhi.ui.BingliWebviewActivity;
import com.fw315.chinazhi.ui.DisclaimerActivity;
import com.fw315.chinazhi.ui.ExpertOnlineActivity;
import com.fw315.chinazhi.ui.IllCategoryActivity;
import com.fw315.chinazhi.ui.LoginActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.NewsActivity;
import com.fw315.chinazhi.ui.NewsDetailActivity;
import com.fw315.chinazhi.ui.RegisterActivity;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

import org.junit.Test;

public class AccountTest extends AppTestBase {

	@Test
	public void registerOpensLoginOnSuccessAndShowsTheServersReasonOtherwise() throws Exception {
		RegisterActivity register = open(RegisterActivity.class);
		assertEquals("用户注册", text(register.getWindow().getDecorView(), R.id.top_view_text));
		register.findViewById(R.id.RegisterBtn).performClick();
		// Empty fields are checked before any request is sent, so this toast is already there
		// without waiting.
		assertEquals("请输入用户手机号!", toast());
		setText(register, R.id.userName, "13800000000");
		register.findViewById(R.id.RegisterBtn).performClick();
		assertEquals("请输入密码!", toast());
		setText(register, R.id.userPwd, "secret");
		register.findViewById(R.id.RegisterBtn).performClick();
		// Registration posts to the server, and the activity finishes in the success callback, so
		// the main looper runs until that happens.
		idleUntil(register::isFinishing);
		started(register, LoginActivity.class);
		// A successful registration also stores the phone number as the saved user name.
		assertEquals("13800000000", SharePreferenceUtil.getInstance(app).getUserName());

		// Registering the same phone a second time is refused by the server, and its reason
		// appears as a toast instead of a new screen.
		RegisterActivity again = open(RegisterActivity.class);
		setText(again, R.id.userName, "13800000000");
		setText(again, R.id.userPwd, "other");
		again.findViewById(R.id.RegisterBtn).performClick();
		awaitToast("该手机号已注册");
	}

	@Test
	public void loginOpensMainAtOnceAndItsFormStaysJoined() throws Exception {
		// register goes through RegisterActivity, so the account exists on the server and the
		// phone number is saved before login opens.
		register("13800000001", "secret");
		SharePreferenceUtil.getInstance(app).setAuto(false);
		LoginActivity login = open(LoginActivity.class);
		// Even with auto login off, the activity starts MainActivity and finishes during setup.
		// The steps below check that its form still answers.
		started(login, MainActivity.class);
		assertTrue(login.isFinishing());
		login.findViewById(R.id.loginBtn).performClick();
		assertEquals("请输入用户手机号!", toast());
		setText(login, R.id.userName, "13800000001");
		setText(login, R.id.userPwd, "wrong");
		login.findViewById(R.id.loginBtn).performClick();
		// A wrong password brings the server's error back as a toast.
		awaitToast("手机号或密码错误");
		setText(login, R.id.userPwd, "secret");
		login.findViewById(R.id.loginBtn).performClick();
		// A correct password sets the auto login flag, which is what this loop waits for before
		// looking for the started MainActivity.
		idleUntil(() -> SharePreferenceUtil.getInstance(app).getAuto());
		started(login, MainActivity.class);

		// A single tap on the remember box switches its background to the unchecked drawable.
		login.findViewById(R.id.rempwd).performClick();
		assertEquals(R.drawable.rempwd_un,
				shadowOf(login.findViewById(R.id.rempwd).getBackground()).getCreatedFromResId());
		login.findViewById(R.id.RegisterBtn).performClick();
		started(login, RegisterActivity.class);
	}

	@Test
	public void expertOnlineSubmitsResetsAndCalls() throws Exception {
		SharePreferenceUtil.getInstance(app).setUserName("13800000002");
		ExpertOnlineActivity expert = open(ExpertOnlineActivity.class);
		// The phone field starts out filled with the saved user name.
		assertEquals("13800000002", text(expert.getWindow().getDecorView(), R.id.PhoneNumber));
		expert.findViewById(R.id.ok).performClick();
		assertEquals("用户名或昵称不能为空!", toast());
		setText(expert, R.id.nameornick, "小王");
		setText(expert, R.id.feedbackContent, "请问艾灸每天几次合适？");
		expert.findViewById(R.id.ok).performClick();
		awaitToast("反馈已收到，谢谢您的意见");
		expert.findViewById(R.id.reset).performClick();
		// The three texts joined give an empty string only if reset cleared each of the fields.
		assertEquals("", text(expert.getWindow().getDecorView(), R.id.PhoneNumber)
				+ text(expert.getWindow().getDecorView(), R.id.nameornick)
				+ text(expert.getWindow().getDecorView(), R.id.feedbackContent));
		expert.findViewById(R.id.callPhone).performClick();
		// The call button starts an activity whose data is a tel URI carrying the fixed service
		// number.
		assertEquals("tel:4005550100", shadowOf(expert).getNextStartedActivity().getDataString());
	}

	@Test
	public void articleScreensShowTheirFixedArticle() {
		for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(
				NewsActivity.class, NewsDetailActivity.class, BingliWebviewActivity.class)) {
			WebView page = (WebView) open(type).findViewById(R.id.webview);
			// Each page hands its HTML to loadDataWithBaseURL. The check requires only a paragraph
			// start and more than 200 characters, with the class name as the failure message.
			String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
			assertTrue(type.getSimpleName(), html.startsWith("<p") && html.length() > 200);
		}
		IllCategoryActivity category = open(IllCategoryActivity.class,
				new Intent(app, IllCategoryActivity.class).putExtra("find", "头痛"));
		assertEquals("头痛", text(category.getWindow().getDecorView(), R.id.findText));
	}

	@Test
	public void theDisclaimerLeadsToLoginOrCloses() {
		DisclaimerActivity first = open(DisclaimerActivity.class);
		// Opened without a flag, the page hides the close button and leads on through enter.
		assertEquals(View.GONE, first.findViewById(R.id.closebtn).getVisibility());
		first.findViewById(R.id.enterbtn).performClick();
		started(first, LoginActivity.class);
		DisclaimerActivity terms = open(DisclaimerActivity.class);
		// The tiaoli link also finishes the page and opens login.
		terms.findViewById(R.id.tiaoli).performClick();
		assertTrue(terms.isFinishing());
		started(terms, LoginActivity.class);

		DisclaimerActivity later = open(DisclaimerActivity.class,
				new Intent(app, DisclaimerActivity.class).putExtra("flag", 1));
		assertEquals(View.GONE, later.findViewById(R.id.enterbtn).getVisibility());
		later.findViewById(R.id.closebtn).performClick();
		assertTrue(later.isFinishing());
		assertEquals(null, shadowOf(later).getNextStartedActivity());
	}
}
