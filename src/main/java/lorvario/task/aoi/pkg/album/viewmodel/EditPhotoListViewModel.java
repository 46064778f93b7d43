/*
 * Keeps the photo list for one task type: it loads the photos through the logic router, turns them
 * into ImageBundle items and deletes the selected ones. initParams must run first, because type
 * picks both the action name used by requestPhotoList and refresh and the entity class that
 * buildBundles casts each record to; any other type throws a RuntimeException. loadPhotos feeds
 * requestPhotoList into buildBundles and publishes the result into items. refresh sends the ids in
 * selectedBundles to a delete action, and its callback calls loadPhotos again. Bundle modes in
 * items are switched all at once by setModeForAll and one at a time by onBundleClick.
 */
package lorvario.task.aoi.pkg.album.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinefen.thread.workflow.Workflow;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.album.TypeDefine;
import lorvario.task.aoi.pkg.album.view.recyclerview.ImageBundle;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.CommunityEntity;
import com.prinefen.router.logic.LogicRouter;
import unnamed.PhotoEntity;
import com.prinefen.router.logic.LogicResult;

public class EditPhotoListViewModel extends AlbumViewModel {

    /**
     * Set only by initParams. parentId and orderId become parameters of the list and delete
     * actions, and requestPhotoList returns null when both are null.
     */
    public String parentId;
    public String orderId;
    public String type;
    public String latitude;
    public String longitude;
    /**
     * photoType and floorName are sent only for the fine-indoor type. A photoType of 5 also adds
     * the shop id to the delete request.
     */
    public int photoType;
    public String floorName;
    /**
     * When false, loadPhotos sets hasItems to false whatever the list holds.
     */
    public boolean editable;

    /**
     * Starts in normal mode with no items and nothing selected. toastMessage starts as the bare
     * delete label, which onBundleClick and onSubmit later extend with a count in brackets.
     */
    public EditPhotoListViewModel(@NonNull Application application) {
        super(application);
        isLoading.setValue(false);
        hasItems.setValue(false);

        toastMessage.setValue("删除");

        // Normal mode.
        status = STATUS_NORMAL;
        dismissEvent.setValue(true);
        normalMode.setValue(true);
        submitEnabled.setValue(false);

        this.selectionMode.setValue(false);
    }

