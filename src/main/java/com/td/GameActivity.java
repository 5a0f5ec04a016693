/*
 * Creates the game's platform adapter and forwards each Activity lifecycle callback, activity
 * result and new intent to it. During creation it first records itself in Utils, then gets the
 * adapter from PlatformAndroid.sharePlatform and hands it the activity through activityCreate.
 */
package com.td;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The launcher: gets the channel's adapter and forwards its lifecycle to it.
 */
public class GameActivity extends Activity {
	/**
	 * Set only in onCreate, so every later callback depends on onCreate having run first.
	 */
	private PlatformBase platform;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs before the adapter is fetched, so Utils.getActivity returns this activity from here
		// on.
		Utils.setActivity(this);
		platform = PlatformAndroid.sharePlatform();
		platform.activityCreate(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		platform.activityStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		platform.activityResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		platform.activityPause(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		platform.activityStop(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		platform.activityDestory(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		platform.activityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		platform.activityonNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// While activityExist returns true, returning true consumes the back key, so the default
		// back handling never runs; otherwise the key goes to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && platform.activityExist())
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
