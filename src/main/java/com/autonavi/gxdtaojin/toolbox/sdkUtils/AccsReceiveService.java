/*
 * Receives events from the ACCS push channel. Bind, send and unbind results are only logged. Data
 * and response payloads are decoded to strings and handed to one static callback. Connect and
 * disconnect events for the main connection update a static connected flag and show a toast.
 */
package com.autonavi.gxdtaojin.toolbox.sdkUtils;

import android.widget.Toast;

import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.ALog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class AccsReceiveService extends TaoBaseService {
    public static final String TAG = "AccsReceiveService";

    /**
     * Holds a single listener: setResponseCallback replaces the previous one, and null stops
     * forwarding.
     */
    public static ReceiveCallback responseCallback;
    /**
     * True before any event; only main-connection events change it.
     */
    public static boolean connected = true;

    public static void setResponseCallback(ReceiveCallback callback) {
        responseCallback = callback;
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        ALog.d(TAG, "onBind", "serviceId", serviceId, "errorCode", errorCode);
    }

    @Override
    public void onData(String serviceId,String userId,String dataId,byte[] bytes, ExtraInfo extraInfo) {
        // Copied to a local so a concurrent reset to null between the check and the call cannot
        // cause a NullPointerException.
        ReceiveCallback callback = AccsReceiveService.responseCallback;
        if (callback != null) {
            // Bytes are decoded with the platform default charset, and a null payload is passed on
            // as null.
            callback.onDataReceived(serviceId, dataId, bytes == null ? null : new String(bytes));
        }
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        ALog.d(TAG, "onSendData", "serviceId", serviceId, "dataId", dataId, "errorCode", errorCode);
    }

    /**
     * 主连接以及服务连接状态
     */
    @Override
    public void onConnected(ConnectInfo info) {
        ALog.d(TAG, "onConnected", "host", info.host, "isInapp", info.isInapp);

        try {
            List<String> centerHosts = Arrays.asList(AccsClientConfig.DEFAULT_CENTER_HOSTS);
            URL url = new URL(info.host);

            // The main connection is one whose host is among the default center hosts and which is
            // in-app; other connections are ignored. info.host must parse as a URL with a scheme;
            // otherwise the exception is printed and the flag stays unchanged.
            boolean isMainConnected = centerHosts.contains(url.getHost()) && info.isInapp;

            // 主连接建立时标记为已连接并提示
            if (isMainConnected) {
                connected = true;

                Toast.makeText(this, "连接建立: " + info.host, Toast.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected(ConnectInfo info) {
        ALog.e(TAG, "onDisconnected", "host", info.host, "isInapp", info.isInapp, "errorCode", info.errorCode, "errorDetail", info.errordetail);

        try {
            List<String> centerHosts = Arrays.asList(AccsClientConfig.DEFAULT_CENTER_HOSTS);
            URL url = new URL(info.host);

            boolean isMainDisconnected = centerHosts.contains(url.getHost()) && info.isInapp;

            // 主连接断开时标记为未连接并提示
            if (isMainDisconnected) {
                connected = false;

                Toast.makeText(this, "连接失败: " + info.host, Toast.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        ALog.d(TAG, "onUnbind", "serviceId", serviceId, "errorCode", errorCode);
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] bytes, ExtraInfo extraInfo) {
        ReceiveCallback callback = AccsReceiveService.responseCallback;
        if (callback != null) {
            // Unlike onData, serviceId is not forwarded.
            callback.onResponseReceived(dataId, errorCode, bytes == null ? null : new String(bytes));
        }
    }

    public interface ReceiveCallback {
        void onDataReceived(String serviceId, String dataId, String data);

        void onResponseReceived(String dataId, int errorCode, String data);
    }
}