    /**
     * Bundle modes: 0 normal, 1 selectable but unchecked, 2 checked.
     */
    @Nullable
    public final List<ImageBundle> buildBundles(@Nullable List<Object> orders) {
        // A null list yields null, so loadPhotos treats a failed request as empty. Each element is
        // cast to the entity class for the current type, so an element of another class throws
        // ClassCastException.
        if (orders == null) {
            return null;
        }

        List<ImageBundle> list = new LinkedList<>();
        // Read once, so every new bundle starts in mode 1 while selecting and in mode 0 otherwise,
        // never in mode 2.
        boolean selectMode = isSelecting();

        // Each branch fills the same ImageBundle fields from its entity: file path, starting mode,
        // a unique key, the number as text, an optional warning label from the matching
        // isSuspicious check, and a submitted flag.
        if ("区域包".equals(type)) {
            for (Photo order : (List<Photo>) (List<?>) orders) {
                list.add(new ImageBundle(
                        order.getFilePath(),
                        selectMode ? 1 : 0,
                        order.getRowId(),
                        String.valueOf(order.getNumber()),
                        isSuspiciousPhoto(order) ? "疑似无效" : null,
                        order.isSubmitted()));
            }

        } else if ("区域单点".equals(type)) {
            for (IndividualPhoto photo : (List<IndividualPhoto>) (List<?>) orders) {
                list.add(new ImageBundle(
                        photo.getFilePath(),
                        selectMode ? 1 : 0,
                        photo.getId(),
                        String.valueOf(photo.getNumber()),
                        isSuspiciousIndoor(photo) ? "疑似无效" : null,
                        photo.isSubmitted()));
            }

        } else if ("区域新包".equals(type)
                || "区域新包_轨迹".equals(type)
                || "区域新包_任务记录".equals(type)) {
            // All three new-package type keys share this branch. isSuspiciousNew returns false, so
            // these bundles never carry the warning label.
            for (PhotoEntity photo : (List<PhotoEntity>) (List<?>) orders) {
                list.add(new ImageBundle(
                        photo.getFilePath(),
                        selectMode ? 1 : 0,
                        photo.getRowId(),
                        String.valueOf(photo.getNumber()),
                        isSuspiciousNew(photo) ? "疑似无效" : null,
                        photo.isSubmitted()));
            }

        } else if ("精细化室内".equals(type)) {
            // Never attaches the suspicious label.
            for (FineIndoorPhoto photo : (List<FineIndoorPhoto>) (List<?>) orders) {
                list.add(new ImageBundle(
                        photo.getFilePath(),
                        selectMode ? 1 : 0,
                        photo.getId(),
                        String.valueOf(photo.getNumber()),
                        null,
                        photo.isSubmitted()));
            }

        } else if ("配置任务".equals(type)) {
            // The label is the 1-based list position, not a stored number, so the first entry
            // shows "1". The last flag is true only once the photo is uploaded.
            for (int j = 0; j < orders.size(); j++) {
                CommunityEntity order = (CommunityEntity) orders.get(j);
                list.add(new ImageBundle(
                        order.getFilePath(),
                        selectMode ? 1 : 0,
                        order.getPrimaryKey(),
                        String.valueOf(j + 1),
                        null,
                        !TextUtils.isEmpty(order.getOssPath())
                        ));
            }

        } else {
            // Reached when type is null or is not one of the seven keys, including when initParams
            // has not run.
            throw new RuntimeException("未知的类型");
        }

        return list;
    }

    /**
     * IndividualPhoto records are flagged at status 0, whereas isSuspiciousPhoto flags Photo
     * records at status 1.
     */
    public final boolean isSuspiciousIndoor(IndividualPhoto photo) {
        return photo.getPhotoStatus() == 0;
    }

    /**
     * Always false, so no PhotoEntity bundle gets the warning label.
     */
    public final boolean isSuspiciousNew(PhotoEntity photo) {
        return false;
    }

    public final boolean isSuspiciousPhoto(Photo photo) {
        return photo.getPhotoStatus() == 1;
    }

    /**
     * childId is stored as orderId. type must be one of the keys handled by buildBundles,
     * requestPhotoList and refresh, or those methods throw.
     */
    public void initParams(String parentId,
                           String childId,
                           @TypeDefine
                           String type,
                           String latitude,
                           String longitude,
                           int photoType,
                           String floorName,
                           boolean editable) {
        this.parentId = parentId;
        this.orderId = childId;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.photoType = photoType;
        this.floorName = floorName;
        this.editable = editable;
    }

