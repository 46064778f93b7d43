package com.autonavi.gxdtaojin.function.tasksubmit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 数据上传管理层，监听网络变化
 * 注意，实现子类必须对mContext成员变量赋值
 */
public abstract class TaskSubmitCommonController {
	
	/**
	 * 闲置，初始状态
	 */
	public static final int STATE_IDLE = 0;
	/**
	 * 网络连接上
	 */
	public static final int STATE_CONNECTED = 1;
	/**
	 * 网络断开
	 */
	public static final int STATE_DISCONNECTED = 2;
	
	/**
	 * 当前网络状态
	 */
	public int mWifiState = STATE_IDLE;
	

	/**
	 * Subclasses must set this before regReceiver or unRegReceiver is called,
	 * since both use it directly.
	 */
	public Context mContext;
	
	public TaskSubmitNetChangeReceiver netChangeReceiver;
	
	
	
	/**
	 * 注册网络监听器
	 */
	public void regReceiver() {
		// The null check makes repeated calls register only one receiver.
		if (netChangeReceiver == null) {
			netChangeReceiver = new TaskSubmitNetChangeReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			mContext.registerReceiver(netChangeReceiver, filter);
		}
	}
	
	
	/**
	 * 反注册网络监听器
	 */
	public void unRegReceiver() {
		if (netChangeReceiver != null) {
			try {
				mContext.unregisterReceiver(netChangeReceiver);
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when unregistering threw, so a later regReceiver registers
			// afresh.
			netChangeReceiver = null;
		}
	}
	
	
	/**
	 * 网络连接成功后回调
	 */
	public abstract void onWifiStateConnected();

	
	/**
	 * 网络状态监听人
	 */
	public class TaskSubmitNetChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			if (!action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				return;
			}
			NetworkInfo info = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

			NetworkInfo.State state = info.getState();

			// Only DISCONNECTED and CONNECTED change mWifiState; other states leave it as it
			// was. Every CONNECTED broadcast calls onWifiStateConnected, even when already
			// connected.
			if (state.equals(NetworkInfo.State.DISCONNECTED)) {
				mWifiState = STATE_DISCONNECTED;

			} else if (state.equals(NetworkInfo.State.CONNECTED)) {
				mWifiState = STATE_CONNECTED;
				onWifiStateConnected();

			}
		}

	}
	
}
