package unnamed;

import lorvario.task.region.detail.model.CPRegionTaskInfo;

/**
 * What the region task detail screen and its presenter say to each other.
 */
public interface RegionTaskContract {

    interface TaskPresenter {
        void loadTask();

        void claimTask();

        /** Gives the task back and removes its local records. */
        void releaseTask();

        /** Finishes the task so it goes to review. */
        void submitTask();
    }

    interface TaskView {
        void showLoading();

        void dismissLoading();

        void onTaskLoaded(CPRegionTaskInfo region);

        void onClaimSuccess(long endTime);

        void onClaimFailed(int code, String msg);

        void onReleaseSuccess();

        void onMessage(int code, String msg);

        void onError(int code, String msg);

        void onFatalError(int code, String msg);

        void showToast(String msg);

        void showSaveCompleteDialog();
    }
}
