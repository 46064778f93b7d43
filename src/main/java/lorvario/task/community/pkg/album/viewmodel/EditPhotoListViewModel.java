/*
 * Drives the photo-editing list for one order. After init supplies the order id and task type,
 * start loads the photos through LogicRouter, turns each entity into an ImageBundle and publishes
 * the list on the main thread. In editing status, taps toggle items in and out of
 * mSelectedBundles, and the confirm button's label shows the count. Confirming sends the selected
 * ids to an asynchronous delete action, and its callback runs start again to reload.
 */
package lorvario.task.community.pkg.album.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.workflow.Workflow;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.task.community.pkg.album.TypeDefine;
import lorvario.task.community.pkg.album.view.recyclerview.ImageBundle;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.Photo;

/**
 * 照片编辑页面的ViewModel
 */
public class EditPhotoListViewModel extends AlbumViewModel {

    /**
     * Both stay null until init is called; a null order id makes loading return null, which shows
     * the no-photo hint.
     */
    private String poiOrderId;
    private String taskType;


    public EditPhotoListViewModel(@NonNull Application application) {
        super(application);

        //-------- DataBinding数据的初始化 --------

        mConfirmButtonVisible.setValue(false);

        mEditButtonVisible.setValue(false);

        mConfirmButtonText.setValue("删除");

        mStatus = STATUS_NORMAL;

        // Loading starts as visible, so a spinner shows before the first result arrives.
        mLoadingVisible.setValue(true);

        mBackButtonState.setValue(true);

        mNoPhotoHintVisible.setValue(false);

        mSelectAllButtonVisible.setValue(false);
    }

    //开始
    public void start() {
        // postValue is used here because, unlike setValue, it may be called off the main thread.
        // The last step has to run on the main thread because handlePhotoList calls setValue.
        mLoadingVisible.postValue(true);
        new Workflow()
                //查询拍摄的照片
                .concurrent(unused -> loadPhotosStep(unused))
                //将value转成bundle
                .concurrent(obj -> convertPhotosStep(obj))
                //处理查询结果
                .runOnMainThread(obj -> onPhotoListLoaded(obj))
                .start();
    }

    //查询拍摄的照片
    private Object loadPhotosStep(Object unused) {
        return loadPhotos();
    }

    /**
     * Picks the fetch action from the task type and passes the order id as "order_id". It returns
     * null for a missing order id or a failed result, and throws for any other task type.
     */
    @Nullable
    private List<Object> loadPhotos() {
        //请求用户数据出错
        if (poiOrderId == null) {
            return null;
        }
        String action;
        if ("院内包".equals(taskType)) {
            action = "院内任务.院内包.院内单点.获取所有照片";
        } else if ("院内单点".equals(taskType)) {
            action = "院内任务.院内单点.获取所有照片";
        } else {
            throw new RuntimeException("未知的类型");
        }
        Map<String, Object> parameter = new HashMap<>(1);
        parameter.put("order_id", poiOrderId);
        LogicResult lr = LogicRouter.syncExecute(action, parameter);
        if (!lr.isSuccess()) {
            return null;
        }
        return (List<Object>) lr.getData();
    }


    //将value转成bundle
    private Object convertPhotosStep(Object obj) {
        return toImageBundles((List<Object>) obj);
    }

    /**
     * The delete result is not inspected; the list is always reloaded, so both success and failure
     * refresh from storage.
     */
    private void onDeleteFinished(LogicResult result) {
        mConfirmButtonVisible.postValue(false);
        start();
    }

    /**
     * A null input stays null. Each item's mode comes from the current status (1 while editing, 0
     * otherwise), so a reload during editing keeps items selectable. The label is set only when
     * the type's suspect check passes.
     */
    @Nullable
    private List<ImageBundle> toImageBundles(@Nullable List<Object> obj) {
        if (obj == null) {
            return null;
        }
        List<ImageBundle> bundles = new LinkedList<>();
        int mode = isEditing() ? 1 : 0;
        if ("院内包".equals(taskType)) {
            for (Object i : obj) {
                Photo photo = (Photo) i;
                ImageBundle ib = new ImageBundle(photo.getFilePath(), mode, photo.getId(), String.valueOf(photo.getNumber()), isPhotoSuspect(photo) ? "疑似无效" : null, photo.isSubmitted());
                bundles.add(ib);
            }
        } else if ("院内单点".equals(taskType)) {
            for (Object i : obj) {
                IndividualPhoto photo = (IndividualPhoto) i;
                ImageBundle ib = new ImageBundle(photo.getFilePath(), mode, photo.getId(), String.valueOf(photo.getNumber()), isIndividualPhotoSuspect(photo) ? "疑似无效" : null, photo.isSubmitted());
                bundles.add(ib);
            }
        } else {
            throw new RuntimeException("未知的类型");
        }
        return bundles;
    }

    //处理查询结果
    private Object onPhotoListLoaded(Object obj) {
        return handlePhotoList(obj);
    }

