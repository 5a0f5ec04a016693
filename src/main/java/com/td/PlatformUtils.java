package com.td;

/**
 * JNI bridge to the game's native side, which implements these methods.
 */
public class PlatformUtils {
	public static native void nativeSetPlatform(String platform);

	public static native void notifyChargeResult(String ordId, int chargeNum, String chargeId, String platform);
}
