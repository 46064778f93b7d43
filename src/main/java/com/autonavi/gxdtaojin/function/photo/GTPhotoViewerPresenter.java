/*
 * Drives a photo viewer screen. restoreState reads a GTPhotoViewIntentModel from a Bundle, pushes
 * its options and title to the view, then loads the photo list on the serial queue and shows it on
 * the main thread. The photoInfos field is shared state: loading replaces it with the data model's
 * own list, and deletePhoto and setPhotoInfo edit it in place. Delete and rotate are forwarded to
 * the data model's OperateListener. That listener is only picked up once a non-empty list has been
 * shown, so before then these actions change nothing outside this class.
 */
package com.autonavi.gxdtaojin.function.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.photo.PhotoViewContract.Presenter;
import com.autonavi.gxdtaojin.function.photo.PhotoViewContract.View2;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;

import java.io.Serializable;
import java.util.ArrayList;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

/**
 * Photo list and its actions for the viewer. Data loads on the serial queue and is shown on the
 * main thread. Rotation runs on the serial queue too.
 */
public class GTPhotoViewerPresenter extends CPMVPPresent<View2> implements Presenter {

    /**
     * The same key is written by createIntent and read by restoreState, so the extras Bundle of
     * the launching Intent can be passed straight to restoreState.
     */
    public static final String INTENT_KEY_MODEL = "photo_viewer_intent_key_model";

    public static final String WORKER_ID_ROTATE_IMAGE = "worker_id_rotate_image";
    public static final String WORKER_ID_LOAD_DATA = "worker_id_load_data";

    public GTPhotoViewIntentModel viewIntentModel;
    /**
     * Stays null until showPhotos sees a non-empty list. While it is null, rotateImage returns
     * early and deletePhoto only edits the local list.
     */
    public GTPVIDataModel.OperateListener operateListener;
    public ArrayList<GTPhotoInfoModel> photoInfos = new ArrayList<>();

    /**
     * A null option model leaves the view's enabled states untouched. A null data model skips both
     * the title and loading.
     */
    private void applyModels(GTPVIOptionModel optionModel, GTPVIDataModel dataModel, View2 view) {
        if (optionModel != null) {
            view.setRotateEnabled(optionModel.isHasRotate());
            view.setDeleteEnabled(optionModel.isHasDelete());
        }
        if (dataModel != null) {
            view.setTitle(dataModel.getTitle());
            // Reading the data model's photos, which for the shot list model queries the photo
            // store, runs off the main thread. The view is passed along so the result can be shown
            // on it later.
            ThreadDispatcher.defaultDispatcher().runOnSerialQueue(() -> this.loadPhotos(dataModel, view));
        }
    }

    /**
     * After a deletion, the same index now holds the following photo. For example, with three
     * photos, deleting index 1 leaves two, and index 1 then shows what was index 2.
     */
    private void showPhotosAt(int deletedIndex, View2 view) {
        view.setPhotoInfos(photoInfos);
        view.showCurrentIndex(deletedIndex);
    }

    public static void showRotatingMessage(View2 view) {
        view.showMessage("正在旋转图片...", false);
    }

    public static void showRotateFailedMessage(View2 view) {
        view.showMessage("图片旋转失败", true);
    }

    public static void applyRotateResult(boolean result, View2 view) {
        view.showRotateResult(result);
    }

    /**
     * Runs on the serial queue, so onRotate may do blocking file work, and every view update goes
     * back through submitAction. The progress message is sent with false, so the loading state is
     * kept. dismissLoading then ends it, a failure message is queued only when onRotate returns
     * false, and showRotateResult gets the result last.
     */
    private void rotateImage(int currentIndex, float angle) {
        if (operateListener == null) {
            return;
        }
        submitAction(GTPhotoViewerPresenter::showRotatingMessage);
        boolean result = operateListener.onRotate(currentIndex, angle);
        submitAction(View2::dismissLoading);
        if (!result) {
            submitAction(GTPhotoViewerPresenter::showRotateFailedMessage);
        }
        submitAction(view2 -> applyRotateResult(result, view2));
    }

    public static Intent createIntent(Context context, GTPhotoViewIntentModel intentModel) {
        Intent intent = new Intent(context, GTPhotoViewerActivity.class);
        intent.putExtra(INTENT_KEY_MODEL, intentModel);
        return intent;
    }

    @Override
    public void deletePhoto(int currentIndex) {
        // Only an index below the size is removed here, and the listener then gets the same index
        // either way. A listener that removes the same position from its own parallel list, as the
        // shot list model does, stays aligned with photoInfos.
        if (currentIndex < photoInfos.size()) {
            photoInfos.remove(currentIndex);
            submitAction(view2 -> this.showPhotosAt(currentIndex, view2));
        }
        if (operateListener != null) {
            operateListener.onDelete(currentIndex);
        }
    }

    @Nullable
    @Override
    public GTPhotoInfoModel getPhotoInfo(int index) {
        // Any index at or past the current size gives null.
        if (index < photoInfos.size()) {
            return photoInfos.get(index);
        }
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // 缓存intent
        Serializable intentModelSerializable = savedInstanceState.getSerializable(INTENT_KEY_MODEL);
        // The cast assumes the stored value is a GTPhotoViewIntentModel, and it is read right
        // away, so the key must be present in the Bundle.
        viewIntentModel = (GTPhotoViewIntentModel) intentModelSerializable;
        // 数据分解
        GTPVIOptionModel optionModel = viewIntentModel.getOptionModel();
        GTPVIDataModel dataModel = viewIntentModel.getDataModel();
        // 更新View
        submitAction(view -> applyModels(optionModel, dataModel, view));
    }

    @Override
    public void onFinish(Context context, int currentIndex) {
        // Without a listener, finishing reports nothing back.
        if (operateListener != null) {
            operateListener.onFinish(context, currentIndex);
        }
    }

    @Override
    public void setPhotoInfo(int index, GTPhotoInfoModel item) {
        // Replaces an entry only for a non-null item and an index in [0, size); any other call is
        // ignored without notice.
        if (item != null && index >= 0 && index < photoInfos.size()) {
            photoInfos.set(index, item);
        }
    }

    private void loadPhotos(GTPVIDataModel dataModel, View2 view) {
        // The data model's returned list is assigned directly, so later removals and replacements
        // here act on the list the model itself holds.
        photoInfos = dataModel.getPhotoInfos();
        if (photoInfos == null) {
            // A null list shows the empty state and leaves operateListener unset.
            ThreadDispatcher.defaultDispatcher().runOnMainThread(view::showEmpty);
            return;
        }
        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> this.showPhotos(view, dataModel));
    }

    private void showPhotos(View2 view, GTPVIDataModel dataModel) {
        // An empty list also shows the empty state and takes no listener, so delete and rotate
        // stay local-only.
        if (photoInfos.size() <= 0) {
            view.showEmpty();
            return;
        }
        operateListener = dataModel.getOperateListener();
        view.setPhotoInfos(photoInfos);
        // Opens at the data model's chosen index, which need not be 0.
        view.showCurrentIndex(dataModel.getCurrentIndex());
    }

    @Override
    public void rotatePhoto(int currentIndex, float angle) {
        // Hands the rotation to the same serial queue used for loading, so this call returns at
        // once and the file work stays off the calling thread.
        ThreadDispatcher.defaultDispatcher().runOnSerialQueue(() -> this.rotateImage(currentIndex, angle));
    }
}
