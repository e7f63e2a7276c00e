/*
 * Exercises the personal centre screen, opened from drawer entry 3 of the main screen. It covers
 * feedback validation and submission, the welcome and disclaimer pages, the call button, logout
 * and the change-password dialog. Validation messages are read at once with toast(). Answers that
 * follow a submit are waited for with awaitToast.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.fw315.chinazhi.ui.DisclaimerActivity;
import com.fw315.chinazhi.ui.FeedBackActivity;
import com.fw315.chinazhi.ui.GuideActivity;
import com.fw315.chinazhi.ui.LoginActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.utls.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PersonalCenterTest extends AppTestBase {

	private FeedBackActivity personalCenter() {
		MainActivity main = open(MainActivity.class);
		// Drawer entries 0 to 2 open the lists tested in ShareAndNewsTest; entry 3 is this screen.
		return follow(pickDrawerEntry(main, 3), FeedBackActivity.class);
	}

	@Test
	public void feedbackRejectsEmptyFieldsThenShowsTheServersAnswer() throws Exception {
		FeedBackActivity center = personalCenter();
		// The fields are checked in the order phone, e-mail, message. Each click reports only the
		// first empty field, so filling them one at a time walks through the three toasts.
		center.findViewById(R.id.ok).performClick();
		assertEquals("手机号不能为空!", toast());
		setText(center, R.id.PhoneNumber, "13900000000");
		center.findViewById(R.id.ok).performClick();
		assertEquals("邮件不能为空!", toast());
		// The nameornick field is the one reported as the e-mail.
		setText(center, R.id.nameornick, "me@example.org");
		center.findViewById(R.id.ok).performClick();
		assertEquals("留言内容不能为空!", toast());
		setText(center, R.id.feedbackContent, "希望增加更多灸方");
		center.findViewById(R.id.ok).performClick();
		awaitToast("反馈已收到，谢谢您的意见");
	}

	@Test
	public void welcomeDisclaimerLogoutAndCallDoWhatTheySay() {
		FeedBackActivity center = personalCenter();
		center.findViewById(R.id.welcomeBtn).performClick();
		Intent welcome = started(center, GuideActivity.class);
		// flag 1 marks the guide as opened from the centre, so closing it must start nothing,
		// unlike the first-launch flow that goes on to login.
		assertEquals(1, welcome.getIntExtra("flag", 0));
		GuideActivity guide = open(GuideActivity.class, welcome);
		guide.findViewById(R.id.open).performClick();
		assertTrue(guide.isFinishing());
		assertNull(shadowOf(guide).getNextStartedActivity());

		center.findViewById(R.id.disbtn).performClick();
		assertEquals(1, started(center, DisclaimerActivity.class).getIntExtra("flag", 0));

		center.findViewById(R.id.callPhone).performClick();
		Intent call = shadowOf(center).getNextStartedActivity();
		// ACTION_CALL asks to place the call directly rather than open the dialler.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		center.findViewById(R.id.exitApp).performClick();
		// Logout clears the auto-login flag, finishes this screen and starts login.
		assertFalse(SharePreferenceUtil.getInstance(app).getAuto());
		assertTrue(center.isFinishing());
		started(center, LoginActivity.class);
	}

	@Test
	public void changePasswordSendsTheDialogsFieldsToTheServer() throws Exception {
		// The registered number is prefilled in the dialog, as checked next. The three cases then
		// cover an empty password, an unregistered number and a valid change.
		register("13900000001", "old");

		FeedBackActivity center = personalCenter();
		AlertDialog dialog = passwordDialog(center);
		assertEquals("13900000001", text(dialog.getWindow().getDecorView(), R.id.PhoneNumber));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("用户新密码不能为空！");

		// A fresh dialog is opened for each case so its fields start again from the prefilled
		// number.
		dialog = passwordDialog(center);
		((EditText) dialog.findViewById(R.id.PhoneNumber)).setText("13900000002");
		((EditText) dialog.findViewById(R.id.Password)).setText("new");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("该手机号未注册");

		// No number is typed here, so the change goes to the prefilled registered number and
		// succeeds.
		dialog = passwordDialog(center);
		((EditText) dialog.findViewById(R.id.Password)).setText("new");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("密码修改成功");
	}

	/**
	 * Takes the latest AlertDialog and checks its title, so that a different dialog is not tested
	 * by mistake.
	 */
	private static AlertDialog passwordDialog(FeedBackActivity center) {
		center.findViewById(R.id.modifyPwdBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户修改新密码", shadowOf(dialog).getTitle());
		return dialog;
	}
}
