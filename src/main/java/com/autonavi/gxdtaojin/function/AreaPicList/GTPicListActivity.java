/*
 * Abstract picture-list screen that joins a data source, an event handler and a container view,
 * with subclasses supplying each of them through the create methods. onCreate fixes the order: it
 * reads the shape_road extra, builds the model and fills its task fields, builds the category
 * handlers, builds the controller, then builds the presenter and links it to both. It then shows a
 * progress dialog and starts a PicListLoader thread that runs the model's initData away from the
 * UI. The result is posted back through messageHandler so the presenter can pull the loaded data.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.io.Serializable;
import java.util.ArrayList;

import com.autonavi.floor.android.ui.statusbar.StatusBarUtils;
import unnamed.ToastUtils;

public abstract class GTPicListActivity extends CPBaseActivity {

    public Serializable shapeRoad;
    public static final String ADD_ROAD_EXTRA = "add_road";
    private static final int REQUEST_CODE = 10001;
    /**
     * Category handlers handed to the data source; initSteps fills it once per onCreate, so it
     * holds one or two entries.
     */
    private ArrayList<GTAbstractAreaListCategoryHandler> stepList = new ArrayList<>();
    public GTAbstractPicListEventHandler picController;

    /**
     * Always registers the all-category handler, and adds the image-disappear handler only when
     * the subclass reports a failed submit.
     */
    private void initSteps() {
        GTCategoryAllHandler localStep = new GTCategoryAllHandler(this);
        GTCategoryImgDisappearHandler submitFailedStep = new GTCategoryImgDisappearHandler(this);
        stepList.add(localStep);
        if (isSubmitFailed()) {
            stepList.add(submitFailedStep);
        }
    }

    public GTAbstractPicListDataSource picModel;
    public GTPicListContainerView presenter;

    public abstract void createPresenter();

    public abstract void createModel();

    public abstract void createSteps();

    public abstract boolean isEditTask2();

    public abstract boolean isStreetGate2();

    public abstract boolean isSubmitFailed();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_list_layout);
        StatusBarUtils.setLightStatusBar(this);

        // Assignment inside the test: with no shape_road extra the screen closes at once, and none
        // of the model, controller or presenter below is created.
        if ((shapeRoad = getIntent().getSerializableExtra("shape_road")) == null) {
            finish();
            return;
        }
        createModel();
        String taskId = getIntent().getStringExtra("mTaskId");
        boolean isAddRoad = getIntent().getBooleanExtra(ADD_ROAD_EXTRA, false);

        // These writes must follow createModel, because picModel stays null until the subclass
        // assigns it.
        picModel.isAddedRoad = isAddRoad;
        picModel.taskInfo = shapeRoad;
        picModel.taskId = taskId;

        initSteps();
        picModel.dataHandlerArray = stepList;

        createSteps();

        picModel.setDataHandlerArray(stepList);

        createPresenter();
        presenter.dataSource = picModel;
        presenter.eventHandler = picController;
        // Back link so the event handler can reply to the same presenter that forwards events to
        // it.
        picController.responseEventHandler = presenter;
        presenter.onCreate();

        // Started last so that presenter and picModel are fully wired before onLoaded can call
        // getResultFromDatasource.
        new PicListLoader().execute();

    }

    /**
     * Background loader: run calls loadPics on its own thread and posts onLoaded to
     * messageHandler. The no-argument form shows the loading dialog.
     */
    public class PicListLoader extends Thread {

        private boolean showLoading = true;

        public PicListLoader() {
            this(true, true);
        }

        public PicListLoader(boolean sync, boolean showLoading) {
            this.showLoading = showLoading;
        }

        /**
         * Any Exception thrown by initData is swallowed and turned into false, which onLoaded
         * reports as a toast.
         */
        public boolean loadPics() {
            try {
                picModel.initData();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * The dialog is shown before the thread starts, so it is already visible when onLoaded
         * dismisses it.
         */
        public void execute() {

            showProgress();

            this.start();
        }

        /**
         * Runs through messageHandler after loading. It dismisses the dialog and clears its cancel
         * listener first, so a failed load still closes the dialog before the toast, and only a
         * successful load refreshes the presenter.
         */
        public void onLoaded(boolean result) {

            if (showLoading) {
                dismissDialog();
                loadingDialog.setOnCancelListener(null);
            }

            if (!result) {
                ToastUtils.show("数据加载异常");
                return;
            }
            presenter.getResultFromDatasource();
        }

        public void showProgress() {
            if (showLoading) {
                // The cancel listener does nothing, so cancelling the dialog leaves the loader
                // thread running to completion.
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                showLoading(getString(R.string.poi_get_nearby_task));
            }
        }

        @Override
        public void run() {
            final boolean loaded = loadPics();
            // The result is captured as a final local on the loader thread and handed to
            // messageHandler, so onLoaded and its UI calls run there instead of on this thread.
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(loaded);
                }
            });
        }
    }

}
