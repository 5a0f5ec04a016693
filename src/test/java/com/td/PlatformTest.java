/*
 * Robolectric tests that drive GameActivity through create, start and resume and check the adapter
 * it gets. They read native calls through ShadowPlatformUtils fields, SDK calls through EgamePay
 * fields and dialogs through ShadowAlertDialog. Before each test the adapter and channel name are
 * reset, EgamePay.paid is set to false and a new activity is built.
 */
package com.td;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgamePay;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest
{
	private GameActivity activity;

	@Before
	public void start() throws Exception
	{
		reset();
		EgamePay.paid = false;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private void reset() throws Exception
	{
		// Clears the private static adapter through reflection so that sharePlatform builds a new
		// one; without this, each test would reuse the adapter made by an earlier test.
		Field platform = PlatformAndroid.class.getDeclaredField("platform");
		platform.setAccessible(true);
		platform.set(null, null);
		PlatformAndroid.setPlatform("");
	}

	private void click(int button)
	{
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Runs the work the click posted to the main looper, so asserts see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startCreatesEgameAdapterAndInitsSdk()
	{
		assertSame(activity, Utils.getActivity());
		assertSame(activity, EgamePay.initActivity);
		assertTrue(PlatformAndroid.sharePlatform() instanceof PlatformEgame);
		assertEquals("egame", PlatformAndroid.currPlatform);
		assertEquals("egame", ShadowPlatformUtils.platform);
		assertFalse(PlatformAndroid.sharePlatform().accountLogin("a", "p", "s"));
	}

	@Test
	public void channelRules() throws Exception
	{
		// An unknown channel name reads back as "zhinei", and a class name that does not resolve
		// gives null.
		PlatformAndroid.setPlatform("x");
		assertEquals("zhinei", PlatformAndroid.getCurrentPlatform());
		assertNull(PlatformAndroid.getPlatformByName("com.td.PlatformUC"));
		reset();
		// "anzhi" gives an adapter that is not the Egame one, yet it still reports its name to the
		// native side and refuses account login.
		PlatformAndroid.setPlatform("anzhi");
		PlatformBase fallback = PlatformAndroid.sharePlatform();
		assertFalse(fallback instanceof PlatformEgame);
		assertEquals("anzhi", ShadowPlatformUtils.platform);
		assertFalse(fallback.accountLogin("a", "p", "s"));
	}

	@Test
	public void manifestFlags()
	{
		assertFalse(PlatformAndroid.isNeedDownload());
		assertTrue(PlatformAndroid.isNeedShowBg());
	}

	@Test
	public void payUnpaidShowsFailure()
	{
		PlatformAndroid.sharePlatform().pay(4, "gem", "s", 102);
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
		assertEquals("充值支付", dialog.getTitle().toString());
		assertEquals("支付失败 错误代码:" + EgamePay.NOT_PAID, dialog.getMessage().toString());
	}

	@Test
	public void payPaidReachesGame()
	{
		EgamePay.paid = true;
		// The order id starts with a minute-precision timestamp, then "TOOL9" and a digit from 1
		// to 9, followed by count 4, id 102 and the channel. Either minute around the call is
		// accepted, so the test still passes across a minute boundary.
		SimpleDateFormat minute = new SimpleDateFormat("yyMMddHHmm");
		String before = minute.format(new Date());
		PlatformAndroid.sharePlatform().pay(4, "gem", "s", 102);
		String charge = ShadowPlatformUtils.charge;
		assertTrue(charge, charge.matches("\\d{12}TOOL9[1-9],4,102,egame"));
		String time = charge.substring(0, 10);
		assertTrue(charge, time.equals(before) || time.equals(minute.format(new Date())));
	}

	@Test
	public void backKeyExitConfirmAndCancel()
	{
		// The first back press opens the exit dialog, and cancelling leaves the activity and
		// process alive. A second press, confirmed, finishes the activity and kills the process.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void aboutUsAndMoreGames()
	{
		PlatformAndroid.sharePlatform().aboutUsInfo();
		assertEquals("关于我们", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
		int calls = EgamePay.moreGameCalls;
		PlatformAndroid.sharePlatform().moreGameInfo();
		assertEquals(calls + 1, EgamePay.moreGameCalls);
	}

	@Test
	public void networkCheck()
	{
		assertTrue(PlatformAndroid.sharePlatform().checkNetwork());
		// With no active network, checkNetwork returns false and shows a dialog whose settings
		// button starts the system settings screen for result with request code 0.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(PlatformAndroid.sharePlatform().checkNetwork());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.settings.SETTINGS", started.intent.getAction());
		assertEquals(0, started.requestCode);
	}
}
