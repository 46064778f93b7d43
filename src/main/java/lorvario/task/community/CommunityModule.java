/*
 * Static registry that ties the community task module to its host app. init stores the application
 * context, selects the server hosts, queues database setup on a serial thread and starts an
 * asynchronous server-config request. The host then registers its implementations and delegates
 * through the setters. The module reads them back through the getters or calls them through the
 * forwarding methods.
 */
package lorvario.task.community;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import lorvario.task.community.base.network.CommunityUrls;
import lorvario.taskdb.database.CommunityDatabase;

public class CommunityModule {
    /**
     * Accepted values for init's serverType. ServerType enforces them at compile time, and
     * CommunityUrls.setServerType throws at run time for anything else.
     */
    public static final int SERVER_TYPE_TEST = 1;
    public static final int SERVER_TYPE_PRE = 2;
    public static final int SERVER_TYPE_RELEASE = 3;

    private static Context appContext;

    public static @NonNull
    Context getApplicationContext() {
        // Reads the field once into a local and throws when init has not run, so callers fail
        // early instead of receiving null.
        Context instance = appContext;
        if (instance == null) {
            throw new IllegalStateException("CommunityModule 尚未初始化");
        }
        return instance;
    }

    /**
     * Host implementations; each stays null until its setter is called, so the getters can return
     * null.
     */
    private static ICameraInterface cameraOperator;
    private static IApplicationMethod applicationMethod;
    private static IExamineAction examineAction;
    private static ILogger logger;

    public static IApplicationMethod getApplicationMethod() {
        return applicationMethod;
    }

    public static ICameraInterface getCameraOperator() {
        return cameraOperator;
    }

    public static IExamineAction getExamineAction() {
        return examineAction;
    }

    public static ILogger getLogger() {
        return logger;
    }

    public static void init(@NonNull Context context, @ServerType int serverType) {
        // Only the application context is kept in this static field, so a passed Activity is not
        // held.
        appContext = context.getApplicationContext();
        // Hosts are switched before the database and config work is started; an unknown type
        // throws here, after appContext has already been set.
        CommunityUrls.setServerType(serverType);
        ThreadDispatcher.serialQueue(() -> CommunityDatabase.init());
        // 获取服务端配置
        LogicRouter.asynExecute("院内任务.网络请求.获取服务端配置", MapCreator.mapOf("context", context));
    }

    // 待做、已做任务分别更新
    private static UpdateTaskCountDelegate updateTaskCountDelegate;

    public static void onTaskCountUpdate(int todoCount, int doneCount) {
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

    public static void setApplicationMethod(IApplicationMethod applicationMethod) {
        CommunityModule.applicationMethod = applicationMethod;
    }

    public static void setCameraOperator(ICameraInterface cameraOperator) {
        CommunityModule.cameraOperator = cameraOperator;
    }

    public static void setExamineAction(IExamineAction examineAction) {
        CommunityModule.examineAction = examineAction;
    }

    private static LogOutDelegate logOutDelegate;

    /**
     * Does nothing until setLogOutDelegate registers a handler; AnyAsyncCallback calls this when
     * the response code is -9999.
     */
    public static void tryLogOut() {
        if (logOutDelegate == null) {
            return;
        }
        logOutDelegate.logOut();
    }

    public static void setLogOutDelegate(LogOutDelegate logOutDelegate) {
        CommunityModule.logOutDelegate = logOutDelegate;
    }

    public static void setLogger(ILogger logger) {
        CommunityModule.logger = logger;
    }

    public static void setUpdateTaskCountDelegate(UpdateTaskCountDelegate updateTaskCountDelegate) {
        CommunityModule.updateTaskCountDelegate = updateTaskCountDelegate;
    }

    public interface LogOutDelegate {
        void logOut();
    }

    public interface UpdateTaskCountDelegate {
        void onCommunityPackTaskCountUpdate(int unfinishedCollectTaskCount, int unfinishedRefreshTaskCount);

        void onYardPoiTaskCountUpdate(int unfinishedCollectTaskCount, int unfinishedRefreshTaskCount);
    }

    @IntDef({SERVER_TYPE_TEST, SERVER_TYPE_PRE, SERVER_TYPE_RELEASE})
    public @interface ServerType {
    }
}
