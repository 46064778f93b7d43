package com.prinefen.router.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinefen.router.logic.inner.ILogic;

import java.util.Map;

/**
 * 逻辑的公共部分：参数、停止标记和结果。子类为 {@link BaseSyncLogic} 与 {@link BaseAsynLogic}。
 */
public abstract class AbstractLogic implements ILogic {
    public static final int CODE_SUCCESS = LogicResult.SUCCESS;
    public static final int CODE_FAILURE = LogicResult.FAILURE;

    @NonNull
    protected Map params;
    protected volatile boolean mIsMarked = false;
    private volatile boolean shouldStopped = false;
    @Nullable
    volatile LogicResult lastResult;

    @Override
    public void setParams(@NonNull Map params) {
        this.params = params;
    }

    @Override
    public boolean shouldRun() {
        return !shouldStopped;
    }

    /**
     * False: an exception thrown by run() reaches the thread it runs on, as in plain code.
     */
    @Override
    public boolean ignoreException() {
        return false;
    }

    @Override
    public void tryStop() {
        shouldStopped = true;
    }

    public boolean isShouldStopped() {
        return shouldStopped;
    }

    /**
     * Builds the result, keeps it and hands it to {@link #onMarked(LogicResult)}; the subclasses'
     * markResult/markSuccess/markFailure come here.
     */
    LogicResult mark(int code, @Nullable Object data) {
        mIsMarked = true;
        LogicResult result = new LogicResult(code, data);
        lastResult = result;
        onMarked(result);
        return result;
    }

    protected void onMarked(@NonNull LogicResult result) {
    }

    @Nullable
    public String stringOf(@Nullable Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * The double under key (a number or its text) as text, or null when it is absent.
     */
    @Nullable
    public String stringFromDouble(@Nullable Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value instanceof Number ? ((Number) value).doubleValue()
                : Double.parseDouble(value.toString()));
    }

    public int intOf(@Nullable Map map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : Integer.parseInt(value.toString());
    }

    @Nullable
    public <T> T objOf(@Nullable Map map, String key, Class<T> clazz) {
        Object value = map == null ? null : map.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
