package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

/**
 * Stand-in for China Telecom's Egame pay SDK, a billing service that can't be had here. It takes
 * no payment: pay answers unpaid unless a test's own call has set paid.
 */
public class EgamePay {
	public static final int NOT_PAID = -1;
	public static boolean paid = false;
	public static Activity initActivity = null;
	public static int moreGameCalls = 0;

	public static void init(Activity activity)
	{
		System.out.println("EgamePay stand-in init");
		initActivity = activity;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		System.out.println("EgamePay stand-in pay " + params);
		if(paid)
		{
			listener.paySuccess(params);
		}
		else
		{
			listener.payFailed(params, NOT_PAID);
		}
	}

	public static void moreGame(Activity activity)
	{
		System.out.println("EgamePay stand-in moreGame");
		moreGameCalls++;
	}

	public static void exit(Activity activity, final EgameExitListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定退出游戏?");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				listener.exit();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				listener.cancel();
			}
		});
		builder.show();
	}
}
