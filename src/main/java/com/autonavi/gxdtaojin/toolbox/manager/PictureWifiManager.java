/*
 * Pairs each photo or task event with a snapshot of nearby Wi-Fi scan results, stores it through
 * PictureWifiDbManager, and uploads stored rows to the server in batches. A single shared instance
 * holds all state: a lazily created WifiManager, a scan reference count, the current task id and
 * flag, a submit timer and a broadcast receiver. start() launches the ten-minute upload timer and
 * the connection receiver, and stop() cancels both. While the app is in the foreground, a newly
 * connected Wi-Fi network that fails a ping check is disconnected and removed.
 */
package com.autonavi.gxdtaojin.toolbox.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PictureWifiData;
import com.autonavi.gxdtaojin.toolbox.database.PictureWifiDbManager;
import com.autonavi.gxdtaojin.toolbox.database.PictureWifiSql;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;
import com.alsavio.basic.log.KXLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ActivityLifecycleLogger;

public class PictureWifiManager {

    private static final String TAG = "PictureWifiManager";

    public static final String EXTRA_NEED_WIFI = "extra_need_wifi";
    /**
     * Delay between Wi-Fi scans while at least one scanWifi call is unmatched by stopScan.
     */
    private static final int SCAN_INTERVAL_MS = 5000;
    private static final int SCAN_MESSAGE = 1;
    /**
     * Maximum number of stored rows sent in one upload request.
     */
    private static final int BATCH_SIZE = 20;

    /**
     * Acts only on connection-state broadcasts that arrive while the app is in the foreground and
     * report a connected Wi-Fi network.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        private WifiStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ActivityLifecycleLogger.isForeground()) {
                //APP不在前台，不处理
                return;
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // 当前状态
                if (info != null) {
                    if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                            //判断当前是否是重复网络，是则断开
                            initWifiManager();
                            WifiInfo curWifiInfo = mWifiManager.getConnectionInfo();
                            if (curWifiInfo != null) {

                                // A negative network id means no configured network is active, so
                                // there is nothing to check.
                                if (curWifiInfo.getNetworkId() < 0) {
                                    return;
                                }
                                // The check pings and waits, so it runs on the executor rather
                                // than on the receiver's thread.
                                disconnectDuplicateWifi();
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Set by the first connected broadcast that reaches the executor. stop() never resets it, so
     * only that first connection is skipped by the check.
     */
    private boolean mInitialized;