    @Nullable
    public final List<Object> requestPhotoList() {
        // Skips the router only when both ids are null; one non-null id is enough to build the
        // request.
        if (orderId == null && parentId == null) {
            return null;
        }

        // The capacity of 1 is only a hint; the fine-indoor branch puts four entries and the map
        // grows.
        Map<String, Object> params = new HashMap<>(1);

        String actionName;
        if ("区域包".equals(type)) {
            params.put("order_id", orderId);
            actionName = "区域任务.区域包.区域单点.获取所有照片";
        } else if ("区域单点".equals(type)) {
            params.put("order_id", orderId);
            actionName = "区域任务.区域单点.获取所有照片";
        } else if ("区域新包".equals(type)) {
            params.put("order_id", orderId);
            actionName = "区域包任务.区域单点.获取所有照片";
        } else if ("区域新包_轨迹".equals(type)) {
            // Calls the same action as the plain new-package type but adds the coordinates given
            // to initParams.
            params.put("order_id", orderId);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            actionName = "区域包任务.区域单点.获取所有照片";
        } else if ("区域新包_任务记录".equals(type)) {
            // The only new-package variant keyed by parentId, and it uses a package-level action.
            params.put("pkg_order_id", parentId);
            actionName = "区域包任务.获取所有照片";
        } else if ("精细化室内".equals(type)) {
            params.put("zhudian_id", parentId);
            params.put("shop_id", orderId);
            params.put("floor_name", floorName);
            params.put("photo_type", photoType);
            actionName = "精细化室内.获取所有照片";
        } else if ("配置任务".equals(type)) {
            // parentId is sent as the task id and orderId as the field name.
            params.put("taskId", parentId);
            params.put("fieldName", orderId);
            actionName = "配置任务.获取所有照片";
        } else {
            throw new RuntimeException("未知的类型");
        }

        // The synchronous result data is cast to a list. A failed result yields null, which
        // buildBundles passes through and loadPhotos treats as empty.
        LogicResult result = LogicRouter.syncExecute(actionName, params);
        if (result.isSuccess()) {
            return (List<Object>) result.getData();
        }
        return null;
    }

    public void loadPhotos() {
        // Show loading popup.
        dismissEvent.postValue(true);

        // Each step's return value is the next step's input: the raw list from requestPhotoList
        // goes to buildBundles, and the bundles, or null, reach the addMain step.
        new Workflow()
                .thenConcurrent(input -> this.requestPhotoList())
                .thenConcurrent(input -> this.buildBundles((List<Object>) input))
                .addMain(list -> {
                    // Null and empty are handled alike. submitEnabled is true only when there are
                    // no photos. hasItems is true only for a non-empty list, outside selection
                    // mode, on an editable screen; for example, three photos while selecting give
                    // false for both.
                    boolean isEmpty = list == null || ((List<Object>) list).isEmpty();
                    submitEnabled.setValue(isEmpty);
                    if (isEmpty) {
                        // reset switches the items still held back to normal mode before the empty
                        // list replaces them.
                        reset();
                        hasItems.setValue(false);
                    } else if (isSelecting()) {
                        hasItems.setValue(false);
                    } else {
                        hasItems.setValue(true);
                    }

                    if (!editable) {
                        hasItems.setValue(false);
                    }

                    // items is replaced even when list is null, so observers may receive null.
                    items.setValue((List<Object>) list);

                    dismissEvent.setValue(false);
                    return null;
                }).start();
    }

    /**
     * Reset status, turn to normal mode.
     */
    @Override
    public void reset() {
        // The mode change applies only to the items held now; bundles built later take their mode
        // from isSelecting in buildBundles.
        super.reset();
        setModeForAll(STATUS_NORMAL);
    }

    @Override
    public void refresh() {
        // Show loading popup.
        dismissEvent.setValue(true);

        // The unique keys of the selected bundles become the photo ids for the type's delete
        // action; the list is reloaded only in the callback.
        List<Long> photoIDs = new LinkedList<>();
        // Get selected photo ids.
        for (ImageBundle bundle : selectedBundles) {
            photoIDs.add(bundle.getUniqueKey());
        }

        List<Object> orders = items.getValue();
        // Selection mode is turned off when the selection covers the whole list, compared by
        // count.
        if (orders != null && selectedBundles.size() == orders.size()) {
            selectionMode.postValue(false);
        }

        // Cleared before the request is sent; the ids already copied into photoIDs are not
        // affected by later clicks.
        selectedBundles.clear();
        Map<String, Object> params = new HashMap<>(1);
        String actionName;
        if ("区域包".equals(type)) {
            actionName = "区域任务.区域包.区域单点.删除指定照片";
        } else if ("区域单点".equals(type)) {
            actionName = "区域任务.区域单点.删除指定照片";
        } else if ("区域新包".equals(type)
                || "区域新包_轨迹".equals(type)
                || "区域新包_任务记录".equals(type)) {
            actionName = "区域包任务.区域单点.删除指定照片";
        } else if ("精细化室内".equals(type)) {
            // Only photo type 5 adds the shop id to the fine-indoor delete request.
            if (photoType == 5) {
                params.put("shopId", orderId);
            }
            actionName = "精细化室内.删除指定照片";
        } else if ("配置任务".equals(type)) {
            actionName = "配置任务.删除指定照片";
        } else {
            throw new RuntimeException("未知的类型");
        }

        params.put("photoIDs", photoIDs);

        // The result is not inspected; onDeleteFinished reloads the list whether the delete
        // succeeded or failed.
        LogicRouter.asynExecute(actionName, params, this::onDeleteFinished);
    }

