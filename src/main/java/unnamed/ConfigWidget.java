package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.taskconfig.model.FieldUploadData;

/**
 * A widget of a configured task form. TaskPageInflater hands it the XML attributes, and
 * TaskConfigWidgetHelper saves, restores, checks and collects its value under the widget's key in
 * the "ConfigWidget" store. A widget that holds no input keeps the defaults: nothing to save,
 * always valid, never required.
 */
public interface ConfigWidget {

    /**
     * Receives one attribute of the widget's XML element; unknown keys are ignored.
     */
    default void setProperty(@NonNull String key, @NonNull String value) {
    }

    /**
     * False stops the page from loading: the widget lacks the attributes it needs.
     */
    default boolean isConfigured() {
        return true;
    }

    default void restoreState(String key) {
    }

    default void saveState(String key) {
    }

    default void clearValue(String key) {
    }

    /**
     * The value sent with the task, or null when the widget sends nothing.
     */
    @Nullable
    default FieldUploadData getFieldData() {
        return null;
    }

    /**
     * Whether the widget takes input that counts towards the page being filled in.
     */
    default boolean isRequired() {
        return false;
    }

    default boolean isEmpty() {
        return true;
    }

    default boolean isValid() {
        return true;
    }

    /**
     * The observed key and its current value, or null when the widget is not observed.
     */
    @Nullable
    default Pair<String, String> getObservableValue() {
        return null;
    }

    default void setUiChangeCallBack(@NonNull UiChangeCallback callback) {
    }

    /**
     * The required state may follow a parent: re-read it.
     */
    default void onRequiredChanged() {
    }

    /**
     * Page hooks of widgets that act when the form page is shown (tips dialog, guide, dig event).
     */
    default void onShown() {
    }

    default void onStart() {
    }

    default void reportDigEvent() {
    }

    /**
     * Called once when the form page goes away.
     */
    default void release() {
    }

    interface UiChangeCallback {
        void onValueChanged(@NonNull String key, @NonNull String value);
    }
}
