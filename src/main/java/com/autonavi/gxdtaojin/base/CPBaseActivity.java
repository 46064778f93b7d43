/*
 * Base activity that receives network request results on a per-activity handler and routes them to
 * overridable hooks. PARSER_SUCCESS goes to handleCustomMessage, then updateSuccessData, then
 * onRequestSuccess. Parse and network failures close the loading dialog, pass through
 * handleResponse and end in onRequestError or onRequestTimeout. The activity also owns one loading
 * dialog created in onCreate, registers itself with ActivityHolder for the back-press rules, and
 * checks location permission on every resume. Most short public methods are extra names that
 * forward to showToast, showLoading, dismissDialog, nextRequestCode or the network and GPS checks.
 */
package com.autonavi.gxdtaojin.base;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.lang.ref.WeakReference;

import unnamed.ActivityHolder;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.ImmersiveBarHelper;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

public class CPBaseActivity extends AppCompatActivity {
    /**
     * Used as the log tag in the handler's log calls.
     */
    public static String TAG = "CPBaseActivity";

    /**
     * Static, so one sequence is shared by every CPBaseActivity in the process.
     */
    public static int requestSeq = 1;

    /**
     * Returns the current value and then increments it. The first call anywhere returns 1 and the
     * next returns 2. Every alias (nextRequestId, getTaskTag, getRequestTag, getRequestOwner,
     * getActivityId) draws from this same counter.
     */
    public int nextRequestCode() {
        return requestSeq++;
    }

    /**
     * Static, and holds the activity only through a WeakReference, so queued messages do not keep
     * the activity reachable.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<CPBaseActivity> activityRef;

        public ActivityHandler(CPBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // The activity has already been collected, so there is nothing to notify.
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().isFinishing()) {
                Logger6.w(TAG, "%s is finishing, so we will not deal this message(%s)", activityRef.get(), msg);
                return;
            }


            switch (msg.what) {
                case CPConst.PARSER_FAILURE:
                    // obj must be a ModelManagerBase.ReqInfoTaskBase. Any other type throws
                    // ClassCastException, and a null obj fails on the next line.
                    ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) msg.obj;

                    if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
                        // Worked case: a submit-model failure with arg1 -4001 calls
                        // onAuthFailed(true) and then dismissDialog. Next, handleResponse calls
                        // onSessionExpired for the submit model. Finally onNetworkFailure reaches
                        // onUpdateFailed. So both auth and session hooks run.
                        if (msg.arg1 == -4001 || msg.arg1 == -4002) {
                            activityRef.get().onAuthFailed(true);
                        } else {
                            activityRef.get().onSessionExpired();
                        }
                        activityRef.get().dismissDialog();
                        activityRef.get().handleResponse(msg.arg1, msg.obj);
                    } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL) {
                        activityRef.get().dismissDialog();
                        activityRef.get().handleResponse(msg.arg1, msg.obj);
                    } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL) {
                        activityRef.get().dismissDialog();
                        activityRef.get().handleResponse(msg.arg1, msg.obj);
                    } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_FEED_BACK_MODEL) {
                        activityRef.get().dismissDialog();
                        activityRef.get().handleResponse(msg.arg1, msg.obj);
                    }
                    // Runs for every PARSER_FAILURE, whatever the model type, after the
                    // type-specific branch above.
                    activityRef.get().onNetworkFailure(msg.arg1, msg.obj);
                    break;
                case CPConst.PARSER_SUCCESS:
                    activityRef.get().handleCustomMessage(msg.arg1, msg.obj);
                    break;
                // NETWORK_FAILURE and what -3 run the same three steps. networkFailed leads
                // through onRequestFailed to onRequestTimeout.
                case CPConst.NETWORK_FAILURE:
                    Logger6.d(TAG, "NETWORK_FAILURE - 网络请求失败--" + msg.arg1);
                    activityRef.get().dismissDialog();
                    activityRef.get().handleResponse(msg.arg1, msg.obj);
                    activityRef.get().networkFailed(msg.arg1, msg.obj);
                    break;
                case -3:
                    Logger6.d(TAG, "NETWORK_FAILURE - 网络请求失败--" + msg.arg1);
                    activityRef.get().dismissDialog();
                    activityRef.get().handleResponse(msg.arg1, msg.obj);
                    activityRef.get().networkFailed(msg.arg1, msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null until onCreate, so the show and dismiss methods do nothing before then.
     */
    public CPCommonDialog loadingDialog;

    /**
     * Empty hook. handleResponse calls it for the check-binding, income and user-info models.
     */
    public void onBusinessError(int nType, Object obj) {
        // 通用的业务错误处理逻辑
    }

