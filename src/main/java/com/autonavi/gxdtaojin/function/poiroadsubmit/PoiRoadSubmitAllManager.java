/*
 * Queues road-task submissions in one shared instance and runs them one at a time. submit stores
 * the task as submitting, adds or re-queues a request, and calls onSingleSubmitEnd, which starts
 * the first waiting request only when none is running. Each request moves between waiting (0),
 * running (1), paused (2) and deleted (4), and a running request gets its own
 * PoiRoadSubmitSingleManager. While a batch is active, a Wi-Fi broadcast receiver pauses pending
 * requests when the device goes offline and re-queues paused ones on reconnect.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateChecker;

@Deprecated
public class PoiRoadSubmitAllManager {
    /**
     * Kept in insertion order, and the scheduler scans from the front, so the earliest waiting
     * request starts first. A task submitted again keeps its old slot instead of moving to the
     * end.
     */
    private List<PoiRoadSubmitRequest> requests = new ArrayList<>();
    private NetChangeReceiver netChangeReceiver;
    private IPoiRoadSubmitAllUIListener listener;

    private static PoiRoadSubmitAllManager instance = new PoiRoadSubmitAllManager();

    /**
     * Set by the first submit of a batch and cleared only by reset, which runs when the queue is
     * found empty or is cleared.
     */
    private boolean submitting;
    /**
     * Set once onSingleSubmitEnd finds no request waiting, running or paused, and cleared by any
     * new submit. With submitting, it lets isSubmitting and setListener tell a finished batch from
     * an active one.
     */
    private boolean allSubmitted;

    public class NetChangeReceiver extends BroadcastReceiver {
        /**
         * 第一个广播事件,系统注册广播后，会默认发送一个
         */
        private boolean firstEvent;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag belongs to one receiver, and reset discards the receiver, so every new
            // batch's registration skips one event again.
            if (!firstEvent) {
                firstEvent = true;
                return;
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A Wi-Fi disconnect pauses the queue only when NetworkStateChecker.isOffline also
                // reports true; otherwise the event is ignored and uploads carry on.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (NetworkStateChecker.isOffline(CPApplication.getInstance())) {
                        onMobileNetworkNotAllowed();
                    }
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    // Any Wi-Fi connect re-queues paused requests, whether or not this receiver
                    // saw the earlier disconnect.
                    resume();
                }
            }
        }
    }

    private PoiRoadSubmitAllManager() {

    }

    public static PoiRoadSubmitAllManager getInstance() {
        return instance;
    }

    /**
     * Only the first call after a reset sets the flag and registers the receiver; later submits in
     * the same batch return here.
     */
    private void startListening() {
        if (submitting) {
            return;
        }
        submitting = true;

        registerNetChangeReceiver();
    }

    private void registerNetChangeReceiver() {
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

            CPApplication.getInstance().registerReceiver(netChangeReceiver, filter);
        }
    }

    private void reset() {
        unregisterNetChangeReceiver();

        submitting = false;
        allSubmitted = false;
    }

    private void unregisterNetChangeReceiver() {
        if (netChangeReceiver != null) {
            CPApplication.getInstance().unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    private void resume() {
        for (PoiRoadSubmitRequest request : requests) {
            // Every request loses useMobileNetwork here, paused or not, whereas resumeIfConnected
            // sets it to true.
            request.useMobileNetwork = false;
            if (request.submitState == 2) { // paused
                request.submitState = 0; // waiting
            }
        }

        if (listener != null) {
            // A null task id and null request ask the listener to refresh the whole list instead
            // of one row.
            listener.onProgressUpdate(null, null);
        }

        onSingleSubmitEnd();
    }

    public void clearResults() {
        // Each request is marked deleted before the list is dropped, so any code still holding one
        // sees state 4.
        for (PoiRoadSubmitRequest request : requests) {
            request.submitState = 4; // deleted
        }

        requests.clear();

        reset();
    }

    public void cancel(String taskId) {
        for (PoiRoadSubmitRequest request : requests) {
            if (request.taskInfo.getmTaskId().equals(taskId)) {
                request.submitState = 4; // deleted
                // Breaking right after remove keeps the for-each loop from stepping over the
                // changed list, and only the first match is removed. The queue is not advanced
                // here.
                requests.remove(request);
                break;
            }
        }
    }

    public void onSingleSubmitEnd() {
        if (requests.size() == 0) {
            reset();
            return;
        }

        PoiRoadSubmitRequest running = null;
        PoiRoadSubmitRequest waiting = null;
        boolean allSuccess = true;
        // Example: states [0, 2, 0] set waiting to the first request and allSuccess to false, so
        // the first one starts. [1, 0] stops at the running request and starts nothing. [2, 2]
        // finds nothing waiting, so nothing runs until a resume re-queues them.
        for (PoiRoadSubmitRequest request : requests) {
            if (request.submitState == 1) { // running
                running = request;
                break;
            }

            if (request.submitState == 0) { // waiting
                allSuccess = false;

                if (waiting == null) {
                    waiting = request;
                }
                continue;
            }

            if (request.submitState == 2) { // paused
                allSuccess = false;
            }
        }

        if (running == null) {
            // Reached when no request is in state 0, 1 or 2. The requests stay in the list
            // afterwards and are handed over whole.
            if (allSuccess) {
                allSubmitted = true;

                if (listener != null) {
                    listener.onSubmitAllOver(requests);
                }

                return;
            }
            if (waiting != null) {
                waiting.submitState = 1; // running

                if (listener != null) {
                    listener.onProgressUpdate(waiting.taskInfo.getmTaskId(), waiting);
                }

                // onMobileNetworkNotAllowed() drops the single manager, so a resumed request gets a fresh one. A request
                // that still has one is only marked running.
                if (waiting.singleManager == null) {
                    waiting.singleManager = new PoiRoadSubmitSingleManager(waiting);
                    waiting.singleManager.submitTask();
                }
            }
        }
    }

    public PoiRoadSubmitRequest findRequest(String taskId) {
        for (PoiRoadSubmitRequest request : requests) {
            if (request.taskInfo.getmTaskId().equals(taskId)) {
                // Only the first request with this id is checked; if it is deleted the search
                // stops and returns null.
                if (request.submitState != 4) { // not deleted
                    return request;
                }
                break;
            }
        }

        return null;
    }

    public IPoiRoadSubmitAllUIListener getUIListener() {
        return listener;
    }

    public boolean isSubmitting() {
        // False both before any submit and after a batch has finished but not been cleared.
        return submitting && !allSubmitted;
    }

    public void onMobileNetworkNotAllowed() {

        // Requests already paused, or in any other state, are left as they are.
        for (PoiRoadSubmitRequest request : requests) {
            if (request.submitState == 1
                    || request.submitState == 0) {
                request.submitState = 2; // paused
                request.singleManager = null;
            }
        }

        if (listener != null) {
            listener.onProgressUpdate(null, null);
        }
    }

    public void setListener(IPoiRoadSubmitAllUIListener listener) {
        this.listener = listener;

        // A completion that fired while no listener was attached is replayed here, because
        // allSubmitted stays true until the next submit or reset.
        if (listener != null && submitting && allSubmitted) {
            listener.onSubmitAllOver(requests);
        }
    }

    public void removeAllDetailDataExcept(PoiRoadSubmitRequest exclude) {
        for (PoiRoadSubmitRequest request : requests) {
            // Compared by reference, so only that exact instance keeps its manager, failed list,
            // progress and retry count; passing null clears every request.
            if (request != exclude) {
                request.singleManager = null;
                request.failedList.clear();
                request.progressState = PoiRoadSubmitRequest.PROGRESS_INIT;
                request.retryTimes = 0;
            }
        }
    }

    public void submit(PoiRoadTaskInfo taskInfo, boolean isNetAvailable) {
        allSubmitted = false;

        // The stored task is marked submitting before queueing, so the database record changes
        // even if the request waits behind others.
        taskInfo.setmSubmitState(1);
        PoiRoadTaskManager.getInstance().updateData(taskInfo, false);

        startListening();

        // A task already queued is set back to waiting, whatever its state, rather than added
        // twice.
        for (PoiRoadSubmitRequest one : requests) {
            if (one.taskInfo.getmTaskId().equals(taskInfo.getmTaskId())) {
                one.submitState = 0; // waiting
                one.useMobileNetwork = isNetAvailable;

                if (listener != null) {
                    listener.onProgressUpdate(one.taskInfo.getmTaskId(), one);
                }

                onSingleSubmitEnd();
                return;
            }
        }

        PoiRoadSubmitRequest request = new PoiRoadSubmitRequest(taskInfo);
        request.useMobileNetwork = isNetAvailable;
        requests.add(request);

        if (listener != null) {
            listener.onProgressUpdate(request.taskInfo.getmTaskId(), request);
        }

        onSingleSubmitEnd();
    }

    public void removeListener() {
        listener = null;
    }

    public void resumeIfConnected() {
        // Nothing happens while disconnected. This needs no broadcast, and it sets
        // useMobileNetwork to true on the requests it re-queues.
        if (NetworkUtils.isNetworkConnected()) {
            for (PoiRoadSubmitRequest request : requests) {
                if (request.submitState == 2) { // paused
                    request.submitState = 0; // waiting
                    request.useMobileNetwork = true;
                }
            }

            if (listener != null) {
                listener.onProgressUpdate(null, null);
            }

            onSingleSubmitEnd();
        }
    }
}
