/*
 * Tracks whether the device is offline, on WiFi or on cellular data, and reports changes to a
 * delegate. startMonitor registers a receiver for WiFi-state and connectivity broadcasts on the
 * application context and records the starting status. Each matching broadcast re-reads the
 * status; only when it differs from the stored one does it call the delegate with the old and new
 * values and then store the new one. stopMonitor unregisters the receiver, so a later startMonitor
 * registers a fresh one.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * 功能描述：
 * 网络检测的辅助类：
 * 1、用来检测当前网络状态，并监测网络状态的转变，通过delegate 返回上一次状态 和当前最新网络状态
 */
public class GTNetworkMonitorHelper {

    public enum NetworkStatus {
        NotReachable,       // 当前网络不可用
        ReachableViaWiFi,   // 当前使用WiFi 可用
        ReachableViaWWAN,   // 当前使用蜂窝2G 3G 4G等可用
    }


    /**
     * Last status seen, set by startMonitor and replaced by the receiver after each reported
     * change; it is what the delegate receives as the previous status.
     */
    private NetworkStatus currentStatus;       // 当前网络状态
    private boolean       isMonitoring;        // 当前监听是否已经开启


    /**
     * May be null, in which case a change is still recorded in currentStatus but nobody is told.
     */
    public NetworkMonitorInterface  delegate; // 网络状态变化后，通知监听者的 回调


    /**
     * 监听网络变化的 类
     */
    public class networkMonitor extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            // 获取当前 广播的 action
            String action = intent.getAction();

            // 如果 广播的 不是 网络相关的 变化（WiFi模块或网络连接的变化），就不去理会

            if (!TextUtils.equals(action, WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    && !TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }

            // 只有和上次网络状态不一致时才继续处理
            if (GTNetworkMonitorHelper.this.currentStatus == GTNetworkMonitorHelper.this.fetchNetworkStatus()) {
                return;
            }

            // 通知上层 网络状态发生变化
            if (GTNetworkMonitorHelper.this.delegate != null) {
                // The stored status is passed before it is overwritten below, so the callback must
                // come before the update to report, for example, WiFi to NotReachable.
                GTNetworkMonitorHelper.this.delegate.networkMonitorSwitch(
                        GTNetworkMonitorHelper.this.currentStatus,
                        GTNetworkMonitorHelper.this.fetchNetworkStatus());
            }

            // 更新当前最新网络状态
            currentStatus = GTNetworkMonitorHelper.this.fetchNetworkStatus();

        }

    }

    private networkMonitor monitor;  // 网络状态检测类


    /**
     * 获取当前网络状态
     */
    private NetworkStatus fetchNetworkStatus(){

        // 获取当前网络管理者
        ConnectivityManager manager = (ConnectivityManager) CPApplication.getmContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // activeNetInfo 就是当前 网络的 各种状态信息
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();

        // 如果 无网络， 可达性返回 不可用
        if (activeNetInfo == null) {
            // getActiveNetworkInfo gives null when there is no default network, which counts as
            // not reachable.
            return NetworkStatus.NotReachable;
        }

        // 如果当前网络为 WiFi 可达性
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // Only the WIFI and MOBILE types count as reachable; any other active type falls
            // through to NotReachable.
            return NetworkStatus.ReachableViaWiFi;
        }

        // 如果当前网络为 蜂窝数据 可达性
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return  NetworkStatus.ReachableViaWWAN;
        }

        // 默认 非可用状态
        return NetworkStatus.NotReachable;

    }




    /**
     * 开始监听网络状态信息
     */
    public void  startMonitor(){

        // Repeated calls while monitoring do nothing, so the receiver is registered at most once.
        if (isMonitoring) {
            return;
        }

        // monitor is non-null only while registered, because stopMonitor clears it after
        // unregistering.
        if (monitor == null) {

            // 初始化监听者
            monitor = new networkMonitor();

            // 设定只需要接受哪类广播
            IntentFilter intentFilter = new IntentFilter();
            // These are the same two actions onReceive accepts; any other action reaching it is
            // ignored there.
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // 注册监听广播
            CPApplication.getmContext().registerReceiver(monitor,intentFilter);

        }

        // 设置 当前监听状态为  已开启
        isMonitoring = true;

        // 设置当前网络状态
        currentStatus = fetchNetworkStatus();


    }

    /**
     * 停止监听网络状态信息
     */
    public void  stopMonitor(){

        // Unregisters only when registered, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (monitor != null) {
            CPApplication.getmContext().unregisterReceiver(monitor);
            monitor = null;
        }

        // currentStatus is left as it is; the next startMonitor refreshes it.
        isMonitoring = false;
    }


    /**
     * 监听网络状态变化，代理
     */
    public interface NetworkMonitorInterface{
        /**
         * preStatus is the status stored before the broadcast, and currentStatus is the one just
         * read.
         */
        void networkMonitorSwitch(NetworkStatus preStatus, NetworkStatus currentStatus);

    }

}