    /**
     * All aliases below refer to this one ActivityHandler. Reassigning one field in a subclass
     * does not change the others, and onDestroy clears only messageHandler.
     */
    public Handler messageHandler = new ActivityHandler(this);
    public Handler mHandler = messageHandler;
    /** The names other subclasses use for messageHandler. */
    public Handler handler = messageHandler, requestHandler = messageHandler, uiHandler = messageHandler,
            taskHandler = messageHandler, modelHandler = messageHandler;

    public void onSessionExpired() {
    }

    public void onAuthFailed(boolean isShow) {
    }

    /**
     * Success chain: handleCustomMessage, then updateSuccessData, then onRequestSuccess. A
     * subclass may override any link.
     */
    public boolean handleCustomMessage(int nType, Object obj) {
        return updateSuccessData(nType, obj);
    }

    public boolean updateSuccessData(int nType, Object obj) {
        return onRequestSuccess(nType, obj);
    }

    /** What 105: the reply came back but did not parse. */
    public void onNetworkFailure(int nType, Object obj) {
        onRequestError(nType, obj);
    }

    /** What 104 and -3: the request itself failed. */
    public void networkFailed(int nType, Object obj) {
        onRequestFailed(nType, obj);
    }

    /** The forms older subclasses override for updateSuccessData, onNetworkFailure and networkFailed. */
    protected boolean onRequestSuccess(int nType, Object obj) {
        return false;
    }

    /**
     * Reached from every PARSER_FAILURE through onNetworkFailure.
     */
    protected void onRequestError(int nType, Object obj) {
        // A photo upload (8002) or a judgement save (8004) that the server refused.
        int type = obj instanceof ModelManagerBase.ReqInfoTaskBase
                ? ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType() : 0;
        // type is 0 when obj is not a ReqInfoTaskBase, including null, so neither hook runs.
        if (type == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
            onUpdateFailed();
        } else if (type == 8004) {
            onSaveFailed();
        }
    }

    protected void onRequestFailed(int nType, Object obj) {
        onRequestTimeout(nType, obj);
    }

    /** The older photo pages' hooks: a refused upload, a refused save, a request with no reply. */
    protected void onUpdateFailed() {
    }

    protected void onSaveFailed() {
    }

    protected void onRequestTimeout(int nType, Object obj) {
    }

    /** The form the gold list overrides for a cancelled request; no message reports one. */
    protected void onRequestCancel(int nType, Object obj) {
    }

