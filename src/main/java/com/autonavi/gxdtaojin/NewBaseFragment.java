/*
 * Base fragment that turns request results, delivered as Handler messages, into overridable hooks,
 * and offers GPS, Wi-Fi and mock-location prompts plus one shared loading dialog. MessageHandler
 * sorts each message by its what code and, for parser failures, by the task's model type.
 * Successes go through onResult, updateSuccessData and then onRequestSuccess. Forwarded failures
 * go through onMessageDispatch, onDataUpdated, networkFailed and then onRequestError. The location
 * check runs GPS first and then Wi-Fi, and each failed step queues a dialog that is created once
 * per fragment and reused. Many public methods are extra names that forward to one of these.
 */
package com.autonavi.gxdtaojin;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.lang.ref.WeakReference;

import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.ActivityHolder;
import unnamed.ConfigDataManager;
import unnamed.DeviceInfoUtils;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.NetworkUtil2;
import unnamed.PermissionHelper;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * Fragment 基类
 */
public class NewBaseFragment extends PlugBaseFragment {

    /**
     * A static counter shared by every instance of every subclass. Static fields are set in
     * textual order, so mConsumerId gets 1, sRequestTag gets 2, and the first nextId call returns
     * 3.
     */
    public static int fragmentIdCounter = 1;

    /**
     * Consumer id and tag for requests started from fragments; drawn from the same counter as
     * nextId(), so they never equal an id it hands out.
     */
    public static int mConsumerId = fragmentIdCounter++;
    public static int sRequestTag = fragmentIdCounter++;

    /**
     * All four handler fields point to this one MessageHandler, so a message sent to any of them
     * reaches the same handleMessage, and onDestroy clears all of them with a single call. The
     * no-argument Handler constructor binds to the Looper of the thread that builds the fragment.
     */
    public Handler handler = new MessageHandler(this);
    public Handler mHandler = handler, requestHandler = handler, uiHandler = handler, modelHandler = handler;

    public String logTag = "CPBaseActivity";
    public View rootView;
    /**
     * The single dialog behind every showLoading and dismiss method; onCreate creates it, and
     * until then the show methods return without doing anything.
     */
    public CPCommonDialog loadingDialog;

    /**
     * Each prompt is built the first time it is needed and kept; later calls queue the same
     * instance again.
     */
    public CPCommonDialog gpsDialog;
    public CPCommonDialog deviceSingleDialog;
    public CPCommonDialog deviceDoubleDialog;
    public CPCommonDialog simulationDialog;


    public interface CancelCallback {
        public void onCancel();
    }

    public interface OnClickCancleDialogListener {
        void onclickCancleDialogListener();
    }

    public boolean checkMockLocation(Context context) {
        boolean enable = false;
        if (context == null || getHostActivity() == null) {
            enable = false;
        } else {
            // 读取模拟位置设置，结果不参与返回值
            Settings.Secure.getInt(getHostActivity().getContentResolver(), "mock_location", 0);
        }
        return enable;
    }

    /**
     * An inner class, so it reads the enclosing fragment's host activity and calls that fragment's
     * hooks directly.
     */
    public class MessageHandler extends Handler {
        public WeakReference<Fragment> fragmentRef;

