package unnamed;

import android.util.Pair;

import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;

/**
 * The shared behaviour of ITaskConfigWidget for widgets that hold no input of their own: nothing to
 * load, save or delete, no upload data, never an input, always empty and valid, not observed.
 * Widgets forward the interface methods they do not handle themselves to these.
 */
public final class TaskWidgetDelegate {

    private TaskWidgetDelegate() {
    }

    public static void loadValue(ITaskConfigWidget widget, String key) {
    }

    public static void saveValue(ITaskConfigWidget widget, String key) {
    }

    public static void deleteValue(ITaskConfigWidget widget, String key) {
    }

    public static FieldUploadData getFieldData(ITaskConfigWidget widget) {
        return null;
    }

    public static boolean runCheck(ITaskConfigWidget widget) {
        return true;
    }

    public static void updateRequired(ITaskConfigWidget widget) {
    }

    public static boolean isInputWidget(ITaskConfigWidget widget) {
        return false;
    }

    public static boolean isInputEmpty(ITaskConfigWidget widget) {
        return true;
    }

    public static boolean isInputValid(ITaskConfigWidget widget) {
        return true;
    }

    public static Pair<String, String> getObservableValue(ITaskConfigWidget widget) {
        return null;
    }

    public static void setUiChangeCallBack(ITaskConfigWidget widget, ITaskConfigWidget.UiChangeCallBack callBack) {
    }
}
