/*
 * Picks and builds the single PlatformBase used for the running distribution channel. The channel
 * id comes from setPlatform, or from the TD_CHANNEL meta-data in the application manifest when
 * that value is too short. sharePlatform resolves the id once, matches it without regard to case
 * against the constants, instantiates the matching class by reflection through getPlatformByName
 * and caches the result in platform. Unknown ids get an anonymous PlatformBase with empty methods,
 * and the resolved id is passed to PlatformUtils.nativeSetPlatform. setPlatform only has an effect
 * if it runs before the first call that leaves platform non-null.
 */
package com.td;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Constructor;

public class PlatformAndroid {
	public static final String PlatformNd 	   = "91";
	public static final String PlatformKG   	   = "kg";
	public static final String PlatformUC   	   = "uc";
	public static final String PlatformBR   	   = "br";
	public static final String PlatformDK   	   = "dk";
	public static final String Platform360    = "360";
	public static final String Platform4399   = "4399";
	public static final String Platform915   = "915";
	public static final String PlatformXM     = "xm";
	public static final String PlatformWDJ    = "wdj";
	public static final String PlatformFL     = "fl";
	public static final String PlatformYYJIA  = "yyjia";
	public static final String PlatformOPPO    = "oppo";
	
	public static final String PlatformYYBAO    = "yybao";
	/**
	 * PlatformHW and PlatformHuawei hold the same value, and sharePlatform only tests
	 * PlatformHuawei.
	 */
	public static final String PlatformHW    = "huawei";
	public static final String PlatformHuawei    = "huawei";
	public static final String PlatformDL    = "dl_a";
	public static final String PlatformYijie  = "yijie";
	public static final String PlatformMigu  = "migu";
	public static final String PlatformLiangtong  = "liantong";
	public static final String PlatformEgame   = "egame";
	

	public static final String PlatformMZW = "mzw";	
	public static final String PlatformGFAN = "gfan";
	public static final String Platform91wan = "91wan";
	public static final String PlatformAZ = "anzhi";
	
	 
	/**
	 * sharePlatform has no branch for this id, nor for 915, mzw, gfan, 91wan or anzhi, so each of
	 * them gets the fallback platform.
	 */
	public static final String PlatformZhinei = "zhinei";
		
	/**
	 * sharePlatform overwrites this with the value resolved by getCurrentPlatform.
	 */
	public static String currPlatform = "";
	
	/**
	 * Stays null while reflection fails, so every later sharePlatform call repeats the lookup.
	 */
	private static PlatformBase platform = null;
	
	 public static void setPlatform(String pTemp)
	 {
		currPlatform=pTemp;
	 }
	public static String getCurrentPlatform()
	{
		String channelId=currPlatform;
		// A null value or one of length 0 or 1 is replaced from the manifest; any longer value is
		// returned unchanged.
		if(channelId==null || channelId.length()<=1)//调试用
		{
			try {
				ApplicationInfo info = Utils.getActivity().getPackageManager().getApplicationInfo(Utils.getActivity().getPackageName(),PackageManager.GET_META_DATA);
				// String.valueOf turns a missing key into the text "null", and a numeric meta-data
				// value such as 360 into "360".
				String metaChannel = String.valueOf(info.metaData.get("TD_CHANNEL"));
				// Trace: "" with TD_CHANNEL "uc" gives "uc", and "" with no key gives
				// PlatformZhinei. A one-character id such as "x" gives PlatformZhinei whatever the
				// manifest holds. A null id takes the else branch and returns metaChannel, even
				// when it is "null".
				if(channelId !=null && (channelId.length()!= 0 || metaChannel==null || "null".equals(metaChannel)))
				{
					channelId = PlatformZhinei;
				}
				else
				{
					channelId=metaChannel;
				}
		} catch (PackageManager.NameNotFoundException e) {
			// On this exception the short or null value is returned unchanged.
			e.printStackTrace();
		}
		}
		return channelId;
	}
	
	public static boolean isNeedShowBg()
	{
		String channelId=getCurrentPlatform();
	 
		// The result is true for every channel, because the PlatformNd test leads to an empty
		// block.
		if(PlatformNd.equals(channelId))
		{
		}
		return true;
	}
	
