/*
 * Holds the album screen's state as LiveData flags (items present, loading, normal or selection
 * mode, submit enabled), together with a plain list of selected bundles and an int status.
 * enterSelectMode and reset switch between the two statuses and push matching flag values.
 * isSelecting reads status directly rather than any LiveData.
 */
package lorvario.task.aoi.pkg.album.viewmodel;

import android.app.Application;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alsavio.basic.modules.SingleLiveEvent;

import java.util.LinkedList;
import java.util.List;

import lorvario.task.aoi.pkg.album.view.recyclerview.ImageBundle;

public class AlbumViewModel extends AndroidViewModel {

    public MutableLiveData<List<Object>> items = new MutableLiveData<>();
    /**
     * This is a plain list, not LiveData, so changes to it notify no observer.
     */
    public LinkedList<ImageBundle> selectedBundles = new LinkedList<>();
    public MutableLiveData<Boolean> hasItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> normalMode = new MutableLiveData<>();

    public MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> selectionMode = new MutableLiveData<>();

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_SELECT = 1;

    /**
     * enterSelectMode and reset keep this in step with normalMode and selectionMode.
     */
    @Status
    public int status;

    /**
     * 状态定义
     */
    @IntDef({STATUS_NORMAL, STATUS_SELECT})
    public @interface Status {
    }

    public AlbumViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Object>> getItems() {
        return items;
    }

    public void refresh() {

    }

    public void onBundleClick(ImageBundle bundle) {

    }

    public void onSubmit() {
    }


    public void enterSelectMode() {

        status = STATUS_SELECT;
        // In selection mode hasItems is forced to false whatever the item list holds, and reset
        // recomputes it. setValue requires the main thread, so these methods must be called from
        // it.
        hasItems.setValue(false);
        normalMode.setValue(false);
        selectionMode.setValue(true);
    }

    /**
     * 重置当前ViewModel
     */
    public void reset() {

        status = STATUS_NORMAL;
        // For example, a list of three items sets hasItems to true, while a null or empty list
        // sets it to false.
        List<Object> items = getItems().getValue();
        if (items != null && !items.isEmpty()) {
            hasItems.setValue(true);
        } else {
            hasItems.setValue(false);
        }
        normalMode.setValue(true);
        isLoading.setValue(false);
        // Clearing the selection here does not touch the bundles' own modes, so each bundle keeps
        // whatever mode it was last given.
        selectedBundles.clear();
        selectionMode.setValue(false);
    }


    public LiveData<Boolean> getNormalMode() {
        return normalMode;
    }

    public LiveData<String> getToastMessage() {
        return toastMessage;
    }

    public LiveData<Boolean> getHasItems() {
        return hasItems;
    }

    public LiveData<Boolean> getLoading() {
        return isLoading;
    }

    public boolean isSelecting() {
        return status == STATUS_SELECT;
    }

    /**
     * Returns the list itself, so callers that add or remove entries change the ViewModel's
     * selection directly.
     */
    public LinkedList<ImageBundle> getSelectedBundles() {
        return selectedBundles;
    }

    public SingleLiveEvent<Boolean> getDismissEvent() {
        return dismissEvent;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<Boolean> getSelectionMode() {
        return selectionMode;
    }
}