    /**
     * obj must be a ReqInfoTaskBase; the cast and the next line fail otherwise. The config model
     * is skipped entirely and even leaves the dialog open. Every other model closes the dialog
     * before being routed.
     */
    protected void handleResponse(int nType, Object obj) {
        ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) obj;
        if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GETCONFIG_MODEL) {
            // ignore here
        } else {
            dismissDialog();
            if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL) {
                onBusinessError(nType, obj);
            } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
                onSessionExpired();
            } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL) {
                onBusinessError(nType, obj);
            } else if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL) {
                onBusinessError(nType, obj);
            }
        }
    }

    public void showLoading(String msg) {
        showLoadingWithCancel(msg, null);
    }

    /**
     * Does nothing when loadingDialog is null. An already-showing dialog is dismissed first so it
     * reopens with the new text. The cancel listener is replaced on every call, and a null
     * callback makes cancelling a no-op.
     */
    public void showLoadingWithCancel(String msg, final NewBaseFragment.CancelCallback callback) {
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        loadingDialog.showLoadingDialog(msg, null);
        // Touching outside does not cancel; a back-key cancel still reaches the listener.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null)
                    callback.onCancel();
            }
        });
        loadingDialog.showInQueue();
    }

    public void showProgressDialog(String msg) {
        showLoading(msg);
    }

    public void dismissLoading() {
        dismissDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void dismissProgressDialog() {
        dismissDialog();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    /** The forms other subclasses call for showToast, nextRequestCode, isNetworkConnected and isOPenGPS. */
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public int nextRequestId() {
        return nextRequestCode();
    }

    public int getTaskTag() {
        return nextRequestCode();
    }

    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public boolean isGpsEnabled(Context context) {
        return isOPenGPS(context);
    }

    public int getRequestTag() {
        return nextRequestCode();
    }

    public int getRequestOwner() {
        return nextRequestCode();
    }

    public void showDialog(String msg) {
        showLoading(msg);
    }

    /** Like showDialog(String); the listener runs when the user cancels the dialog. */
    public void showDialog(String msg, final NewBaseFragment.OnClickCancleDialogListener listener) {
        // The listener is adapted to a CancelCallback through a method reference; a null listener
        // becomes a null callback.
        showLoadingWithCancel(msg, listener == null ? null : listener::onclickCancleDialogListener);
    }

    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    /** Like showDialog(String, listener), the name the gold list calls. */
    public void showLoading(String msg, NewBaseFragment.OnClickCancleDialogListener listener) {
        showDialog(msg, listener);
    }

    /** Closes a loading dialog left open; true while the screen can show a new one. */
    public boolean checkLoading() {
        hideLoading();
        return !isFinishing();
    }

    /** A toast; the toasts of this app keep their own length, so duration is not used. */
    public void showTimedToast(String msg, int duration) {
        showToast(msg);
    }

    public void dismissLoadingDialog() {
        dismissDialog();
    }

    public void showToast(String msg) {
        ToastUtils.showText(msg);
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public void showCustomToast(String msg) {
        ToastUtils.show(msg);
    }

    public boolean isConnected() {
        return NetworkUtils.isConnect(this);
    }

    /**
     * True when GPS positioning is switched on in the system settings.
     */
    public boolean isOPenGPS(Context context) {
        // Returns false when the system has no LocationManager.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True when mock locations are allowed in the developer settings.
     */
    public boolean isOPenLocation(Context context) {
        // When the setting is absent the default 0 is used, so the result is false.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
    }

    /** The forms older subclasses call for the network, GPS and permission checks. */
    public boolean isRequestAllowed() {
        return isConnected();
    }

    public boolean isLocationDisabled(Context context) {
        return !isOPenGPS(context);
    }

    public boolean isLocationPermitted(Context context) {
        return PermissionHelper.Companion.isLocationGranted(context);
    }

    /**
     * When there is no connection, shows the no-network toast and returns false.
     */
    public boolean canRequest() {
        if (!isConnected()) {
            showToast(getString(R.string.poi_no_netwrok));
            return false;
        }
        return true;
    }

    /**
     * Returns the mock-location setting from isOPenLocation.
     */
    public boolean isActionBlocked(Context context) {
        return isOPenLocation(context);
    }

    /**
     * Returns only the GPS provider state.
     */
    public boolean canProceed(Context context) {
        return isOPenGPS(context);
    }

    public boolean canSendRequest() {
        return canRequest();
    }

    public boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public boolean isMobileConnected(Context context) {
        // Compares the network type from NetworkUtils against its TYPE_MOBILE value.
        return NetworkUtils.getNetworkType(context) == NetworkUtils.TYPE_MOBILE;
    }

    /** The forms older subclasses call for showToast. */
    public void showTipMessage(String msg) {
        showToast(msg);
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    public int getActivityId() {
        return nextRequestCode();
    }

    public void dismissDialog() {
        // Any exception from dismiss is printed and swallowed, so the handler's steps after this
        // call still run.
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return false to skip the permission toast in checkLocationPermission.
     */
    public boolean isPermissionRequired() {
        return true;
    }

    /**
     * Final, and called from every onResume, so the toast repeats on each resume while location
     * permission is missing.
     */
    public final void checkLocationPermission() {
        if (isPermissionRequired() && !PermissionHelper.Companion.isLocationGranted(this)) {
            ToastUtils.show("展示异常，请授权位置权限～");
        }
    }

    @Override
    public void onBackPressed() {
        // With a user id, normal back runs only if the home root screen or the agreement screen is
        // open, or a previous activity exists. Otherwise the home root screen is opened and this
        // one finishes. Without a user id, the fallback is the agreement screen.
        if (UserInfoManager.getInstance().hasUserId()) {
            if (ActivityHolder.contains(HomeRootFragmentActivity.class) || ActivityHolder.hasPreviousActivity()
                    || ActivityHolder.contains(CPAgreenmentActivity.class)) {
                try {
                    // Exceptions from the default back handling are printed and swallowed.
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(this, HomeRootFragmentActivity.class));
                finish();
            }
        } else {
            if (ActivityHolder.hasPreviousActivity() || ActivityHolder.contains(CPAgreenmentActivity.class)) {
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(this, CPAgreenmentActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveBarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.white));
        ImmersiveBarHelper.setLightStatusBar(this);
        // The dialog is created once per activity here; showLoading and dismissDialog reuse it.
        loadingDialog = new CPCommonDialog(this, R.style.custom_chry_dlg, -2, 70);
        // The location check runs only with permission granted, and again on every resume.
        if (PermissionHelper.Companion.isLocationGranted(this)) {
            LocationSourceManager.getInstance().checkLocation();
        }
        // Paired with ActivityHolder.remove in onDestroy; onBackPressed relies on these entries.
        ActivityHolder.add(this);
        Logger6.i("界面跳转", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        ActivityHolder.remove(this);
        super.onDestroy();
        // Drops queued messages so no hook runs after destruction.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLocationPermission();
        if (PermissionHelper.Companion.isLocationGranted(this)) {
            LocationSourceManager.getInstance().checkLocation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