    /**
     * Clears isLoading, which onBundleClick and onSubmit set to whether anything is selected, then
     * reloads from the router.
     */
    private void onDeleteFinished(LogicResult result) {
        isLoading.postValue(false);
        loadPhotos();
    }

    @Override
    public void enterSelectMode() {
        super.enterSelectMode();
        // Moves every current bundle to mode 1 so that onBundleClick can toggle it.
        setModeForAll(STATUS_SELECT);
    }

    @Override
    public void onBundleClick(ImageBundle bundle) {
        // Clicks do nothing outside selection mode.
        if (!isSelecting()) {
            return;
        }

        // Toggle between unchecked (1) and checked (2).
        switch (bundle.getMode()) {
            case ImageBundle.MODE_WAIT_SELECT:
                bundle.setMode(ImageBundle.MODE_SELECTED);
                selectedBundles.add(bundle);
                break;
            case ImageBundle.MODE_SELECTED:
                bundle.setMode(ImageBundle.MODE_WAIT_SELECT);
                selectedBundles.remove(bundle);
                break;
            default:
                break;
        }
        // The count follows the delete label; for example, two checked bundles give the label with
        // (2). isLoading stays true while at least one bundle is checked.
        toastMessage.setValue("删除(" + selectedBundles.size() + ")");
        isLoading.setValue(selectedBundles.size() != 0);
    }

    @Override
    public void onSubmit() {
        // Selects everything: getSelectedBundles2 marks every bundle in items as checked, and
        // selectedBundles is rebuilt from it so no bundle is held twice.
        selectedBundles.clear();
        selectedBundles.addAll(getSelectedBundles2());
        toastMessage.setValue("删除(" + selectedBundles.size() + ")");
        isLoading.setValue(selectedBundles.size() != 0);
    }

    /**
     * Set mode for all photo elements.
     *
     * @param mode Select mode or normal mode.
     */
    public final void setModeForAll(@Status int mode) {
        // Only mode 1 is kept. Any other value, including 2, becomes normal mode 0, so this method
        // never checks bundles.
        int newMode = mode == 1
                ? 1
                : 0;

        List<Object> orders = items.getValue();
        if (orders == null) {
            return;
        }

        for (Object obj : orders) {
            // Entries in items that are not bundles are skipped.
            if (!(obj instanceof ImageBundle)) {
                continue;
            }

            ((ImageBundle) obj).setMode(newMode);
        }
    }

    /**
     * Does not filter by current mode. It sets every ImageBundle in items to MODE_SELECTED and
     * returns them all, or returns an empty list when items holds null.
     */
    public final List<ImageBundle> getSelectedBundles2() {
        List<ImageBundle> list = new LinkedList<>();
        List<Object> bundleList = items.getValue() != null
                ? items.getValue()
                : Collections.emptyList();
        for (Object obj : bundleList) {
            if (obj instanceof ImageBundle) {
                ImageBundle image = (ImageBundle) obj;
                image.setMode(ImageBundle.MODE_SELECTED);
                list.add(image);
            }
        }
        return list;
    }
}
