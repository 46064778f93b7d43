package unnamed;

import androidx.annotation.NonNull;

/**
 * Loads the new-area task from the region detail endpoint at the best known position. Without a
 * position nothing is sent and the screen gets no callback.
 */
public class RegionDetailPresenterImpl implements RegionDetailContract.RegionDetailPresenter {

    public final RegionDetailContract.RegionDetailCallback callback;
    public final String taskId;
    public final RegionInfoFetcher fetcher = new RegionInfoFetcher();

    /** Run once, after the next successful load. */
    private Runnable pendingAction;

    public RegionDetailPresenterImpl(@NonNull RegionDetailContract.RegionDetailCallback callback, String taskId) {
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void refreshTaskInfo() {
        LocationInfo info = LocationSourceManager.getInstance().getBestLocation();
        if (info == null) {
            return;
        }
        callback.showLoading();
        fetcher.request(taskId, String.valueOf(info.longitude), String.valueOf(info.latitude),
                this::onLoaded, this::onFailed);
    }

    @Override
    public void runAfterCheck(Runnable action) {
        pendingAction = action;
        refreshTaskInfo();
    }

    private void onLoaded(RegionTaskResponse data) {
        callback.dismissLoading();
        if (data == null || data.areaInfo == null) {
            callback.onError(-1, "解析数据错误");
            return;
        }
        callback.onTaskInfoLoaded(data.areaInfo);
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    private void onFailed(int code, String msg) {
        callback.dismissLoading();
        callback.onError(code, msg);
    }
}
