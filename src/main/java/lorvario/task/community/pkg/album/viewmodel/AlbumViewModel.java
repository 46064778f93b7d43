/*
 * Holds the album screen's state: whether the list is in normal or editing status, the photo list,
 * the currently selected images, and a set of LiveData flags that views bind to for buttons,
 * loading and the empty hint. cancelEdit and onEditButtonClick move between the two statuses and
 * update those flags together. The accessor methods hand views read-only LiveData views of the
 * same fields.
 */
package lorvario.task.community.pkg.album.viewmodel;

import android.app.Application;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.floor.android.extention.SingleLiveEvent;

import java.util.LinkedList;
import java.util.List;

import lorvario.task.community.pkg.album.view.recyclerview.ImageBundle;

public class AlbumViewModel extends AndroidViewModel {
  /**
   * Limits mStatus to STATUS_NORMAL or STATUS_EDITING, so lint can flag other ints assigned to it.
   */
  @IntDef({STATUS_NORMAL, STATUS_EDITING})
  public @interface Status {
  }

  public static final int STATUS_NORMAL = 0;

  public static final int STATUS_EDITING = 1;

  @Status
  public int mStatus;

  public MutableLiveData<List<Object>> mBundles = new MutableLiveData<>();

  /**
   * Selected images, in the order they were picked; it is cleared whenever editing is cancelled.
   */
  public LinkedList<ImageBundle> mSelectedBundles = new LinkedList<>();

  // -------- ViewDataBinding 数据 -------

  public MutableLiveData<Boolean> mEditButtonVisible = new MutableLiveData<>();

  public MutableLiveData<Boolean> mConfirmButtonVisible = new MutableLiveData<>();

  public MutableLiveData<String> mConfirmButtonText = new MutableLiveData<>();

  /**
   * A SingleLiveEvent rather than a plain MutableLiveData, so a loading change is handed out as an
   * event instead of being replayed as lasting state.
   */
  public SingleLiveEvent<Boolean> mLoadingVisible = new SingleLiveEvent<>();

  public MutableLiveData<Boolean> mBackButtonState = new MutableLiveData<>();

  public MutableLiveData<Boolean> mNoPhotoHintVisible = new MutableLiveData<>();

  public MutableLiveData<Boolean> mSelectAllButtonVisible = new MutableLiveData<>();

  public AlbumViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Returns to normal status. The edit button is shown only when the photo list is non-null and
   * has at least one item; the back button is re-enabled and the selection is emptied.
   */
  public void cancelEdit() {
    mStatus = STATUS_NORMAL;
    List<Object> bundles = mBundles.getValue();
    if (bundles == null || bundles.isEmpty()) {
      mEditButtonVisible.setValue(false);
    } else {
      mEditButtonVisible.setValue(true);
    }
    mBackButtonState.setValue(true);
    mConfirmButtonVisible.setValue(false);
    mSelectedBundles.clear();
    mSelectAllButtonVisible.setValue(false);
  }

  public boolean isEditing() {
    return mStatus == STATUS_EDITING;
  }

  /**
   * Enters editing status: the edit button is hidden, the back-button state is set to false and
   * select-all is offered.
   */
  public void onEditButtonClick() {
    mStatus = STATUS_EDITING;
    mEditButtonVisible.setValue(false);
    mBackButtonState.setValue(false);
    mSelectAllButtonVisible.setValue(true);
  }

  public void onSelectAllButtonClick() {

  }

  public void onItemSelected(ImageBundle pb) {

  }

  public void onConfirmButtonClick() {

  }

  public LiveData<List<Object>> photos() {
    return mBundles;
  }

  public LiveData<Boolean> editButtonVisible() {
    return mEditButtonVisible;
  }

  public LiveData<Boolean> confirmButtonVisible() {
    return mConfirmButtonVisible;
  }

  public LiveData<String> confirmButtonText() {
    return mConfirmButtonText;
  }

  public SingleLiveEvent<Boolean> loadingVisible() {
    return mLoadingVisible;
  }

  public LiveData<Boolean> backButtonState() {
    return mBackButtonState;
  }

  public LiveData<Boolean> noPhotoHintVisible() {
    return mNoPhotoHintVisible;
  }

  public LiveData<Boolean> selectAllButtonVisible() {
    return mSelectAllButtonVisible;
  }

  /**
   * Returns the live list itself, so changes a caller makes also change the selection held here.
   */
  public LinkedList<ImageBundle> selectedBundles() {
    return mSelectedBundles;
  }

}
