/*
 * Static Android helpers for the soft keyboard, network and location state, touch hit-testing on
 * an EditText, floor-label ordering and a positive-coordinate check. The methods share no state
 * and each one works on its own. Most of them query a system service from the given Context, while
 * isMobileNetwork uses the application instance instead.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.alsavio.basic.log.KXLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OtherUtil {
	
	/**
	 * 关闭软键盘
	 */
	public static void closeSoft(View etInput, Context context) {
		// The keyboard is hidden only when the input method reports itself active. The view's
		// application window token picks the window whose keyboard is closed.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(etInput.getApplicationWindowToken(), 0);
		}
	}
	
	/**判断网络类型
	 * @return 0，没网络；1，WIFI网络；2，2G网络；3，3G网络(UMTS，非漫游)；4，其他
	 */
	@Deprecated
	public static int getCheckNetWork(Context paramContext) {
		// A null context returns 0 before any service lookup. No active network also returns 0.
		if (paramContext == null)
			return 0;
		ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo localNetworkInfo = localConnectivityManager
				.getActiveNetworkInfo();
		if (localNetworkInfo == null)
			return 0;
		int type = localNetworkInfo.getType();
		int subType = localNetworkInfo.getSubtype();
		// The order matters and the first match wins: Wi-Fi gives 1, non-roaming mobile UMTS gives
		// 3, then the 2G test looks only at the subtype. A roaming UMTS connection skips the 3
		// branch, is not a 2G subtype, and so returns 4.
		if (type == ConnectivityManager.TYPE_WIFI)
			return 1;
		else if (type == ConnectivityManager.TYPE_MOBILE
				&& subType == TelephonyManager.NETWORK_TYPE_UMTS
				&& !localTelephonyManager.isNetworkRoaming())
			return 3;
		else if ((subType == TelephonyManager.NETWORK_TYPE_GPRS)
				|| (subType == TelephonyManager.NETWORK_TYPE_EDGE)
				|| (subType == TelephonyManager.NETWORK_TYPE_CDMA))
			return 2;
		else
			return 4;
	}

	/**
	 * 判断点击位置是否落在EditText内
	 */
	public static boolean isClickEditText(View v, MotionEvent event) {
		// Returns true only for a non-null EditText whose bounds strictly contain the event's x
		// and y. The bounds are its position in the window plus its width and height. Points on
		// the edge count as outside, and every other view gives false.
		if (v != null) { 
			if (v instanceof EditText) {  
			int[] leftTop = { 0, 0 };
				v.getLocationInWindow(leftTop);
			int left = leftTop[0]; 
			int top = leftTop[1];
			int bottom = top + v.getHeight(); 
			int right = left + v.getWidth();
				if ((event.getX() > left && event.getX() < right)
				&& (event.getY() > top && event.getY() < bottom)) { 
				// 点击EditText的事件，忽略它。
				return true;
			} else { 
				return false;
			}
		} 
		}
		return false;
	}
	
	/**
	 * 判断GPS是否已开启
	 * false如果context为null也会返回
	 * @param context
	 * @return
	 */
	public static boolean isGPSOpen(@Nullable Context context) {
		if (context == null){
			return false;
		}
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if( locationManager == null){
			return false;
		}
		// Either provider counts, so a device with GPS off but network location on still returns
		// true.
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps || network;
	}
	
	/**
	 * 判断手机是否连着wifi网络
	 * @param context
	 * @return
	 */
	public static boolean isWiFiConnected(Context context) {
		if(context == null){
			return false;
		}
		boolean wifi = false;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        /** 返回连接wifi的ip地址 */
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
		// An IP address of 0 means no address is assigned, so Wi-Fi being switched on is not
		// enough. A null connection info also yields 0 and so false.
		if(wifiManager.isWifiEnabled() && ipAddress != 0)
			wifi = true;
		return wifi;
	}
	
	/**
	 * 判断用户是否已经打开WIFI网络
	 * false如果context为null也会返回
	 * @param context
	 * @return
	 */
	public static boolean isWiFiOpen(Context context) {
		if(context == null){
			return false;
		}
		// Reports only that the radio is enabled, not that an access point is joined. A missing
		// service gives false.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		
		if(wifiManager != null && wifiManager.isWifiEnabled()){
			return true;
		} 
		return false;
	}

	/**
	 * 为指定View弹出软键盘
	 */
	public static void openSoftByView(View v, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is explicitly closed, for example through
		// closeSoft.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * Sorts the list in place, first by its first character and then by the integer after it. For
	 * the prefix B in either case, larger numbers come first, so [F2, B1, F1, B2] becomes [B2, B1,
	 * F1, F2]. Null lists and lists of at most one element are left as they are. When two labels
	 * share a prefix, both need an integer after it, or parseInt throws out of the sort.
	 */
	public static void sortFloors(List<String> floors) {
		if (floors == null || floors.size() <= 1) {
			return;
		}
		Collections.sort(floors, new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				int result = 0;
				final String prefix1 = s1.substring(0, 1);
				final String prefix2 = s2.substring(0, 1);
				if (prefix1.equals(prefix2)) {
					int num1 = Integer.parseInt(s1.substring(1));
					int num2 = Integer.parseInt(s2.substring(1));
					if (prefix1.equalsIgnoreCase("B")) {
						result = num2 - num1;
					} else {
						result = num1 - num2;
					}
				} else {
					// Different prefixes compare by character code, which is case-sensitive: 'B'
					// sorts before 'F', and uppercase letters sort before lowercase ones.
					result = prefix1.compareTo(prefix2);
				}
				return result;
			}
		});
	}


	/**
	 * For an Activity, the decor view's token targets that window and the method returns. Any
	 * other context falls through to the toggle below.
	 */
	public static void closeSoft(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (context instanceof Activity) {
			imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
			return;
		}
		// Without an activity window this toggles the keyboard state rather than only hiding it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 判断经纬度是否合法
	 * @param lat
	 * @param lng
	 * @return
	 */
	public static boolean isLLRight(double lat, double lng){
		// Only strictly positive values pass, so a zero or negative latitude or longitude is
		// rejected.
		return lat > 0 && lng > 0;
	}

	/**
	 * Any connected active network whose type is not Wi-Fi counts as mobile. A missing manager, no
	 * active network, a disconnected network, or a logged exception all give false.
	 */
	public static boolean isMobileNetwork(){
		try {
			ConnectivityManager cm = (ConnectivityManager) CPApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != cm) {
				NetworkInfo anInfo = cm.getActiveNetworkInfo();
				if (anInfo != null && anInfo.isConnected() && anInfo.getState() == NetworkInfo.State.CONNECTED) {
					if (anInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						return false;
					} else {
						return true;
					}
				}
			}
		}catch (Exception e){
			KXLog.d("newwork", e.toString());
		}
		return false;
	}

}
