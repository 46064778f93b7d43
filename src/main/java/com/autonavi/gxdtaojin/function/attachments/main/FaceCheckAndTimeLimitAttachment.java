/*
 * Asks a routed logic service whether the user must pass face recognition. Depending on the
 * answer, it either shows the face-recognition dialog or binds a time-limited task at the user's
 * current location and shows the matching task dialog. onAdd stores the context, onFire starts the
 * check, and the asynchronous result goes to handleFaceCheckResult. Binding happens only when no
 * face check is needed or when the check request failed. The time a reward dialog was last shown
 * is kept in shared preferences, so the reward dialog is skipped when TimeUtil.isSameDay matches
 * it to today.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.collection.realname.boot.FaceRecognizeDialog;
import com.autonavi.collection.realname.logic.CheckFaceLoginResponse;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.timelimittask.dialog.TimeLimitTaskDialog;
import com.autonavi.gxdtaojin.function.timelimittask.dialog.TimeLimitTaskRewardDialog;
import com.autonavi.gxdtaojin.function.timelimittask.logic.TaskBindLogic;
import com.autonavi.gxdtaojin.function.timelimittask.logic.TaskBindResponse;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import java.util.HashMap;

public class FaceCheckAndTimeLimitAttachment extends AttachmentAdapter {
    private static final String TAG = "FaceCheckAndTimeLimitAttachment";
    private static final String LAST_SHOW_REWARD_TIME_KEY = "sp_last_show_reward_timestamp";

    /**
     * Created the first time a face check is needed and reused after that.
     */
    private FaceRecognizeDialog faceRecognizeDialog;

    /**
     * Must be an AppCompatActivity, because onFire casts it to one and the task dialogs cast it to
     * Activity.
     */
    private Context context;

    private void bindTimeLimitTask() {
        // Without a best location the bind request is not sent, and no task dialog appears.
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            return;
        }
        TaskBindLogic bindLogic = new TaskBindLogic();
        bindLogic.bindTask(String.valueOf(location.mLat), String.valueOf(location.mLng), new TaskBindLogic.IListSuccess() {
            @Override
            public void onResult(@NonNull TaskBindResponse bindResponse) {
                // At most one dialog per response, in priority order: a start amount, then a last
                // reward not yet shown today, then a new binding.
                if (bindResponse.startMoney > 0) {
                    //弹出对话框提示定时任务
                    new TimeLimitTaskDialog((Activity) context, bindResponse.startMoney, 1).show();
                } else if (bindResponse.lastRewardMoney > 0 && !checkRewardShownToday()) {
                    //显示任务上单奖励
                    new TimeLimitTaskRewardDialog((Activity) context, bindResponse.lastRewardMoney, 1).show();
                    // 记录今天已显示过奖励弹窗
                    saveRewardShowTime();
                } else if (bindResponse.isNewTaskBind) {
                    //展示任务绑定弹窗
                    new TimeLimitTaskDialog((Activity) context, 0, 2).show();
                }
            }
        }, new TaskBindLogic.INetworkError() {
            // Network errors are ignored; no dialog or retry follows.
            @Override
            public void onResult(int error, String errorMessage) {
            }
        });

    }
    /**
     * 用户上单，是否已经显示过该上单奖励的弹窗了
     */
    private boolean checkRewardShownToday() {
        CPSharedPreferences sp = new CPSharedPreferences(context);
        long lastShowTs = sp.getLongValue(LAST_SHOW_REWARD_TIME_KEY, 0);
        long currentSystemMillis = System.currentTimeMillis();
        // A stored time later than now, for example after the device clock is set back, counts as
        // not shown, so the reward can appear again; a value that was never saved reads as 0.
        if (lastShowTs > currentSystemMillis) {
            return false;
        }
        return TimeUtil.isSameDay(lastShowTs, currentSystemMillis);
    }
    /**
     * 保存奖励显示时间
     */
    private void saveRewardShowTime() {
        CPSharedPreferences sp = new CPSharedPreferences(context);
        long currentSystemMillis = System.currentTimeMillis();
        // Written right after the reward dialog is shown, and read back by checkRewardShownToday
        // under the same key.
        sp.putLongValue(LAST_SHOW_REWARD_TIME_KEY, currentSystemMillis);
    }

    public void checkFaceLogin(AppCompatActivity activity) {
        HashMap<String, Object> parameters = new HashMap<>();
        // The service is looked up by its string name and answers asynchronously; it is sent an
        // empty parameter map.
        LogicRouter.asynExecute("人脸识别.是否需要人脸识别",
                parameters, logicResult -> {
                    handleFaceCheckResult(activity, logicResult);
                });
    }

    private void handleFaceCheckResult(AppCompatActivity activity, LogicResult logicResult) {
        if (logicResult.isSuccess()) {
            // On success the data is cast directly to CheckFaceLoginResponse.
            CheckFaceLoginResponse result = (CheckFaceLoginResponse) logicResult.getData();
            if (!result.needFaceLogin) {
                KxLog.d(TAG, "不需要实名认证");
                bindTimeLimitTask();
            } else {
                // 需要人脸识别
                if (faceRecognizeDialog == null) {
                    faceRecognizeDialog = new FaceRecognizeDialog();
                    faceRecognizeDialog.setCancelable(false);
                    faceRecognizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                }
                faceRecognizeDialog.show(activity.getSupportFragmentManager(), result.title, result.content);

            }
        } else {
            // On failure the data is treated as message text: non-empty text is shown as a toast,
            // and the task is bound anyway so a failed check does not block it.
            if (!TextUtils.isEmpty((CharSequence) logicResult.getData())) {
                KxToast.showShort((CharSequence) logicResult.getData());
            } else {
                KxLog.d(TAG, "是否需要实名认证 请求错误");
            }
            bindTimeLimitTask();
        }
    }

    @Override
    public void onAdd(Context c) {
        super.onAdd(c);
        context = c;
    }

    @Override
    public void onRemove(Context c) {
        super.onRemove(c);
        KXLog.d(TAG, "onRemove");
    }

    @Override
    public void onFire() {
        super.onFire();
        KXLog.d(TAG, "onFire");
        checkFaceLogin((AppCompatActivity) context);
    }
}
