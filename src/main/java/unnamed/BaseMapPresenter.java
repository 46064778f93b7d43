/*
 * Holds the collaborators a map presenter receives through setters: the controller, view config,
 * model and completion callback. It also lazily owns a MapManager helper and recreates it whenever
 * the helper is missing or destroyed.
 */
package unnamed;

import android.content.Context;

public abstract class BaseMapPresenter<R extends ViewModelBase> implements MvpView<R> {
    public final Context context;
    public RoadTaskController mapManager;
    public MapManager helper;
    public R repository;
    public MvpView.Callback2 callback;
    public ViewConfig currentView;

    public BaseMapPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setLayoutOptions(RoadTaskController mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setViewConfig(ViewConfig currentView) {
        this.currentView = currentView;
    }

    @Override
    public void setModel(R repository) {
        this.repository = repository;
    }

    @Override
    public void setCallback(MvpView.Callback2 callback) {
        this.callback = callback;
    }

    public void notifyCallback() {
        // The callback is optional; without one, completion is simply not reported.
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    public MapManager getOrCreateHelper() {
        if (helper == null || helper.isDestroyed()) {
            helper = new AsyncTaskManager(true);
        }
        return helper;
    }

    @Override
    public void onDestroy() {
        // If no helper exists yet, getOrCreateHelper first builds a fresh AsyncTaskManager, so
        // destroy is always called on a non-null helper.
        this.getOrCreateHelper().destroy();
    }

}
