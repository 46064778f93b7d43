package unnamed;

/**
 * Hears how a SLAM device check goes: the native check's state changes and its end, the model
 * check's result, and the upload of the check data. Each listener overrides the calls it needs.
 */
public interface CheckCallback {

    default void onCheckStateUpdate(int state) {
    }

    default void onCheckFinish(String result) {
    }

    default void onSuccess(int code) {
    }

    default void onError(String message) {
    }

    default void onUploadData(String uploadData) {
    }

    default void onUploadError(int code) {
    }
}
