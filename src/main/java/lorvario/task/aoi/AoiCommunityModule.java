/*
 * Keeps process-wide static state for the yard task code: the application context, four
 * collaborators and two delegates, each read back through a static getter or used by a forwarding
 * method. Setters only assign, so a later call replaces the earlier value and a null argument
 * clears it. The forwarding methods drop their call while the delegate is null, whereas
 * getApplicationContext throws until init has stored a context.
 */
package lorvario.task.aoi;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.taskdb.database.CommunityDatabase;

import unnamed.CameraInterface;
import unnamed.CameraLauncher;

/**
 * Static wiring point for the yard (aoi) task module, the twin of CommunityModule. init must run
 * before getApplicationContext, and each collaborator stays null until its setter is called.
 */
public class AoiCommunityModule {
    private static Context appContext;

    public static @NonNull
    Context getApplicationContext() {
        // Reading the field once into a local makes the null check and the return use the same
        // value.
        Context instance = appContext;
        if (instance == null) {
            throw new IllegalStateException("AoiCommunityModule 尚未初始化");
        }
        return instance;
    }

    /**
     * These four are only stored and returned here; no method of this class calls them.
     */
    private static ICameraInterface cameraOperator;
    private static CameraLauncher cameraLauncher;
    private static CameraInterface webNavigator;
    private static AoiIExamineAction examineAction;

    public static ICameraInterface getCameraOperator() {
        return cameraOperator;
    }

    public static CameraLauncher getCameraNavigator() {
        return cameraLauncher;
    }

    public static CameraInterface getWebNavigator() {
        return webNavigator;
    }

    public static AoiIExamineAction getExamineAction() {
        return examineAction;
    }

    /**
     * Applies the hosts of the server type, opens the task database on the serial queue and asks
     * the server for the area task configuration, as CommunityModule.init does.
     */
    public static void init(@NonNull Context context, @ServerType int serverType) {
        // Only the application context is kept, so an Activity passed in is not held; the original
        // context still goes to the configuration request below.
        appContext = context.getApplicationContext();
        CommunityUrls.setServerType(serverType);
        // Queued on the serial queue that SubmitLogic also uses for its database reads and writes.
        ThreadDispatcher.serialQueue(CommunityDatabase::init);
        // 获取服务端配置
        LogicRouter.asynExecute("区域任务.网络请求.获取服务端配置", MapCreator.singletonMap("context", context));
    }

    public static void setCameraOperator(ICameraInterface cameraOperator) {
        AoiCommunityModule.cameraOperator = cameraOperator;
    }

    public static void setCameraLauncher(CameraLauncher cameraLauncher) {
        AoiCommunityModule.cameraLauncher = cameraLauncher;
    }

    public static void setWebNavigator(CameraInterface webNavigator) {
        AoiCommunityModule.webNavigator = webNavigator;
    }

    public static void setExamineGuide(AoiIExamineAction examineAction) {
        // Although named setExamineGuide, this sets the value getExamineAction returns.
        AoiCommunityModule.examineAction = examineAction;
    }

    // 待做、已做任务分别更新
    private static UpdateTaskCountDelegate updateTaskCountDelegate;

    /**
     * Forwards to onCommunityPackTaskCountUpdate, while onYardPoiTaskCountUpdate below forwards to
     * the delegate method of its own name; both return silently with no delegate set.
     */
    public static void updateTaskCounts(int todoCount, int doneCount) {
        if (updateTaskCountDelegate == null) {
            return;
        }
        updateTaskCountDelegate.onCommunityPackTaskCountUpdate(todoCount, doneCount);
    }

    public static void onYardPoiTaskCountUpdate(int todoCount, int doneCount) {
        if (updateTaskCountDelegate == null) {
            return;
        }
        updateTaskCountDelegate.onYardPoiTaskCountUpdate(todoCount, doneCount);
    }

    public static void setUpdateTaskCountDelegate(UpdateTaskCountDelegate updateTaskCountDelegate) {
        AoiCommunityModule.updateTaskCountDelegate = updateTaskCountDelegate;
    }

    private static LogOutDelegate logOutDelegate;

    /**
     * Does nothing until setLogOutDelegate has been called. AnyAsyncCallback calls this when a
     * response reports login on another device.
     */
    public static void tryLogOut() {
        if (logOutDelegate == null) {
            return;
        }
        logOutDelegate.logOut();
    }

    public static void setLogOutDelegate(LogOutDelegate logOutDelegate) {
        AoiCommunityModule.logOutDelegate = logOutDelegate;
    }

    public interface LogOutDelegate {
        void logOut();
    }

    public interface UpdateTaskCountDelegate {
        void onCommunityPackTaskCountUpdate(int unfinishedCollectTaskCount, int unfinishedRefreshTaskCount);

        void onYardPoiTaskCountUpdate(int unfinishedCollectTaskCount, int unfinishedRefreshTaskCount);
    }

    /**
     * init passes the value straight to CommunityUrls.setServerType; with no Retention given, the
     * annotation keeps the default class retention, and only lint checks the 1 to 4 range.
     */
    @IntDef({1, 2, 3, 4})
    public @interface ServerType {
    }
}