    /**
     * Treats a null list the same as an empty one. For example, after deleting every photo, the
     * reload returns an empty list, so the hint shows and editing ends.
     */
    private Object handlePhotoList(Object obj) {
        boolean isEmpty = obj == null || ((List) obj).isEmpty();
        mNoPhotoHintVisible.setValue(isEmpty);
        if (isEmpty) {
            cancelEdit();//当照片列表为空时，自动退出编辑模式
            // Needed because cancelEdit checks the previous mBundles value, which can still be
            // non-empty at this point and would show the edit button.
            mEditButtonVisible.setValue(false);
        } else if (isEditing()) {
            mEditButtonVisible.setValue(false);
        } else {
            mEditButtonVisible.setValue(true);
        }
        //刷新数据
        mBundles.setValue((List<Object>) obj);
        mLoadingVisible.setValue(false);
        return null;
    }

    /**
     * Must be called before start; otherwise loading returns null.
     */
    public void init(String orderId, @TypeDefine String type) {
        this.poiOrderId = orderId;
        this.taskType = type;
    }

    /**
     * The two entity types use different status codes for a suspect photo: 0 here and 1 for Photo.
     */
    private boolean isIndividualPhotoSuspect(IndividualPhoto photo) {
        return photo.getPhotoStatus() == 0;
    }

    private boolean isPhotoSuspect(Photo photo) {
        return photo.getPhotoStatus() == 1;
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
        applyModeToBundles(STATUS_NORMAL);
    }

    @Override
    public void onEditButtonClick() {
        super.onEditButtonClick();
        applyModeToBundles(STATUS_EDITING);
    }

    @Override
    public void onSelectAllButtonClick() {
        // Replaces any earlier picks with every bundle. For example, 3 bundles give a count of 3
        // and show the confirm button; an empty list gives 0 and keeps it hidden.
        mSelectedBundles.clear();
        mSelectedBundles.addAll(collectAllBundles());
        mConfirmButtonText.setValue("删除(" + mSelectedBundles.size() + ")");
        mConfirmButtonVisible.setValue(mSelectedBundles.size() != 0);
    }

    @Override
    public void onItemSelected(ImageBundle pb) {
        // Outside editing, taps change nothing, not even the label.
        if (!isEditing()) {//只有在编辑状态下才允许点击
            return;
        }
        // 1: 可选择, 2: 已选中
        switch (pb.getMode()) {
            case ImageBundle.MODE_WAIT_SELECT: {
                pb.setMode(ImageBundle.MODE_SELECTED);
                mSelectedBundles.add(pb);
            }
            break;
            case ImageBundle.MODE_SELECTED: {
                pb.setMode(ImageBundle.MODE_WAIT_SELECT);
                mSelectedBundles.remove(pb);
            }
            break;
        }
        // Items in any other mode leave the selection unchanged, but the label is still refreshed.
        // For example, selecting two items gives a count of 2.
        mConfirmButtonText.setValue("删除(" + mSelectedBundles.size() + ")");
        mConfirmButtonVisible.setValue(mSelectedBundles.size() != 0);
    }

    @Override
    public void onConfirmButtonClick() {
        mLoadingVisible.setValue(true);
        List<Long> photoIds = new LinkedList<>();
        // Ids are copied before the selection is cleared below, so clearing it does not affect the
        // request.
        for (ImageBundle bundle : mSelectedBundles) {
            photoIds.add(bundle.getUniqueKey());
        }

        List<Object> bundles = mBundles.getValue();
        if (bundles != null) {
            // When every item is selected, the delete empties the list, so select-all is hidden
            // ahead of the reload.
            if (mSelectedBundles.size() == bundles.size()) {
                mSelectAllButtonVisible.postValue(false);
            }
        }
        // Cleared before the asynchronous call, so the next selection starts empty.
        mSelectedBundles.clear();
        Map<String, Object> parameter = new HashMap<>(1);
        parameter.put("photoIDs", photoIds);
        String action;
        if ("院内包".equals(taskType)) {
            action = "院内任务.院内包.院内单点.删除指定照片";
        } else if ("院内单点".equals(taskType)) {
            action = "院内任务.院内单点.删除指定照片";
        } else {
            throw new RuntimeException("未知的类型");
        }
        LogicRouter.asynExecute(action, parameter, this::onDeleteFinished);
    }

    /**
     * Changes each ImageBundle in place to 1 for editing or 0 for normal, skipping other objects,
     * and does nothing when there is no list yet.
     */
    private void applyModeToBundles(@Status int status) {
        List<Object> bundles = mBundles.getValue();
        if (bundles == null) {
            return;
        }
        int itemMode = status == STATUS_EDITING ? 1 : 0;
        for (Object i : bundles) {
            if (i instanceof ImageBundle) {
                ((ImageBundle) i).setMode(itemMode);
            }
        }
    }

    /**
     * Also marks every returned bundle as selected, so the items and the selection agree. A null
     * list yields an empty result.
     */
    private List<ImageBundle> collectAllBundles() {
        List<ImageBundle> result = new LinkedList<>();
        List<Object> bundles = mBundles.getValue();
        if (null == bundles) {
            bundles = Collections.emptyList();
        }
        for (Object item : bundles) {
            if (item instanceof ImageBundle) {
                ImageBundle ib = (ImageBundle) item;
                ib.setMode(ImageBundle.MODE_SELECTED);
                result.add(ib);
            }
        }
        return result;
    }
}