        public MessageHandler(Fragment act) {
            fragmentRef = new WeakReference<Fragment>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are dropped once the host activity is gone or finishing, so no hook runs
            // against a closed screen. The loading dialog is not dismissed on this path.
            if (getHostActivity() == null || getHostActivity().isFinishing()) {
                Logger6.logFormat(logTag, "%s is finishing, so we will not deal this message(%s)", getHostActivity(), msg);
                return;
            }
            // arg1 carries the model type and obj carries the parsed result, which onResult passes
            // on.
            if (msg.what == CPConst.PARSER_SUCCESS) {
                onResult(msg.arg1, msg.obj);
            } else if (msg.what == CPConst.PARSER_FAILURE) {
                // For PARSER_FAILURE, obj must be a ReqInfoTaskBase, or the cast throws
                // ClassCastException on the handler thread. Submit-POI and get-userinfo failures
                // dismiss the dialog and dispatch. User-info and income failures only call
                // showErrorToast, which is empty here, so nothing shows and the dialog stays up
                // unless a subclass overrides it. The road and area types dispatch, and
                // onMessageDispatch dismisses the dialog.
                ModelManagerBase.ReqInfoTaskBase task = ((ModelManagerBase.ReqInfoTaskBase) msg.obj);

                if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
                    // Only the codes -4001 and -4002 count as a failed submit; every other code
                    // runs onSuccessHook. Either way, the dialog is closed and the message is
                    // dispatched afterwards.
                    if (msg.arg1 == -4001
                            || msg.arg1 == -4002) {
                        // 失败
                        onLoadFailed(true);
                    } else {
                        onSuccessHook();
                    }
                    dismissLoadingDialog();
                    onMessageDispatch(msg.arg1, msg.obj);
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL) {
                    dismissLoadingDialog();
                    onMessageDispatch(msg.arg1, msg.obj);
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_USER_INFO) {
                    // 用户信息
                    showErrorToast("用户信息数据解析失败");
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL) {
                    // 获取收入
                    showErrorToast("收入数据获取失败");

                }  else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL) {
                    onMessageDispatch(msg.arg1, msg.obj);
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                    onMessageDispatch(msg.arg1, msg.obj);
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL) {
                    onMessageDispatch(msg.arg1, msg.obj);
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
                    onMessageDispatch(msg.arg1, msg.obj);
                } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                    onMessageDispatch(msg.arg1, msg.obj);
                } else {
                    // An unlisted model type only closes the dialog; no hook runs.
                    dismissLoadingDialog();
                }
            } else if (msg.what == CPConst.NETWORK_FAILURE) {
                Logger6.debug(logTag, "NETWORK_FAILURE - 网络请求失败--" + msg.arg1);
                dismissLoadingDialog();
                // onMessageDispatch casts obj, so network-failure messages must also carry the
                // request task. The what code -3 below is handled exactly the same way.
                onMessageDispatch(msg.arg1, msg.obj);
            } else if (msg.what == -3) {
                Logger6.debug(logTag, "NETWORK_FAILURE - 网络请求失败--" + msg.arg1);
                dismissLoadingDialog();
                onMessageDispatch(msg.arg1, msg.obj);
            }
        }
    }

    /**
     * resultObj must be a non-null ReqInfoTaskBase, or the cast or the getModelManagerType call
     * throws. Config results return before the dismiss, so they leave any loading dialog open.
     * Every other type closes the dialog, and only the listed types go on to onDataUpdated.
     */
    public void onMessageDispatch(int dataSource, Object resultObj) {

        ModelManagerBase.ReqInfoTaskBase task = ((ModelManagerBase.ReqInfoTaskBase) resultObj);

        int requestID = task.getModelManagerType();
        if (requestID == CPModelTypeDefine.AUTONAVI_GETCONFIG_MODEL) {
            return;
        } else {
            dismissLoadingDialog();
            if (requestID == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_GET_USER_INFO) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                onDataUpdated(dataSource, resultObj);
            } else if (requestID == CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL) {
                onDataUpdated(dataSource, resultObj);
            }
        }
    }

    public boolean onResult(int nType, Object obj) {
        // Returns onRequestSuccess's value, which is false unless a subclass overrides it.
        return updateSuccessData(nType, obj);
    }

    public boolean updateSuccessData(int nType, Object obj) {
        return onRequestSuccess(nType, obj);
    }

    public void onDataUpdated(int dataSource, Object data) {
        // onDataUpdated, networkFailed and onRequestError form a chain; overriding one level
        // without calling super stops the levels below it from running.
        networkFailed(dataSource, data);
    }

    protected void networkFailed(int dataSource, Object data) {
        onRequestError(dataSource, data);
    }

    /** The forms older subclasses override for updateSuccessData and networkFailed. */
    protected boolean onRequestSuccess(int nType, Object obj) {
        return false;
    }

    protected void onRequestError(int dataSource, Object data) {
    }

    /** Set while a request of the page is being sent; refreshState clears it. */
    public boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void refreshState() {
        loading = false;
    }


    public boolean checkNetwork() {
        // Uses the application context, so the check and the toast work even when the fragment is
        // detached. When offline it shows the no-network message and returns false.
        if (!NetworkUtil2.isNetworkAvailable(CPApplication.mContext)) {
            showToast(CPApplication.mContext.getResources().getString(R.string.poi_no_netwrok));
            return false;
        }
        return true;
    }


    public final void showSimulationDialog(Context context) {

        // Re-queues the existing dialog only when it is not already queued, so repeated calls do
        // not stack copies. Building the dialog the first time needs isAdded, because getResources
        // requires an attached fragment.
        if (simulationDialog != null) {
            if (!CPCommonDialog.isQueued(simulationDialog)) {
                simulationDialog.showInQueue();
            }
            return;
        }
        if (!isAdded()) {
            return;
        }
        simulationDialog = new CPCommonDialog(getHostActivity());
        simulationDialog.showTwoButtonDialog(null, getResources().getString(R.string.cpmainactivity_simulation_location),
                getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel),
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        // Reads the field through the static getter from inside the anonymous
                        // callback.
                        getSimulationDialog(NewBaseFragment.this).dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        try {
                            Intent intent = new Intent();
                            // Opens developer settings through an explicit component. If starting
                            // it throws, the exception is printed, the dismiss on the next line is
                            // skipped and the dialog stays open.
                            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"));
                            intent.setAction("android.intent.action.VIEW");
                            startActivityForResult(intent, 0);
                            getSimulationDialog(NewBaseFragment.this).dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        simulationDialog.showInQueue();
    }

    /**
     * <显示gps定位框>
     */
    public final void showGpsDialog(final Context context) {

        if (gpsDialog != null) {
            if (!CPCommonDialog.isQueued(gpsDialog)) {
                gpsDialog.showInQueue();
            }
            return;
        }
        if (!isAdded()) {
            return;
        }
        gpsDialog = new CPCommonDialog(getHostActivity());
        gpsDialog.showTwoButtonDialog(null, getResources().getString(R.string.cpmainactivity_gps_message),
                getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.submitscreen_cancel),
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        // Declining the GPS prompt still runs the Wi-Fi check, so the chain in
                        // checkGpsAndLocation continues after the dialog closes.
                        getGpsDialog(NewBaseFragment.this).dismiss();
                        checkDeviceId(context);
                    }

                    @Override
                    public void onRightClick() {
                        try {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismisses whether or not the location settings screen could be opened.
                        getGpsDialog(NewBaseFragment.this).dismiss();
                    }
                });
        gpsDialog.showInQueue();
    }

    /**
     * <显示wif未打开提示框>
     */
    public final void showDeviceSingleDialog(final Context context) {
        if (deviceSingleDialog != null) {
            if (!CPCommonDialog.isQueued(deviceSingleDialog)) {
                deviceSingleDialog.showInQueue();
            }
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Unlike the GPS and simulation dialogs, this one is built from the context argument
        // rather than the host activity.
        deviceSingleDialog = new CPCommonDialog(context);
        deviceSingleDialog.showOneButtonDialog(null,
                getResources().getString(R.string.cpmainactivity_device_id_single_message),
                getResources().getString(R.string.submitscreen_ok),
                new CPCommonDialog.DialogClickListener() {
                    @Override
                    public void onClick() {

                        // Clicking resets the same shared config values as
                        // HomeRootFragmentActivity.onBackPressed, stops location and exits the
                        // process.
                        ActivityHolder.finishAll();
                        ConfigDataManager.mineCategory = ConstDefine.CategoryEnum.CATEGORY_1;
                        ConfigDataManager.showPoiPreview = true;
                        ConfigDataManager.showTips = true;
                        ConfigDataManager.poiPreviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;

                        LocationSourceManager.getInstance().stopLocation();
                        System.exit(0);

                        getDeviceSingleDialog(NewBaseFragment.this).dismiss();
                    }
                }
        );
        // Outside touches and the back key (see onKey) cannot close this dialog; only its button
        // can.
        deviceSingleDialog.setCanceledOnTouchOutside(false);
        deviceSingleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            //捕捉返回事件监听
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the first back-key event (repeat count 0) and returns false for
                // every other key and for repeats. For example, a held back key sends events with
                // repeat count 1, 2 and so on, which pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                }

                return false;
            }

        });
        deviceSingleDialog.showInQueue();
    }

    public final void showDeviceDoubleDialog(Context context) {
        if(deviceDoubleDialog != null) {
            if (!CPCommonDialog.isQueued(deviceDoubleDialog)) {
                deviceDoubleDialog.showInQueue();
            }
            return;
        }
        if(!isAdded()) {
            return;
        }
        deviceDoubleDialog = new CPCommonDialog(context);
        deviceDoubleDialog.showTwoButtonDialog(null, getResources().getString(R.string.cpmainactivity_device_id_double_message),
                getResources().getString(R.string.setting_tip),
                getResources().getString(R.string.submitscreen_cancel),
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        getDeviceDoubleDialog(NewBaseFragment.this).dismiss();
                    }

                    @Override
                    public void onRightClick() {

                        try {
                            // Opens the general system settings; if that fails, the exception is
                            // printed and the dialog is still dismissed.
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        getDeviceDoubleDialog(NewBaseFragment.this).dismiss();
                    }
                });
        deviceDoubleDialog.showInQueue();
    }

    public static CPCommonDialog getDeviceDoubleDialog(NewBaseFragment act) {
        return act.deviceDoubleDialog;
    }

    public static CPCommonDialog getDeviceSingleDialog(NewBaseFragment act) {
        return act.deviceSingleDialog;
    }

    /**
     * <检测wifi是否打开>
     */
    public boolean checkDeviceId(Context context) {
        // Returns true when Wi-Fi is enabled; otherwise it queues the two-button device dialog and
        // returns false.
        if (DeviceInfoUtils.isWifiEnabled()) {
            return true;
        }
        if (!DeviceInfoUtils.isWifiEnabled()) {
            showDeviceDoubleDialog(context);
        } else {
            showDeviceSingleDialog(context);
        }
        return false;
    }

    /**
     * The forms subclasses call for checkMockLocation and checkGpsAndLocation.
     */
    public boolean isLocationBlocked(Context context) {
        // These forwarders call the checks, so they can queue dialogs as a side effect.
        // isLocationOff is the negation: with GPS off, it queues the GPS dialog and returns true.
        return checkMockLocation(context);
    }

    public boolean isLocationEnabled(Context context) {
        return checkGpsAndLocation(context);
    }

    public boolean isLocationPermitted(Context context) {
        return checkGpsAndLocation(context);
    }

    public boolean isLocationReady(Context context) {
        return checkGpsAndLocation(context);
    }

    public boolean isLocationOff(Context context) {
        return !checkGpsAndLocation(context);
    }

    /** The forms subclasses call for checkNetwork, the request ids and the login state. */
    public boolean canRequest() {
        // Both call checkNetwork, so a false result also shows the no-network toast.
        return checkNetwork();
    }

    public boolean isActive() {
        return checkNetwork();
    }

    public int getRequestTag() {
        // Both ids are static, so every fragment returns the same pair of values.
        return sRequestTag;
    }

    public int getRequestOwner() {
        return mConsumerId;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().checkLoginState();
    }

    public static CPCommonDialog getSimulationDialog(NewBaseFragment act) {
        return act.simulationDialog;
    }

    public static CPCommonDialog getGpsDialog(NewBaseFragment act) {
        return act.gpsDialog;
    }

    /**
     * <检查Gps是否打开和wifi是否打开>
     */
    public boolean checkGpsAndLocation(final Context context) {
        // 检测GPS是否开启

        LocationManager mLocationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // context must be non-null. Example: with GPS off, the GPS dialog is queued and false is
        // returned; with GPS on and Wi-Fi off, the result of checkDeviceId is false and its dialog
        // is queued.
        boolean gpsEnable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsEnable) {
            showGpsDialog(context);
            return false;
        }

        return checkDeviceId(context);
    }
    
    public View findView(int viewId) {
        // rootView is never assigned in this class, so a subclass must set it before calling this,
        // or the call throws NullPointerException.
        return rootView.findViewById(viewId);
    }
    
    public int nextId() {
        return fragmentIdCounter++;
    }
    
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewGeneric(int viewId) {
        // The cast is unchecked, so a wrong T throws ClassCastException where the result is
        // assigned; a missing id gives null.
        return (T)findView(viewId);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is built as soon as the fragment is created, so the show methods work
        // from then on.
        loadingDialog = new CPCommonDialog(getHostActivity(), R.style.custom_chry_dlg, -2, 70);

        // Asks for a location check only when permission is granted; onResume repeats this on
        // every return to the page.
        if (PermissionHelper.Companion.isLocationGranted(getHostActivity())) {
            LocationSourceManager.getInstance().checkLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes queued messages, so results still pending when the fragment is destroyed never
        // reach the hooks.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (PermissionHelper.Companion.isLocationGranted(getContext())) {
            LocationSourceManager.getInstance().checkLocation();
        }

        Logger6.info("界面跳转", getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Called with true for the two submit-failure codes in MessageHandler; empty unless
     * overridden.
     */
    public void onLoadFailed(final boolean isRefresh) {

    }

    public void showLoadingDialogAsync(final String msg) {
        // The dialog work runs inside runOnMainThread rather than in the caller. Unlike
        // showLoadingDialog, it sets no cancel listener.
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    return;
                }
                // The showing dialog is closed first, so the new message replaces it instead of
                // adding a second dialog.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.showLoadingDialog(msg, null);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.showInQueue();
            }
        });
    }

    public void showLoadingDialog(String msg, final CancelCallback cancelCallback) {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.showLoadingDialog(msg, null);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog is shared, so each call replaces the earlier cancel listener; a null callback
        // makes cancelling do nothing.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });
        loadingDialog.showInQueue();
    }

    public void setDialogCancelable(boolean cancleable) {
        if (loadingDialog != null) {
            // Applies to the shared loading dialog, so the setting also holds for later shows
            // until it is changed.
            loadingDialog.setCancelable(cancleable);
        }
    }

    /**
     * 请求成功钩子
     */
    public void onSuccessHook() {

    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        // Any exception from dismiss is printed and swallowed, so the handler paths that call this
        // keep going.
        try {

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        if (null == getHostActivity()) {
            return;
        }

        InputMethodManager inputMsg = (InputMethodManager) (getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE));

        View view = getHostActivity().getCurrentFocus();
        // Hiding the keyboard needs the focused view's window token; if no view has focus, nothing
        // happens.
        if (null != view) {
            inputMsg.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showMessage(String msg) {
        ToastUtils.showText(msg);
    }

    public void showToast(String string) {
        ToastUtils.showText(string);
    }


    public void showToastWithTime(String string, int time) {
        ToastUtils.showShort(string);
    }

    /**
     * Empty here; MessageHandler calls it for user-info and income failures, so only an override
     * shows anything.
     */
    public void showErrorToast(String error) {

    }

    /**
     * This method and the show, dismiss and hide forwarders below all use the one shared dialog
     * through showLoadingDialog, with a null callback, or through dismissLoadingDialog.
     */
    public void showDialog(String msg) {
        showLoadingDialog(msg, null);
    }

    /**
     * Like showDialog(String); the listener runs when the user cancels the dialog.
     */
    public void showDialog(String msg, final OnClickCancleDialogListener listener) {
        // Wraps the listener in a CancelCallback; a null listener makes cancelling do nothing.
        showLoadingDialog(msg, new CancelCallback() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onclickCancleDialogListener();
                }
            }
        });
    }

    public void dismissDialog() {
        dismissLoadingDialog();
    }

    public void showLoading(String msg) {
        showLoadingDialog(msg, null);
    }

    /** Like showLoading(String); the callback runs when the user cancels the dialog. */
    public void showLoading(String msg, CancelCallback cancelCallback) {
        showLoadingDialog(msg, cancelCallback);
    }

    public void showProgress(String msg) {
        showLoadingDialog(msg, null);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    public void showTip(String msg) {
        // These forwarders use showText; showCustomToast below uses ToastUtils.show instead.
        showToast(msg);
    }

    public void showHint(String msg) {
        showToast(msg);
    }

    public void showTipToast(String msg) {
        showToast(msg);
    }

    public void showCustomToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showCustomToastLongTime(String msg, int time) {
        ToastUtils.showLong(msg);
    }

    /**
     * The result form used by fragments started through startFragmentForResult.
     */
    public void setFragmentResult(boolean isResultOK, Bundle data) {
        // Forwards to setResultData in the superclass.
        setResultData(isResultOK, data);
    }

}