    /**
     * 判断当前连接的wifi是否重复，是则断开
     */
    private void disconnectDuplicateWifi() {
        // A single-thread executor makes checks for back-to-back broadcasts run one after another
        // in arrival order.
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // 第一次收到连接广播时只做标记
                if (!mInitialized) {
                    mInitialized = true;
                    return;
                }
                initWifiManager();

                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                if (wifiInfo == null || (wifiInfo.getNetworkId() < 0)) {
                    // 没有连接任何wifi网络或者wifi网络断开
                    return;
                }

                // 屏幕不亮时不处理
                if (!checkScreenOn(CPApplication.mContext)) {
                    return;
                }

                // The BSSID is saved before the ping, which can block for up to 15 seconds. It is
                // compared after the ping so that a network joined in the meantime is not removed.
                String preBssid = wifiInfo.getBSSID();
                boolean previous = isHostReachable();

                initWifiManager();
                WifiInfo curWifiInfo = mWifiManager.getConnectionInfo();

                // Removal happens only if the device is still on the same access point and the
                // ping failed. Any other outcome returns with the network kept.
                if (curWifiInfo == null
                        || curWifiInfo.getBSSID() == null
                        || (curWifiInfo.getNetworkId() < 0)
                        || (!curWifiInfo.getBSSID().equals(preBssid))
                        || previous) {
                    return;
                }

                // 断开这个wifi，并删除
                int netId = curWifiInfo.getNetworkId();
                try {

                    // The network is disabled and removed from the saved list before
                    // disconnecting, so it is not rejoined. Any exception is only logged.
                    mWifiManager.disableNetwork(netId);
                    mWifiManager.removeNetwork(netId);
                    mWifiManager.disconnect();

                } catch (Exception e) {
                    KXLog.d(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Needed before every use because stop() clears mWifiManager.
     */
    private void initWifiManager() {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) CPApplication.mContext.getSystemService(Context.WIFI_SERVICE);
        }
    }

    /**
     * 判断屏幕是否亮
     */
    private static final boolean checkScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 确定ip 是否可以连通
     */
    private boolean isHostReachable() {

        boolean isReachable = false;
        Runtime runtime = Runtime.getRuntime();
        Process ipProcess = null;
        try {
            // Sends one packet (-c 1) and gives up after 15 seconds (-w 15). Only exit code 0
            // counts as reachable. Any other code, such as 2 when the host name cannot be
            // resolved, or a failure to run the command, counts as unreachable.
            ipProcess = runtime.exec("" + "ping -c 1 -w 15 " + "www.1688.com");
            // Blocks the executor thread until ping exits.
            int exitValue = ipProcess.waitFor();

            if (exitValue == 0) {
                isReachable = true;
            } else if (exitValue == 1) {
                isReachable = false;
            } else {
                isReachable = false;
            }
        } catch (Exception e) {
            // 如果ping命令执行失败,提示ping 命令执行错误 并结束该方法
            e.printStackTrace();
            // The finally block still destroys the process before this value is returned.
            return false;
        } finally {
            if (ipProcess != null) {
                ipProcess.destroy();
            }
        }
        return isReachable;
    }


    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    private static PictureWifiManager self = new PictureWifiManager();


    public static PictureWifiManager getInstance() {
        return self;
    }

    /**
     * 10 × 60 × 1000 = 600000 ms, so uploads run every ten minutes.
     */
    private static final int SUBMIT_INTERVAL_MS = 10 * 60 * 1000;
    /**
     * Written by setCurrUUID and read when saveSanDianWiFi's work runs, not when it is queued.
     */
    private String currUUID;
    private boolean isAdd;

    public String getCurrUUID() {
        return currUUID;
    }


    private PictureWifiManager() {
    }

    /**
     * Number of scanWifi calls not yet balanced by stopScan. Only the count changes are acted
     * upon.
     */
    private int refCounter;

    private IAsyncWorkerManager workerManager;

    public IAsyncWorkerManager getWorkerManager() {
        // A shut-down worker cannot take work, so a new one replaces it.
        if (null == workerManager || workerManager.isShutDown()) {
            workerManager = new AsyncWorkerManagerExecutor();
        }
        return workerManager;
    }

    /**
     * 保存区域拍照或道路验证时的wifi相关信息
     */
    public void saveAreaOrRoadWifi(final int type, final String picId, final String taskId) {

        // Reading scan results and inserting into the database happen on the worker, not on the
        // caller's thread.
        getWorkerManager().handle(new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                PictureWifiData data = new PictureWifiData();

                data.userId = GlobalCacheKt.getUserInfo().mUserId;

                data.picId = picId;
                data.taskId = taskId;
                data.shootTime = System.currentTimeMillis();

                /**
                 * 1 : 加点 2 : 减点
                 */
                data.type = type;

                // Captures whatever scan results the system holds when the work runs, which may be
                // from an earlier scan.
                fillWifiInfoList(data.wifiInfoList);

                PictureWifiDbManager.getInstance().insertData(data);
            }
        });

    }

    /**
     * 保存当前任务的wifi信息
     */
    public void saveSanDianWiFi() {
        getWorkerManager().handle(new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                PictureWifiData data = new PictureWifiData();

                data.userId = GlobalCacheKt.getUserInfo().mUserId;
                data.picId = "";
                // A null task id is stored as an empty string. The type is 1 for add and 2
                // otherwise, matching the codes used by saveAreaOrRoadWifi.
                data.taskId = currUUID != null ? currUUID : "";
                data.shootTime = System.currentTimeMillis();
                data.type = isAdd ? 1 : 2;


                fillWifiInfoList(data.wifiInfoList);

                PictureWifiDbManager.getInstance().insertData(data);
            }
        });
    }

    /**
     * Appends one entry per scan result, keeping SSID, BSSID and signal level. If there are no
     * results, the list is left unchanged.
     */
    private void fillWifiInfoList(List<PictureWifiData.WifiInfo> infos) {

        initWifiManager();
        List<ScanResult> results = mWifiManager.getScanResults();

        // 扫描到的WIFI
        for (ScanResult result : results) {

            PictureWifiData.WifiInfo info = new PictureWifiData.WifiInfo();

            info.ssid = result.SSID;
            info.mac = result.BSSID;
            info.signal = result.level;

            infos.add(info);
        }

    }

    /**
     * 扫描wifi
     */
    public void scanWifi() {
        // Only the move from 0 to 1 starts the scan loop. For example, scanWifi, scanWifi, then
        // stopScan leaves the count at 1, so scanning continues.
        refCounter += 1;
        if (refCounter == 1) {
            initWifiManager();
            mWifiManager.startScan();

            mHandler.sendEmptyMessageDelayed(SCAN_MESSAGE, SCAN_INTERVAL_MS);
        }
    }

    public void stopScan() {
        refCounter -= 1;
        // The loop stops only when every scanWifi has been matched. Removing the pending message
        // breaks the self-reposting chain.
        if (refCounter == 0) {
            mHandler.removeMessages(SCAN_MESSAGE);
        }
    }

    /**
     * 设置当前任务id
     */
    public void setCurrUUID(String id, boolean isAdd) {
        this.currUUID = id;
        this.isAdd = isAdd;
    }

    private WifiManager mWifiManager;
    /**
     * Bound to the main looper. Each SCAN_MESSAGE triggers a scan and reposts itself, which gives
     * the 5-second scan loop.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_MESSAGE) {
                initWifiManager();
                mWifiManager.startScan();
                mHandler.sendEmptyMessageDelayed(SCAN_MESSAGE, SCAN_INTERVAL_MS);
            }
        }
    };

    private Timer timer;

    private WifiStateReceiver mWifiStateReceiver;

    public void start() {
        startSubmitTimer();
        registerWifiReceiver();
    }

    /**
     * Scanning started by scanWifi and the duplicate-check executor are not affected here.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();

            timer = null;
        }

        unregisterWifiReceiver();

        // The next use recreates mWifiManager through initWifiManager.
        mWifiManager = null;
    }

    private ExecutorService executor;

    private void registerWifiReceiver() {
        // The null check keeps repeated start() calls from registering a second receiver.
        if (null == mWifiStateReceiver) {
            mWifiStateReceiver = new WifiStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            CPApplication.mContext.registerReceiver(mWifiStateReceiver, filter);
        }
    }

    private void startSubmitTimer() {
        // Cancelling any existing timer means a repeated start() does not leave two upload
        // schedules running.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // A daemon timer thread runs the first upload right away, with zero delay, then every
        // SUBMIT_INTERVAL_MS.
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                submitWifiInfo();
            }
        };
        timer.schedule(task, 0, SUBMIT_INTERVAL_MS);
    }

    private void unregisterWifiReceiver() {
        if (null != mWifiStateReceiver) {
            CPApplication.mContext.unregisterReceiver(mWifiStateReceiver);
            mWifiStateReceiver = null;
        }
    }

    /**
     * 提交wifi信息到服务器
     */
    public void submitWifiInfo() {

        // Uploads only when a connection exists and getCheckNetWork returns 1. Otherwise the rows
        // stay stored until a later attempt.
        if (!NetworkUtils.isConnect(CPApplication.mContext)) {
            return;
        }

        if (1 != OtherUtil.getCheckNetWork(CPApplication.mContext)) {
            return;
        }

        // Fetches at most BATCH_SIZE rows. An empty or null result ends the upload chain.
        List<PictureWifiSql> datas = PictureWifiDbManager.getInstance().getDatas(BATCH_SIZE);
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Builds the id list for deletion. For example, rows with ids 7 and 9 give ('7','9'), and
        // a single row 7 gives ('7').
        final StringBuilder idBuilder = new StringBuilder();

        AnyRequest request = new AnyRequest();
        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.submitWifiInfo);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); ++i) {
            jsonArray.put(datas.get(i).toJson());

            if (i == 0) {
                idBuilder.append('(');
            }

            idBuilder.append('\'');
            idBuilder.append(datas.get(i).id);
            idBuilder.append('\'');

            if (i != datas.size() - 1) {
                idBuilder.append(',');
            } else {
                idBuilder.append(')');
            }
        }

        request.addParam("pic_info_list", jsonArray.toString());

        // Asynchronous, so this method returns before the response arrives. The rows are deleted
        // only on a confirmed success.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {

                if (anyResponse == null) {
                    return;
                }
                if (anyResponse.getData() == null) {
                    return;
                }

                try {
                    // A response that is not JSON, or has no errno, is caught below, and the rows
                    // are kept.
                    JSONObject root = new JSONObject(anyResponse.getData().toString());
                    int errNo = root.getInt("errno");
                    if (0 == errNo) {

                        // After the sent batch is deleted, a new thread starts the next batch. The
                        // chain ends when no rows remain, a request fails, or errno is not 0.
                        PictureWifiDbManager.getInstance().deleteByIds(idBuilder.toString());

                        new Thread() {
                            @Override
                            public void run() {
                                submitWifiInfo();
                            }
                        }.start();

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // On failure the rows stay stored and are retried at the next timer tick.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

}
