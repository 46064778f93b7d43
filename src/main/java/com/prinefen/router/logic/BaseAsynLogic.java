/*
 * run() only starts the work, and one of the mark methods ends it later. Each mark goes through
 * AbstractLogic.mark, which keeps lastResult, and then onMarked. onMarked posts the result to the
 * main looper for the handler set at that moment, so a result marked with no handler is only
 * stored, and marking twice posts twice.
 */
package com.prinefen.router.logic;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 异步逻辑：run() 在路由线程启动，之后（可在任意线程）调用 markResult 结束；结果在主线程交给 mHandler。
 */
public abstract class BaseAsynLogic extends AbstractLogic {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected ILogicHandler mHandler;

    public abstract void run();

    public void markResult(int code, @Nullable Object data) {
        mark(code, data);
    }

    public void markSuccess(@Nullable Object data) {
        mark(LogicResult.SUCCESS, data);
    }

    public void markFailure(@Nullable Object data) {
        mark(LogicResult.FAILURE, data);
    }

    public void setHandler(@Nullable ILogicHandler handler) {
        mHandler = handler;
    }

    @Override
    protected void onMarked(@NonNull final LogicResult result) {
        final ILogicHandler handler = mHandler;
        if (handler != null) {
            MAIN.post(() -> handler.onResponse(result));
        }
    }
}
