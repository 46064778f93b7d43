/*
 * Decides whether to show a dialog about unfinished edit tasks, and queues it for display. A
 * single instance comes from instanceHolder. handleEditTaskNotice either fetches fresh task data
 * through requestEditTaskInfo or reuses the ids and tip text already stored in
 * GTEditTaskNoticeTools. Both paths end in showNoticeDialog, which builds or reuses one
 * GTEditTaskNoticeDialog and hands it to CPCommonDialog's queue. A listener registered with
 * setNoticeDialogListener receives only the next button tap, because each button handler clears it
 * after calling it.
 */
package com.autonavi.gxdtaojin.function.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.view.GTEditTaskNoticeDialog;
import com.autonavi.gxdtaojin.function.Config.GTEditTaskNoticeTools;
import com.autonavi.gxdtaojin.model.CPEditTaskInfoModel;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.mapcontroller.utils.Singleton;
import com.umeng.analytics.MobclickAgent;

/**
 * 修编任务弹窗提示
 */
public class CPEditTaskNoticeManager {
    /**
     * Shared across calls; showNoticeDialog replaces it only when the caller's context differs
     * from the one it was built with.
     */
    private GTEditTaskNoticeDialog noticeDialog;
    /**
     * Creates the manager lazily on first get; the create parameter is ignored, and getInstance
     * passes null.
     */
    private static Singleton<CPEditTaskNoticeManager, Object> instanceHolder = new Singleton<CPEditTaskNoticeManager, Object>() {

        @Override
        public CPEditTaskNoticeManager create(Object params) {
            return new CPEditTaskNoticeManager();
        }
    };

    public static CPEditTaskNoticeManager getInstance() {
        return instanceHolder.get(null);
    }

    public interface OnTapEditNoticeDialogListener {

        public void onTapNoticeDialogRight();

        public void onTapNoticeDialogLeftBtn();
    }

    /**
     * One-shot: either button handler calls it once and then sets it back to null.
     */
    private OnTapEditNoticeDialogListener noticeDialogListener;

    /**
     * 检查修编任务情况，需要时弹出提示
     */
    public void handleEditTaskNotice(final Context context) {

        if (context == null) {
            return;
        }
        // Only an Activity context goes on, since a dialog needs an Activity window; any other
        // context returns before a request is made.
        if(!((context) instanceof Activity)){
            return;
        }

        // The network path runs only when the tools report that a request is needed; otherwise the
        // stored ids and tip text are reused.
        if (GTEditTaskNoticeTools.isNeedRequestEditTaskNotice()) {
            // 重新去请求修编任务情况
            requestEditTaskInfo(new AnyAsyncCallback<CPEditTaskInfoModel>() {

                @Override
                public void onRequestSuccess(CPEditTaskInfoModel response) {

                    // The id list is stored before the count check, so it is refreshed even when
                    // the count is zero.
                    if (response != null && response.isSuccess()) {
                        // 设置修编任务id
                        GTEditTaskNoticeTools.setEditTaskIdList(response.getUnfinishTaskIds());

                        // With a count of zero, no flag is set and no dialog is shown.
                        if (response.getUnfinishTaskNum() > 0) {
                            // 标志为已经请求过了
                            GTEditTaskNoticeTools.setEditTaskRequested();

                            if(GTEditTaskNoticeTools.isNeedShowEditTaskNotice()){
                                // 标志为本天已经弹出来了，设置的提示语，弹出dialog
                                GTEditTaskNoticeTools.setEditTaskShowed();
                                // Storing the tip lets the no-request branch show the same text on
                                // a later call.
                                GTEditTaskNoticeTools.setEditTaskNoticeTips(response.getTipText());

                                showNoticeDialog(context, response.getTipText());
                            }
                        }
                    }
                }

                // A failure changes no flags and shows nothing.
                @Override
                public void onRequestFailure(Throwable error) {
                }

            });

        }else {
            if(GTEditTaskNoticeTools.isNeedShowEditTaskNotice()){
                // 如果有未做的修编任务才显示
                if (GTEditTaskNoticeTools.getEditTaskIdList().size() == 0) {
                    // An empty stored id list means nothing is unfinished, so no flag is set and
                    // no dialog is shown.
                    return;
                }
                // 标志为本天已经弹出来了，弹出dialog
                GTEditTaskNoticeTools.setEditTaskShowed();
                showNoticeDialog(context, GTEditTaskNoticeTools.getkEditTaskNoticeTips());
            }
        }
    }

    /**
     * 请求修编任务数
     */
    public void requestEditTaskInfo(IAnyAsyncCallback callback) {

        // The response arrives through the callback on the network layer's schedule;
        // handleEditTaskNotice passes one typed for CPEditTaskInfoModel.
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);

        request.addParam("search_type", "0");
        request.setUrl(Urls.requestEditTaskNum);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, callback);
    }

    private void showNoticeDialog(final Context context, String noticeText) {

        // One dialog is reused while the context stays the same. It is built again for a new
        // context, and otherwise later calls only replace its text and listeners.
        if (noticeDialog == null || unwrapContext(noticeDialog.getContext()) != context) {
            noticeDialog = new GTEditTaskNoticeDialog(context);
        }
        // Text and both listeners are assigned on every call, even when the dialog is reused, so a
        // reused dialog never keeps the previous text or handlers.
        noticeDialog.mNoticeText = noticeText;
        noticeDialog.leftButtonClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The event value tells the buttons apart: "1" for the left button here and "2"
                // for the right.
                MobclickAgent.onEvent(context, "TJ40_MINING_EDITTASKNOTICE_CLICK", "1");

                noticeDialog.dismiss();

                // remindChecked holds the dialog's own checkbox state; when it is set, the tools
                // are told to suppress the notice.
                if (noticeDialog.remindChecked) {
                    GTEditTaskNoticeTools.setNotShowEditTaskNoticeToday();
                }

                if (noticeDialogListener != null) {
                    noticeDialogListener.onTapNoticeDialogLeftBtn();
                    noticeDialogListener = null;
                }
            }
        };
        noticeDialog.rightButtonClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(context, "TJ40_MINING_EDITTASKNOTICE_CLICK", "2");

                noticeDialog.dismiss();

                if (noticeDialog.remindChecked) {
                    GTEditTaskNoticeTools.setNotShowEditTaskNoticeToday();
                }

                if (noticeDialogListener != null) {
                    noticeDialogListener.onTapNoticeDialogRight();
                    noticeDialogListener = null;
                }
            }
        };

        // The dialog is queued under the key "EditTask" instead of being shown directly.
        CPCommonDialog.addToDialogQueue(noticeDialog, "EditTask");
    }

    public void setNoticeDialogListener(OnTapEditNoticeDialogListener mNoticeDialogListener) {

        this.noticeDialogListener = mNoticeDialogListener;
    }

    /**
     * Peels off ContextWrapper layers until an Activity or a non-wrapper is reached. For example,
     * a dialog's ContextThemeWrapper around an activity yields that activity, so the identity
     * check against the caller's context can match.
     */
    private static Context unwrapContext(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }
}
