/*
 * Defines the contract for channel adapters. Subclasses must supply login, initialisation, payment
 * and user-centre handling, while lifecycle hooks and extras do nothing by default. Account
 * details live in public fields set through plain setters, and checkNetwork provides a shared
 * connectivity prompt.
 */
package com.td;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.td.utils.APNUtil;

public abstract class  PlatformBase
{
	abstract public boolean accountLogin(String account, String password,	String session);
	abstract public void ensureInit(String strUrl, String pid, String channelid);
	abstract public void pay(int chargeNum, String chargeName, String senctory, int chargeId);
 
	abstract public void userCenter(); 
	
	public void setRoleInfo(int roleid, String accountName, int roleLv, int serverId, String serverName)
	{
	}
	 
	
	public void aboutUsInfo()//关于信息
	{
	}
	
	public void accountMgr()//账户管理
	{
	}
	
	public void activityCreate(Activity act)
	{
	}
		
	public void activityPause(Activity act)
	{
	}
	
	public void activityStop(Activity act)
	{
	}
	
	public void activityResume(Activity act)
	{
	}
	public void activityDestory(Activity act)
	{
	}
	
	public void platformExit()
	{
	}

	/**
	 * The default is false. PlatformEgame overrides this to start its own exit prompt and return
	 * true.
	 */
	public boolean activityExist()
	{
		return false;
	}
	
	public void activityStart(Activity act)
	{
	}
	
	public void activityResult(int requestCode, int resultCode, Intent intent)
	{
	}
	
	public void activityonNewIntent(Intent intent) { }
	
	/**
	 * These fields are public and unchecked. The setters below only assign, and setAccount also
	 * logs the old and new value.
	 */
	public String account;
	public String password;
	public String session;
	public String lv;
	public String server;
	
	public void setAccount(String value)
	{
		System.out.println("-------PlatformBase::setAccount account0="+this.account+"account1="+value);
		
		this.account = value;
	}
	
	public void setPassword(String value)
	{
		this.password = value;
	}
	public void setSession(String value)
	{
		this.session = value;
	}
	public void setLv(String value)
	{
		this.lv = value;
	}
	public void setServer(String value)
	{
		this.server = value;
	}
	
	public boolean checkNetwork()		//网络检测
	{
		boolean bRet = true;
		// Returns false as soon as no network is found. The dialog stays open, and its buttons act
		// only later when the user taps one.
		if(!APNUtil.isNetworkAvailable(Utils.getActivity())) 
		{  
	    	AlertDialog.Builder builder = new AlertDialog.Builder(Utils.getActivity());
	    	builder.setMessage("网络未连接,请设置网络");
	    	builder.setPositiveButton("设置", new DialogInterface.OnClickListener()
	    	{
	    		@Override
	    		public void onClick(DialogInterface dialog, int which)
	    		{
	    			// Opens the system settings screen with request code 0, so the result comes
	    			// back through the activity's onActivityResult.
	    			Intent intent = new Intent("android.settings.SETTINGS");
	    			Utils.getActivity().startActivityForResult(intent, 0);
	    		}
	    	});
	    	
	    	builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process at once instead of finishing the activity.
					System.exit(0);
				}
			});
	    	
	    	builder.show();
	    	
	    	bRet = false;
		}
		
		return bRet;
	}
	public boolean isMusicEnabled()
	{
		return true;
	}
	
	public void doScreenShotShare()	
	{
	}
	
	
	public void moreGameInfo()
	{
		
	}

}
