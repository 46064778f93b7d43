package com.autonavi.gxdtaojin.function.tasksubmit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 数据上传管理层，监听网络变化
 * 注意，实现子类必须对context成员变量赋值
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
	public int networkState = STATE_IDLE;
	

	/**
	 * Subclasses must set this before registerNetReceiver or unregisterNetReceiver is called,
	 * since both use it directly.
	 */
	public Context context;
	
	public TaskSubmitNetChangeReceiver netChangeReceiver;
	
	
	
	/**
	 * 注册网络监听器
	 */
	public void registerNetReceiver() {
		// The null check makes repeated calls register only one receiver.
		if (netChangeReceiver == null) {
			netChangeReceiver = new TaskSubmitNetChangeReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			context.registerReceiver(netChangeReceiver, filter);
		}
	}
	
	
	/**
	 * 反注册网络监听器
	 */
	public void unregisterNetReceiver() {
		if (netChangeReceiver != null) {
			try {
				context.unregisterReceiver(netChangeReceiver);
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when unregistering threw, so a later registerNetReceiver registers
			// afresh.
			netChangeReceiver = null;
		}
	}
	
	
	/**
	 * 网络连接成功后回调
	 */
	public abstract void onNetworkConnected();

	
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

			// Only DISCONNECTED and CONNECTED change networkState; other states leave it as it
			// was. Every CONNECTED broadcast calls onNetworkConnected, even when already
			// connected.
			if (state.equals(NetworkInfo.State.DISCONNECTED)) {
				networkState = STATE_DISCONNECTED;

			} else if (state.equals(NetworkInfo.State.CONNECTED)) {
				networkState = STATE_CONNECTED;
				onNetworkConnected();

			}
		}

	}
	
}
