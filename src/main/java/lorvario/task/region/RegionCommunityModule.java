/*
 * Holds process-wide static configuration for the region module: the application context, an
 * injected camera interface, a change listener, a logger and a log-out delegate. init must run
 * first: it keeps the application context, passes the server type to RegionUrls and hands database
 * setup to ThreadDispatcher2.runSerial. Other code reads this state through the getters and
 * dispatch methods. The dispatch methods and tryLogOut do nothing when no listener or delegate has
 * been set, and getAppContext throws until init has run.
 */
package lorvario.task.region;

import android.content.Context;

import androidx.annotation.NonNull;

import lorvario.task.region.base.network.RegionUrls;
import lorvario.taskdb.database.region.RegionDatabase;

import unnamed.ThreadDispatcher2;

public class RegionCommunityModule {

    /**
     * Raw field that is null before init; getAppContext is the checked way to read it.
     */
    public static Context appContext;
    public static IRegionCameraInterface regionManager;
    public static RegionChangeListener changeListener;

    public @interface ServerType {}
    /**
     * Values meant for the serverType argument of init, which forwards them unchanged to
     * RegionUrls.setServerType.
     */
    public static final int SERVER_TYPE_ONE = 1;
    public static final int SERVER_TYPE_TWO = 2;
    public static final int SERVER_TYPE_THREE = 3;
    public static final int SERVER_TYPE_FOUR = 4;

    public interface RegionChangeListener {
        void onRegionUpdated(int regionId, int missionType);
        void onRegionRemoved(int regionId, int missionType);
    }

    /**
     * 初始化
     */
    public static void init(@NonNull Context context,
                            @ServerType int serverType
    ) {
        // Keeps the application context rather than the caller's, so the stored reference does not
        // pin an Activity passed in.
        appContext = context.getApplicationContext();
        RegionUrls.setServerType(serverType);
        // The database is set up with the caller's context, not appContext, and the work goes
        // through runSerial instead of running inline here.
        ThreadDispatcher2.runSerial(() -> initDatabase(context));
    }

    /**
     * 初始化数据库
     */
    public static void initDatabase(Context context) {
        RegionDatabase.init(context);
    }

    @NonNull
    public static Context getAppContext() {
        // Reads the field once so the null check and the returned value are the same reference.
        final Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("RegionModule 尚未初始化");
        }
        return context;
    }

    public static IRegionCameraInterface getRegionManager() {
        return regionManager;
    }

    public static void dispatchRegionUpdated(int regionId, int missionType) {
        // Reads the field once so a setChangeListener(null) between the check and the call cannot
        // cause a NullPointerException here; with no listener the event is dropped.
        final RegionChangeListener l = changeListener;
        if (l == null) return;
        l.onRegionUpdated(regionId, missionType);
    }

    public static void dispatchRegionRemoved(int regionId, int missionType) {
        final RegionChangeListener l = changeListener;
        if (l == null) return;
        l.onRegionRemoved(regionId, missionType);
    }

    /**
     * 注入 RegionManager（由外部传入）
     */
    public static void setRegionManager(IRegionCameraInterface manager) {
        // Replaces any earlier manager; getRegionManager returns null until this is called.
        regionManager = manager;
    }

    public static void setChangeListener(RegionChangeListener l) {
        changeListener = l;
    }

    private static ILogger logger;

    /**
     * Null until setLogger is called; LogUtil then logs to KxLog only.
     */
    public static ILogger getLogger() {
        return logger;
    }

    public static void setLogger(ILogger logger) {
        RegionCommunityModule.logger = logger;
    }

    private static LogOutDelegate logOutDelegate;

    /**
     * Without a delegate the request to log out is ignored.
     */
    public static void tryLogOut() {
        if (logOutDelegate == null) {
            return;
        }
        logOutDelegate.logOut();
    }

    public static void setLogOutDelegate(LogOutDelegate logOutDelegate) {
        RegionCommunityModule.logOutDelegate = logOutDelegate;
    }

    public interface LogOutDelegate {
        void logOut();
    }
}
