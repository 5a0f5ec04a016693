/*
 * Connects the game to the Egame pay SDK. pay maps a price and item id to an SDK tool alias,
 * builds an order id, stores the price, id and order id in fields, then starts the SDK purchase on
 * the UI thread. The success callback reads those fields to report the charge through
 * PlatformUtils.notifyChargeResult, and a failure shows an error dialog. The SDK is initialised in
 * activityCreate, activityExist hands quitting to the SDK exit prompt, and moreGameInfo opens the
 * SDK more-games screen.
 */
package com.td;

import android.app.Activity;
import android.app.AlertDialog;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PlatformEgame extends PlatformBase {

	/**
	 * pay writes these three fields and paySuccess reads them. If a second pay runs before the
	 * first callback, the values that get reported are replaced.
	 */
	private String m_ordId="";
	public int  m_chargeNum=0;
	public int m_chargeId=0;		//记录给服务器的数据
	private static final int MAX_MARK_LENTH = 32;
	@Override
	public boolean accountLogin(String account, String password,
			String session) 
	{
		return false;
	}
	
	public void ensureInit(String strUrl, String pid, String channelid)
	{	
		System.out.println("PlatformEgame ensureInit");
		// Posts an empty task, since the SDK is set up in activityCreate.
		Utils.getActivity().runOnUiThread(new Runnable(){
			public void run()
			{ 
			}});
	}
	 
	public void moreGameInfo()
	{
		Utils.getActivity().runOnUiThread(new Runnable(){
			public void run() {
				EgamePay.moreGame(Utils.getActivity());
			}
		});
		
	}
	
	public void aboutUsInfo()
	{
		Utils.getActivity().runOnUiThread(new Runnable(){
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(Utils.getActivity());
                dialog.setTitle("关于我们");
                dialog.setMessage("公司简介：样例数码工作室是国内知名的移动游戏研发、发行、运营企业，旗下产品包括斩魔无双、角头联盟等动作格斗类游戏。"+"\n"+"免责申明：本游戏版权归样例数码工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，样例数码工作室（中国电信）对此不承担任何法律责任。");
                dialog.setPositiveButton("确定", null);
                dialog.show();
            }
		});
	}
	
	/**
	 * Only the listed pairs produce an alias: chargeNum 20 with chargeId 302 gives "TOOL8", and 4
	 * with 202 gives "TOOL12". Any other pair, such as 20 with 101, returns "", which pay still
	 * uses as toolsAlias and in the order id.
	 */
	private String getBillingIndex(int chargeNum,int chargeId){
        String strIndex="";
        switch (chargeNum) {
        case 1:
            if(chargeId==401)strIndex = "TOOL2";
            break;
        case 2:
            if(chargeId==101)strIndex = "TOOL4";
            else if(chargeId==201)strIndex = "TOOL6";
            break;
        case 4:
            if(chargeId==102)strIndex = "TOOL9";
            else if(chargeId==202)strIndex = "TOOL12";
            break;
        case 6:
            if(chargeId==402)strIndex = "TOOL3";
            break;
        case 8:
            if(chargeId==103)strIndex = "TOOL5";
            else if(chargeId==203)strIndex = "TOOL13";
            break;
        case 9:
            if(chargeId==301)strIndex = "TOOL1";
            break;
        case 12:
            if(chargeId==104)strIndex = "TOOL10";
            else if(chargeId==204)strIndex = "TOOL7";
            break;
        case 20:
            if(chargeId==105)strIndex = "TOOL11";
            else if(chargeId==205)strIndex = "TOOL14";
            else if(chargeId==302)strIndex = "TOOL8";
            else if(chargeId==403)strIndex = "TOOL15";
            break;
        default:
            break;
        }
        return strIndex;
    }

	@Override
	public void pay(final int chargeNum,final String chargeName,final String senctory,final int chargeId) {
		Utils.getActivity().runOnUiThread(new Runnable(){
			public void run() {
				System.out.println("PlatformEgame pay  ");
				
				String billingIndex=getBillingIndex(chargeNum,chargeId);  

				// The fields are filled before PayMoney starts the purchase, so paySuccess reports
				// this purchase.
				m_ordId = getOrderId(billingIndex);
				m_chargeNum=chargeNum;
				m_chargeId=chargeId;
				
				HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", billingIndex);
				payParams.put("priority", "sms");	
				PayMoney(payParams);
			}
		});
	}
	/**
	 * Builds a number with bit digits. For bit 1, len is 10, min 1 and max 9. nextInt(9) yields 0
	 * to 8, the modulo by 9 leaves that unchanged, and adding 1 gives 1 to 9, so 0 never appears.
	 */
	private String getRandom(int bit)
	{
		int len=1;
		for(int i=0;i<bit;i++)
		{
			len=len*10;
		}
		
		int max,min;
		if(len<10)
		{
			min=0;
		}
		else{
			min=len/10;
		}
		max=len-1;
		
		Random random =new Random();
		int s=random.nextInt(max)%(max-min+1)+min;
		
		System.out.println("migu getRandom===ss==="+String.valueOf(s));
		return String.valueOf(s);
	}

	/**
	 * cp订单号：年月日时分秒 + 计费索引 + 一位随机数
	 */
	private String getOrderId(String strId)
	{
		Calendar cal = Calendar.getInstance();//使用日历类   
		cal.setTime(new Date());   
		// The year becomes two digits by subtracting 2000. The other parts are padded to two
		// digits, and the hour uses the 24-hour field.
		int year =  cal.get(Calendar.YEAR) - 2000;  
		String stryear=String.valueOf(year);
		
		int day = cal.get(Calendar.DATE);
		String strdate=String.valueOf(day);
		if(day<10)strdate="0"+strdate;

		int month = cal.get(Calendar.MONTH)+1;
		String strmonth=String.valueOf(month);
		if(month<10)strmonth="0"+strmonth;

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		String strhour=String.valueOf(hour);
		if(hour < 10 )strhour="0"+strhour;

		int min = cal.get(Calendar.MINUTE);
		String strminute=String.valueOf(min);
		if(min < 10)strminute="0"+strminute;

		int sec = cal.get(Calendar.SECOND);
		String strsecond=String.valueOf(sec);
		if( sec < 10)strsecond="0"+strsecond;
		
		// The order is year, month, day, hour, minute, second, then the alias, so twelve digits
		// come before the alias while the shortened year has two digits.
		String strDate=stryear+strmonth+strdate+strhour+strminute+strsecond+strId;
		System.out.println("getOrderId1===="+"day==="+strDate);
		// The random digit from 1 to 9 ends the id, so two orders for the same alias in the same
		// second differ only in that digit.
		String tmpId=strDate+getRandom(1);	
		
		System.out.println("migu getOrderId1===last=tmpId==="+tmpId);
		
		return tmpId;
	}
	
	private void PayMoney(HashMap<String, String> payParams)
	{	
		// Built before the SDK call so that the failure callback can set the message and show it.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(Utils.getActivity());
		dialog.setTitle("充值支付");
		EgamePay.pay(Utils.getActivity(), payParams, new EgamePayListener() {

		    @Override
		    public void paySuccess(Map<String, String> params) {

		    	// Reports the stored order id, the price, the item id as a string, and the Egame
		    	// channel id.
		    	PlatformUtils.notifyChargeResult(m_ordId, m_chargeNum,String.valueOf(m_chargeId),PlatformAndroid.PlatformEgame);
		    }

		    @Override
		    public void payFailed(Map<String, String> params, int errorInt) {
		    	
		    	//计费失败
		    	dialog.setMessage("支付失败 错误代码:"+errorInt);
		    	// Shows the SDK error code. payCancel below takes no action.
		    	dialog.show();
		    }

		    @Override
		    public void payCancel(Map<String, String> params) {
		    }
		});
	}
	
	
	@Override
	public void userCenter() {
	}
		

	@Override
	public boolean activityExist()
	{
		System.out.println("EgamePay activityExist");
		// Shows the SDK exit prompt. Confirming finishes the activity and calls
		// Utils.exitApplication, while cancelling leaves the game running.
		EgamePay.exit(Utils.getActivity(), new EgameExitListener() {
        	@Override
        	public void exit() {
        		Utils.getActivity().finish();
        		Utils.exitApplication();
        	}
        	
        	@Override
        	public void cancel() {
        	} 
        });
       	// Returns true at once, before the user answers the prompt.
       	return true;
	}

	@Override
	public void activityCreate(Activity act)
	{
		super.activityCreate(act);
		initSDK();
	}
	
	private void initSDK()
	{
		// Initialises the SDK with Utils.getActivity(), not with the act passed to activityCreate.
		EgamePay.init(Utils.getActivity());
	}
	
	private void destroySDK()
	{
	} 
	
	public void activityDestory(Activity act)	
	{
		super.activityDestory(act);
		// destroySDK is empty, so teardown only runs the base hook, which does nothing.
		destroySDK();
	}


}