	public static boolean isNeedDownload()
	{
		try {
			ApplicationInfo info = Utils.getActivity().getPackageManager().getApplicationInfo(Utils.getActivity().getPackageName(),PackageManager.GET_META_DATA);
			// parseBoolean is true only for "true" in any letter case, so a missing key, read as
			// "null", or any other text gives false.
			return Boolean.parseBoolean(String.valueOf(info.metaData.get("NEED_DOWNLOAD")));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup fails, in which case the default is true.
		return true;
	}
	
	/**
	 * name must be a fully qualified class that extends PlatformBase and has a public no-argument
	 * constructor. Any failure, such as a missing class or the wrong type, is printed and yields
	 * null.
	 */
	public static PlatformBase getPlatformByName(String name)
	{
		PlatformBase retObj=null;
		try {
			Class<?> classz = Class.forName(name);
			Constructor<?> constructor = classz.getConstructor();
			retObj = (PlatformBase) constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;
	}
	
	/**
	 * Synchronized, so callers that arrive together still build one instance. Once platform is
	 * set, it is returned without reading currPlatform again.
	 */
	public synchronized static PlatformBase sharePlatform() {
		if (platform != null)
			return platform;

		if (platform == null) 
		{
			// The resolved id is stored back, so later getCurrentPlatform calls return it directly
			// unless it is one character or shorter.
			currPlatform = getCurrentPlatform();
			System.out.println("currPlatform is "+currPlatform );
			 
			// Matching ignores case, so "UC" and "uc" both select com.td.PlatformUC. Each branch
			// needs its named class to exist with a no-argument constructor.
			if(PlatformNd.equalsIgnoreCase(currPlatform))
			{
				platform =getPlatformByName("com.td.Platform91");
			}
			else if(PlatformKG.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.PlatformKG");
			}
			else if(PlatformUC.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.PlatformUC");
			}
			else if(PlatformBR.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformBR");
			}
			else if(PlatformDK.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.PlatformDK");
			}
			else if(Platform360.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.Platform360");
			}
			else if(Platform4399.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.Platform4399");
			}
			else if(PlatformXM.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformXM");
			}
			else if(PlatformWDJ.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.PlatformWdj");
			}
			else if(PlatformFL.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.PlatformFL");
			}
			else if(PlatformYYJIA.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformYYJIA");
			}
			else if(PlatformOPPO.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformOppo");
			}
			else if(PlatformYYBAO.equalsIgnoreCase(currPlatform))
			{
				platform = getPlatformByName("com.td.PlatformYYBAO");
			}
			else if(PlatformHuawei.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformHuawei");
			} 	
			else if(PlatformDL.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformDL");
			}
			else if(PlatformYijie.equalsIgnoreCase(currPlatform))
			{
				platform =  getPlatformByName("com.td.PlatformYijie");
			}  
			else if (PlatformMigu.equalsIgnoreCase(currPlatform))
            {
                platform =  getPlatformByName("com.td.PlatformMigu");
            }
			else if (PlatformLiangtong.equalsIgnoreCase(currPlatform))
            {
                platform =  getPlatformByName("com.td.PlatformLiangtong");
            }
			else if (PlatformEgame.equalsIgnoreCase(currPlatform))
            {
                System.out.println("getPlatformByName 01");
			    platform =  getPlatformByName("com.td.PlatformEgame");
            }
			else
			{
				System.out.println("error=====PlatformBase::sharePlatform()==========> error Platform is "+currPlatform );
				// In this fallback every method does nothing, except accountLogin, which logs the
				// channel and returns false.
				platform = new PlatformBase()			//防止因为在自己添加的平台未创建相关平台类时崩溃
						{
							@Override
							public boolean accountLogin(String account,
									String password, String session) {
								System.err.println("use base accountLogin is must be error , currPlatform is "+currPlatform );
								return false;
							}

							@Override
							public void pay(int chargeNum, String chargeName,
									String senctory, int chargeId) {
							}

							@Override
							public void ensureInit(String strUrl, String pid,
									String channelid) {
							}

							@Override
							public void userCenter() {
							}
							
						};
			}
			
			// Runs with the resolved id each time resolution happens, including for unknown ids
			// and when reflection returned null.
			PlatformUtils.nativeSetPlatform(currPlatform) ;	//设置平台
			
		}
		return platform;
	}
	 
	
}
