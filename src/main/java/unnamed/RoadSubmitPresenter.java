/*
 * Submits road tasks one at a time and relays GTRoadSubmitManager events to a view. The
 * constructor registers this object as a process listener, and unregister removes it. submit sets
 * isSubmitting, and the success, failure, cancel, mobile-network suspension and all-roads-done
 * callbacks clear it. Each callback that updates the view posts that work to the main thread, and
 * the view is checked for null there.
 */
package unnamed;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitFaildReasonModel;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitResult;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitProcessListener;
import com.autonavi.gxdtaojin.taskconfig.TaskSubmitPresenter;

import java.util.List;
import java.util.Set;

/**
 * 道路任务提交Presenter
 */
public class RoadSubmitPresenter implements IGTRoadSubmitProcessListener {

    public final TaskSubmitPresenter.TaskSubmitListener view;

    public boolean isSubmitting = false;

    public RoadSubmitPresenter(TaskSubmitPresenter.TaskSubmitListener view) {
        this.view = view;
        GTRoadSubmitManager.instance().addSubmitProcessListener(this);
    }

    public void unregister() {
        GTRoadSubmitManager.instance().removeSubmitProcessListener(this);
    }

    public void submit(String taskId) {
        // Refuses a second submit until a terminal callback clears the flag, and refuses any
        // submit while road-pack submission is running.
        if (isSubmitting) {
            ToastUtils.show("仅支持逐条提交任务，请在上一条任务完成后再提交");
            return;
        }
        if (GTRoadpackSubmitManager.instance().isSubmitting()) {
            ToastUtils.show("请将道路包任务提交完成后再提交道路任务");
            return;
        }
        // Queues only the text before the first underscore, so "123_4" queues "123"; an id with no
        // underscore is queued whole.
        String batchTaskId = taskId.split("_")[0];
        GTRoadSubmitManager.instance().pushRoadToSubmitQueue(batchTaskId, true);
        isSubmitting = true;
    }

    @Override
    public void onPhotoSubmitSuccess(PoiRoadTaskInfo taskInfo, PoiRoadDetailInfo detailInfo, final double progress) {
        // The view update is posted to the main thread instead of running on the callback's own
        // thread.
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateProgress(taskInfo, progress);
            }
        });
    }

    private void updateProgress(PoiRoadTaskInfo road, double progress) {
        if (view != null) {
            view.onProgress(road.getmTaskId(), (float) progress);
        }
    }

    @Override
    public void onRoadDidCancel(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> failed) {
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
            notifyCancelled(road);
            }
        });
        // The flag is cleared at once on the calling thread, before the posted view update has
        // run.
        isSubmitting = false;
    }

    private void notifyCancelled(PoiRoadTaskInfo road) {
        if (view != null) {
            view.onSubmitFailed(road.getmTaskId(), "任务取消");
        }
    }

    @Override
    public void onRoadDidSubmitFailed(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> failed) {
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyFailed(failed, road);
            }
        });
        isSubmitting = false;
    }

    private void notifyFailed(Set<GTRoadSubmitFailedResult> failed, PoiRoadTaskInfo roadTaskInfo) {
        if (view != null) {
            String failedMessage = new RoadSubmitFaildReasonModel.Biulder()
                    .errors(failed)
                    .build()
                    .getReason();
            view.onSubmitFailed(roadTaskInfo.getmTaskId(), failedMessage);
        }
    }

    @Override
    public void onRoadDidSubmitSuccess(PoiRoadTaskInfo road) {
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyCompleted(road);
            }
        });
        isSubmitting = false;
    }

    private void notifyCompleted(PoiRoadTaskInfo road) {
        if (view != null) {
            view.onSubmitSuccess(road.getmTaskId());
        }
    }

    @Override
    public void onTaskSuspendedForMobileNetwork() {
        // Suspension for a mobile network clears the flag without any view update, so a new submit
        // is accepted.
        isSubmitting = false;
    }

    @Override
    public void onStateUpdate(final String taskId, GTRoadpackSubmitStatus status) {
        // Only the WAITING state reaches the view; all other states are ignored.
        if (status == GTRoadpackSubmitStatus.WAITING) {
            ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    notifyWaiting(taskId);
                }
            });
        }
    }

    private void notifyWaiting(String taskId) {
        if (view != null) {
            // A fixed progress of 0.01 marks the task as queued and waiting.
            view.onProgress(taskId, 0.01f);
        }

    }

    @Override
    public void onAllRoadsDidSubmit(List<GTRoadSubmitResult> resultList) {
        // Clears the flag again once the whole queue is done, even if a per-road callback already
        // cleared it.
        isSubmitting = false;
    }
}
