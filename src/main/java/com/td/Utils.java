/*
 * Keeps the current Activity in a static field for code that has no Context. It also ends the app
 * by killing its own process.
 */
package com.td;

import android.app.Activity;

public class Utils {
	private static Activity activity = null;

	public static void setActivity(Activity act)
	{
		activity = act;
	}

	public static Activity getActivity()
	{
		return activity;
	}

	public static void exitApplication()
	{
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
