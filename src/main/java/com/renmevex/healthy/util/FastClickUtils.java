/*
 * Flags calls under a second apart through one shared static timestamp, and the first call returns
 * false.
 */
package com.renmevex.healthy.util;

public class FastClickUtils {

	private static long lastClickTime;//标记上次被点击时间

	public static boolean isMultiClick() {
		long time = System.currentTimeMillis();//得到当前系统毫秒单位时间
		boolean flag = time - lastClickTime < 1000;//时间间隔为1秒，小于1秒即为快速点击
		lastClickTime = time;//将当前时间标记为被点击时间
		return flag;
	}
}
