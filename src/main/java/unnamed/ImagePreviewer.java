package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.taskconfig.router.Postcard;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the click actions of form widgets ("page://", "view://", "toast://", "sp://", web links...)
 * through TaskRouter, for the form page that is open: that page opens child pages and updates its
 * widgets through Callback, and "sp://" values are kept under its task id.
 */
public class ImagePreviewer {

    public interface Callback {
        void openChildPage(@NonNull String pageName, @NonNull String subPageToken, @Nullable List<Pair<String, String>> subPageParams);

        void updateWidgetParams(@NonNull String id, @NonNull List<Pair<String, String>> params);
    }

    private static final ImagePreviewer INSTANCE = new ImagePreviewer();

    private final Map<Callback, TaskRouter.ViewEventListener> listeners = new HashMap<>();
    private String taskId;

    public static ImagePreviewer getInstance() {
        return INSTANCE;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        TaskRouter.getInstance().setTaskInfoListener(() -> this.taskId);
    }

    /**
     * A "page://name/token?k=v" action opens child page name with token; a "view://id?k=v" action
     * updates widget id.
     */
    public void addCallback(@NonNull Callback callback) {
        TaskRouter.ViewEventListener listener = new TaskRouter.ViewEventListener() {
            @Override
            public void executeMethod(@NonNull String view, @NonNull List<Pair<String, String>> params) {
                callback.updateWidgetParams(view, params);
            }

            @Override
            public void openNewConfigActivity(@NonNull String packageName, @NonNull String className, @Nullable List<Pair<String, String>> params) {
                callback.openChildPage(packageName, className, params);
            }
        };
        listeners.put(callback, listener);
        TaskRouter.getInstance().registerViewEventListener(listener);
    }

    public void removeCallback(@NonNull Callback callback) {
        TaskRouter.getInstance().unRegisterViewEventListener(listeners.remove(callback));
    }

    /**
     * Forgets the task: "sp://" actions fail until setTaskId is called again.
     */
    public void clear() {
        taskId = null;
    }

    public Postcard build(String action) {
        return TaskRouter.getInstance().build(action);
    }

    /**
     * Null or empty actions do nothing.
     */
    public void run(@Nullable String action) {
        TaskRouter.getInstance().run(action);
    }
}
