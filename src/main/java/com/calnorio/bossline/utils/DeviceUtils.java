/*
 * Returns the device's IMEI through TelephonyManager.getDeviceId for the given context.
 */
package com.calnorio.bossline.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

	/*
	 * 设备的IMEI
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
