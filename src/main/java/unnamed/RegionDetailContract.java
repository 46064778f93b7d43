package unnamed;

import lorvario.task.region.detail.model.CPRegionTaskInfo;

/**
 * What the new-area detail screen and its presenter say to each other.
 */
public interface RegionDetailContract {

    interface RegionDetailPresenter {
        /** Loads the task again; the result arrives in onTaskInfoLoaded. */
        void refreshTaskInfo();

        /** Reloads the task after a passed claim check and runs action once it has arrived. */
        void runAfterCheck(Runnable action);
    }

    interface RegionDetailCallback {
        void showLoading();

        void dismissLoading();

        void onTaskInfoLoaded(CPRegionTaskInfo response);

        void onError(int errorCode, String msg);

        void showToastMessage(String msg);
    }
}
