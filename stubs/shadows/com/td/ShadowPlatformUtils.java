package com.td;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side of PlatformUtils: prints and keeps what the game received.
 */
@Implements(PlatformUtils.class)
public class ShadowPlatformUtils {
	public static String platform = null;
	public static String charge = null;

	@Implementation
	protected static void nativeSetPlatform(String value)
	{
		System.out.println("game nativeSetPlatform " + value);
		platform = value;
	}

	@Implementation
	protected static void notifyChargeResult(String ordId, int chargeNum, String chargeId, String platformName)
	{
		charge = ordId + "," + chargeNum + "," + chargeId + "," + platformName;
		System.out.println("game notifyChargeResult " + charge);
	}
}
