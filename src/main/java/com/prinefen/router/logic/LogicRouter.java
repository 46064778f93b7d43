/*
 * The static methods forward to one Router. The Router holds the registered classes and, for each
 * key, one idle instance of each recyclable synchronous logic. Every execution builds a new
 * instance through create(), except when syncExecute reuses an idle recyclable one. asynExecute
 * hands the work to LogicRouterThreadPool and returns the logic as its controller, while
 * syncExecute runs on the calling thread. Both call runLogic, which picks run() by subclass and
 * turns a RuntimeException into a failure result only when ignoreException() is true.
 */
package com.prinefen.router.logic;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinefen.router.logic.inner.ILogicRouter;
import com.prinefen.router.logic.inner.LogicRouterThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 逻辑路由：按 key 找到登记的逻辑类，新建实例、传入参数并执行。
 * <p>key 由各模块的 LogicMap 经 {@link #addLogicMap(Map)} 登记。异步逻辑在 {@link LogicRouterThreadPool}
 * 中执行，结果在主线程交给 {@link ILogicHandler}；shouldRun() 为 false 时不执行，也不回调。
 * 没有登记的 key 得到失败结果（code 5，data 为说明）。</p>
 */
public final class LogicRouter {
    private static final String TAG = "LogicRouter";
    private static final Router INSTANCE = new Router();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LogicRouter() {
    }

    @NonNull
    public static ILogicRouter getInstance() {
        return INSTANCE;
    }

    public static void addLogicMap(@NonNull Map<String, Class<? extends AbstractLogic>> logicMap) {
        INSTANCE.addLogicMap(logicMap);
    }

    @Nullable
    public static ILogicController asynExecute(@NonNull String identifier, @Nullable Map params) {
        return INSTANCE.asynExecute(identifier, params, null);
    }

    @Nullable
    public static ILogicController asynExecute(@NonNull String identifier, @Nullable ILogicHandler handler) {
        return INSTANCE.asynExecute(identifier, null, handler);
    }

    @Nullable
    public static ILogicController asynExecute(@NonNull String identifier, @Nullable Map params, @Nullable ILogicHandler handler) {
        return INSTANCE.asynExecute(identifier, params, handler);
    }

    @NonNull
    public static LogicResult syncExecute(String identifier, @Nullable Map params) {
        return INSTANCE.syncExecute(identifier, params);
    }

    @NonNull
    static LogicResult notFound(String identifier) {
        return new LogicResult(LogicResult.FAILURE, "没有登记的逻辑: " + identifier);
    }

    private static final class Router implements ILogicRouter {
        /**
         * ConcurrentHashMap lets keys be registered from any thread. putAll replaces a class
         * already under the same key, and a null key or class throws NullPointerException.
         */
        private final Map<String, Class<? extends AbstractLogic>> logicMap = new ConcurrentHashMap<>();
        /**
         * An idle instance is removed while it runs, so a concurrent call with the same key
         * creates its own instance instead of sharing.
         */
        private final Map<String, RecyclableSyncLogic> recyclables = new ConcurrentHashMap<>();

        @Override
        public void addLogicMap(@NonNull Map<String, Class<? extends AbstractLogic>> logicMap) {
            this.logicMap.putAll(logicMap);
        }

        @Nullable
        private AbstractLogic create(String identifier, @Nullable Map params) {
            // The null check matters because ConcurrentHashMap.get(null) throws rather than
            // returning null.
            Class<? extends AbstractLogic> clazz = identifier == null ? null : logicMap.get(identifier);
            if (clazz == null) {
                Log.e(TAG, "no logic for " + identifier);
                return null;
            }
            AbstractLogic logic;
            try {
                // Needs a no-argument constructor, which may be private because of setAccessible.
                // A missing constructor, an abstract class or a throwing constructor ends in
                // IllegalStateException, not in a not-found result.
                java.lang.reflect.Constructor<? extends AbstractLogic> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                logic = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create logic " + clazz.getName() + " for " + identifier, e);
            }
            logic.setParams(params == null ? new HashMap() : params);
            return logic;
        }

        @Override
        public ILogicController asynExecute(@NonNull String identifier, @Nullable Map params, @Nullable ILogicHandler handler) {
            final AbstractLogic logic = create(identifier, params);
            if (logic == null) {
                // An unknown key posts the not-found failure to the handler on the main thread and
                // returns null, so a caller without a handler learns of it only from the null.
                if (handler != null) {
                    final LogicResult result = notFound(identifier);
                    MAIN.post(() -> handler.onResponse(result));
                }
                return null;
            }
            if (logic instanceof BaseAsynLogic) {
                ((BaseAsynLogic) logic).setHandler(handler);
            }
            LogicRouterThreadPool.run(() -> {
                // Checked on the pool thread, so calling tryStop on the returned controller before
                // the task starts skips the task with no callback.
                if (!logic.shouldRun()) {
                    return;
                }
                LogicResult result = runLogic(logic);
                // Asynchronous logic delivers through onMarked, so only synchronous results are
                // posted here; a null from run() becomes a failure with null data.
                if (logic instanceof BaseSyncLogic && handler != null) {
                    final LogicResult delivered = result != null ? result : new LogicResult(LogicResult.FAILURE, null);
                    MAIN.post(() -> handler.onResponse(delivered));
                }
            });
            return logic;
        }

        @Override
        public LogicResult syncExecute(String identifier, @Nullable Map params) {
            Class<? extends AbstractLogic> clazz = identifier == null ? null : logicMap.get(identifier);
            AbstractLogic logic;
            if (clazz != null && RecyclableSyncLogic.class.isAssignableFrom(clazz)) {
                RecyclableSyncLogic recyclable = recyclables.remove(identifier);
                if (recyclable == null) {
                    recyclable = (RecyclableSyncLogic) create(identifier, params);
                } else {
                    recyclable.clearBeforeReuse();
                    recyclable.setParams(params == null ? new HashMap() : params);
                }
                logic = recyclable;
            } else {
                logic = create(identifier, params);
            }
            if (logic == null) {
                return notFound(identifier);
            }
            if (!logic.shouldRun()) {
                return new LogicResult(LogicResult.FAILURE, null);
            }
            LogicResult result = runLogic(logic);
            // Returned to the pool only after a normal finish; if runLogic throws, the instance is
            // dropped and the next call creates a new one.
            if (logic instanceof RecyclableSyncLogic) {
                recyclables.put(identifier, (RecyclableSyncLogic) logic);
            }
            return result != null ? result : new LogicResult(LogicResult.FAILURE, null);
        }

        /**
         * Runs the logic on the current thread. A synchronous logic gives its result; an asynchronous
         * one gives whatever it marked before run() returned, or null.
         */
        @Nullable
        private static LogicResult runLogic(AbstractLogic logic) {
            try {
                if (logic instanceof BaseSyncLogic) {
                    return ((BaseSyncLogic) logic).run();
                }
                ((BaseAsynLogic) logic).run();
                // An asynchronous logic that marked inside run() yields that result here; one that
                // marks later yields null.
                return logic.lastResult;
            } catch (RuntimeException e) {
                // ignoreException() is false by default, so the exception reaches the calling
                // thread. When it is true, a failure is marked with the exception message as data,
                // and for BaseAsynLogic that mark also posts to its handler.
                if (!logic.ignoreException()) {
                    throw e;
                }
                Log.e(TAG, "logic failed: " + logic.getClass().getName(), e);
                return logic.mark(LogicResult.FAILURE, e.getMessage());
            }
        }
    }
}
