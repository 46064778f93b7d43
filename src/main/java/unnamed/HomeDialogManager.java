/*
 * Keeps one shared controller for pop-up dialogs on the home page. attachMainPage and
 * refreshOnResume queue a request on a serial executor; requestHomeDialog checks permission, the
 * request lock, the paused flag and the current dialog, then posts device flags to the dialog
 * service with a HomeDialogCallback. The callback feeds processResponse, which picks a risk
 * dialog, a queued list or a single dialog and shows it, and dismissing a dialog can show the next
 * queued one. The requesting flag is set before the call and cleared by the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.toolbox.utils.CheckRootUtil;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.home.homedialog.data.DialogDisplayData;
import com.autonavi.gxdtaojin.home.homedialog.style.CommonHomeDialog;
import com.autonavi.gxdtaojin.home.homedialog.style.FaceLoginDialog;
import com.alsavio.basic.utils.AppSecurityUtils;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeDialogManager {

    private static final String TAG = "HomeDialogManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile HomeDialogManager instance;

    /**
     * 依附的页面
     */
    @Nullable
    private FragmentActivity hostActivity;

    /**
     * 显示队列
     */
    @Nullable
    private Deque<DialogDisplayData> pendingDialogs;
    /**
     * 是否依附页面
     */
    private boolean attached = false;
    /**
     * 请求锁
     */
    private volatile boolean requesting = false;
    /**
     * 当前展示的弹窗
     */
    private CommonHomeDialog currentDialog = null;

    /**
     * Activity that was on top when a risk dialog was shown, held weakly so the manager does not
     * keep it reachable; requestHomeDialog compares it with the current top activity.
     */
    private WeakReference<Activity> dialogActivityRef = null;

    /**
     * 页面是否暂停
     */
    private boolean paused = false;

    /**
     * Static bridge that lets HomeDialogCallback reach the private response handling.
     */
    public static void handleResponse(HomeDialogManager manager, DialogInfoResult dialogInfoResult) {
        manager.processResponse(dialogInfoResult);
    }

    /**
     * Static bridge that sets the request lock and echoes the value; the callback calls it with
     * false after every response.
     */
    public static boolean setRequesting(HomeDialogManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public static HomeDialogManager getInstance() {
        if (instance == null) {
            synchronized (HomeDialogManager.class) {
                if (instance == null) {
                    instance = new HomeDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears currentDialog, then shows the next queued entry as a non-risk dialog if the queue had
     * entries when this dialog was shown. hasList is the value captured when the listener was
     * attached, so entries queued by a later response are not seen here; pollFirst on an empty
     * queue gives null, which showDialog ignores.
     */
    private void onDialogDismissed(boolean hasList, DialogInterface dialog) {
        currentDialog = null;
        //优先取队列显示
        if (hasList && pendingDialogs != null) {
            DialogDisplayData pendingDialogData = pendingDialogs.pollFirst();
            showDialog(pendingDialogData, false);
        }
    }

    /**
     * Returns without a request when location permission is missing, a request is already in
     * flight, or the page is paused.
     */
    private void requestHomeDialog(boolean dialogRequestAll) {
        if (!PermissionHelper.Companion.isLocationGrantedInAppContext()) {
            Logger6.info(TAG, "startRequestHomeDialog 未获取定位权限");
            return;
        }
        if (requesting) {
            return;
        }
        //页面暂停，不需要继续请求
        if (paused) {
            return;
        }
        // An open risk dialog blocks new requests unless the top activity is the one it was shown
        // on or a HomeRootFragmentActivity; any other open dialog narrows the request to new
        // dialogs only.
        if (currentDialog != null) {
            if (currentDialog.isRiskDialog()) {
                Activity dialogActivity = dialogActivityRef != null ? dialogActivityRef.get() : null;
                Activity topActivity = ActivityLifecycleLogger.getCurrentActivity();
                if (!(dialogActivity == topActivity || topActivity instanceof HomeRootFragmentActivity)) {
                    return;
                }
            } else {
                dialogRequestAll = false;
            }
        }
        // Set before the asynchronous call so later calls return early until HomeDialogCallback
        // clears it in onError or onSuccess.
        requesting = true;
        Map<String, Object> params = new HashMap<>();
        boolean developerMode = AppSecurityUtils.isDevelopmentEnabled();
        boolean containMockApp = AppSecurityUtils.isIllegalCached();
        if (containMockApp || developerMode) {
            Map<String, Object> data = new HashMap<>();
            data.put("user_id", UserProfilePrefs.getUid());
        }
        params.put("developer_mode", developerMode);
        params.put("contain_mock_app", containMockApp);
        // Current time in whole seconds, sent as a string.
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("root_mode", CheckRootUtil.getRootResult().rooted);
        // Version code stored as not to be reminded about, 0 when nothing is stored.
        int ignoreVersionCode = ConfigStore.getInt("AppConfig", "ignoreUpgrade", 0);
        params.put("no_remind_version", ignoreVersionCode);
        // Without the all flag the request asks only for dialog_type "0"; with it the parameter is
        // left out.
        if (!dialogRequestAll) {
            params.put("dialog_type", "0");
        }
        ApiClient.getInstance().getService().getDialogInfo(params)
                .enqueue(new HomeDialogCallback(this));
    }

    /**
     * 依附页面
     */
    public void attachMainPage(FragmentActivity baseActivity) {
        // hostActivity is set before the request is queued so showDialog can use the page when the
        // response arrives; attached, which refreshOnResume checks, is set afterwards.
        hostActivity = baseActivity;
        //依附首页需要请求全部的弹窗
        requestDialogs(true);
        attached = true;
        Logger6.info(TAG, "attachMainPage");
    }


    private void processResponse(DialogInfoResult dialogInfoResult) {
        showResponse(dialogInfoResult);
    }

    private void showResponse(@NonNull DialogInfoResult dialogInfoResult) {
        // Picks one source in priority order: the risk dialog, else the remote list (queued, with
        // its head shown now), else only the first entry of the plain dialog list.
        DialogDisplayData rowDialogData = null;
        BaseConfig riskDialog = dialogInfoResult.getRiskDialog();
        List<BaseConfig> remoteDialogs = dialogInfoResult.getRemoteDialogs();
        List<BaseConfig> windowList = dialogInfoResult.getDialogs();
        if (riskDialog != null) {
            rowDialogData = convertRiskDialog(riskDialog);
        } else if (remoteDialogs != null && !remoteDialogs.isEmpty()) {
            //使用队列展示弹窗
            pendingDialogs = convertDialogList(remoteDialogs);
            rowDialogData = pendingDialogs.pollFirst();
        } else if (windowList != null && !windowList.isEmpty()) {
            BaseConfig dialogData = windowList.get(0);
            rowDialogData = convertDialogData(dialogData);
        }
        // An empty response closes an open risk dialog; if dismiss throws IllegalStateException it
        // is ignored and dialogActivityRef keeps its value.
        if (rowDialogData == null) {
            //取消当前风控弹窗
            if (currentDialog != null && currentDialog.isRiskDialog()) {
                try {
                    currentDialog.dismiss();
                    dialogActivityRef = null;
                } catch (IllegalStateException ignore) {
                }
            }
            return;
        }
        //如果是相同的弹窗则忽略
        if (currentDialog != null && currentDialog.isShowing2() && Objects.equals(currentDialog.getDialogId(), rowDialogData.getDialogId())) {
            if (!(currentDialog instanceof FaceLoginDialog)) {
                return;
            }
        }
        // Risk handling needs both a risk entry and its isRisk flag; a risk entry with isRisk
        // false is shown as an ordinary dialog and leaves the queue in place.
        boolean isRiskDialog = riskDialog != null && riskDialog.isRisk();
        showDialog(rowDialogData, isRiskDialog);
    }

    private DialogDisplayData convertRiskDialog(BaseConfig dialogData) {
        return convertDialog(dialogData);
    }

    private Deque<DialogDisplayData> convertDialogList(List<BaseConfig> dialogData) {
        Deque<DialogDisplayData> arrayDeque = new LinkedList<>();
        for (BaseConfig item : dialogData) {
            DialogDisplayData displayData = convertDialog(item);
            // Entries with style face_login are left out of the queue, so they never appear
            // through the list path.
            if (!Objects.equals(displayData.getDialogStyle(), "face_login")) {
                arrayDeque.addLast(displayData);
            }
        }
        return arrayDeque;
    }

    private DialogDisplayData convertDialogData(BaseConfig dialogData) {
        return convertDialog(dialogData);
    }

    private DialogDisplayData convertDialog(DialogConfig dialogData) {
        DialogDisplayData dialogDisplayData = new DialogDisplayData();
        // A missing id is only logged; the entry is still converted with a null id.
        if (dialogData.getDialogId() == null) {
            LogUtil.log("dialogData.getDialogId() == null");
        }
        dialogDisplayData.setDialogId(dialogData.getDialogId());
        dialogDisplayData.setDialogStyle(dialogData.getDialogStyle());
        dialogDisplayData.setTitle(dialogData.getTitle());
        dialogDisplayData.setContent(dialogData.getContent());
        //设置点击弹窗外消失
        dialogDisplayData.setOutsideCancelable(dialogData.isClickWhiteHide());
        //设置返回键消失
        dialogDisplayData.setBackPressCancelable(dialogData.isCancelable());

        //按钮1处理
        dialogDisplayData.setFirstButtonText(dialogData.getConfirmButton());
        //跳转类型
        dialogDisplayData.setFirstButtonJumpType(dialogData.getConfirmSkipType());
        //跳转路由或url
        dialogDisplayData.setFirstButtonJumpParam(dialogData.getConfirmButtonClick());
        //点击消失
        dialogDisplayData.setFirstButtonClickDismiss(dialogData.isConfirmClickDisappear());

        //按钮2处理
        dialogDisplayData.setSecondButtonText(dialogData.getCancelButton());
        //跳转类型
        dialogDisplayData.setSecondButtonJumpType(dialogData.getCancelSkipType());
        //跳转路由或url
        dialogDisplayData.setSecondButtonJumpParam(dialogData.getCancelButtonClick());
        //点击消失
        dialogDisplayData.setSecondButtonClickDismiss(dialogData.isCancelClickDisappear());

        //是否风控弹窗
        dialogDisplayData.setRiskDialog(dialogData.isRisk());
        return dialogDisplayData;
    }

    private void showDialog(@Nullable DialogDisplayData dialogDisplayData, boolean isRisk) {
        if (dialogDisplayData == null) {
            return;
        }
        //没有页面且不是风控弹窗，不显示弹窗
        if (hostActivity == null && !isRisk) {
            return;
        }

        //风控弹窗清空显示队列
        if (isRisk) {
            // A risk dialog drops all queued dialogs, so dismissing it shows nothing further.
            pendingDialogs = null;
        }
        // Only a dialog still attached to a fragment manager is dismissed; if dismiss throws
        // IllegalStateException, currentDialog is overwritten by the show call below anyway.
        if (currentDialog != null && currentDialog.getFragmentManager() != null) {
            try {
                currentDialog.dismiss();
                currentDialog = null;
            } catch (IllegalStateException ignore) {
            }
        }
        currentDialog = CommonHomeDialog.show(hostActivity, dialogDisplayData);
        // show may return null, in which case no dismiss listener or risk activity is recorded.
        if (currentDialog != null) {
            if (isRisk) {
                Activity currentActivity = ActivityLifecycleLogger.getCurrentActivity();
                dialogActivityRef = new WeakReference<>(currentActivity);
            }
            // Captured now: with three remote dialogs the head is shown and two remain, so hasList
            // is true; dismissal shows the second (one left, true), then the third (none left,
            // false), and dismissing the third shows nothing.
            boolean hasList = pendingDialogs != null && !pendingDialogs.isEmpty();
            currentDialog.setOnDismissListener(dialog -> onDialogDismissed(hasList, dialog));
        }
    }

    /**
     * 页面需要刷新
     */
    public void refreshOnResume() {
        //没有依附页面不处理
        if (!attached) {
            // attached stays true after detachMainPage, which clears only hostActivity, so later
            // resumes still reach requestNewDialogs.
            return;
        }
        //当前有没有依附首页
        if (hostActivity != null) {
            //首页下没有弹窗或只有风控弹窗时请求全部弹窗
            if (currentDialog == null || currentDialog.isRiskDialog()) {
                requestDialogs(true);
                return;
            }
        }
        //需要重新请求弹窗，一般为tab请求一些新弹窗
        requestNewDialogs();
    }

    private void requestDialogs(final boolean dialogRequestAll) {
        // The dialogRequestAll flag is captured in the lambda handed to the serial executor, so
        // each queued request keeps the flag it was made with.
        ThreadDispatcher2.getInstance().executeSerial(() -> requestHomeDialog(dialogRequestAll));
    }

    private void requestNewDialogs() {
        requestDialogs(false);
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        // Pausing only stops new requests in requestHomeDialog; dialogs already showing and
        // responses already in flight are unaffected.
        paused = true;
    }

    public void detachMainPage() {
        // Queued dialogs and the current dialog stay; non-risk dialogs from later responses are
        // not shown because showDialog needs a host.
        hostActivity = null;
        Logger6.info(TAG, "detachMainPage");
    }

}
