/*
 * The mark methods return the result that AbstractLogic.mark built and stored, so run() can end
 * with return markSuccess(data); nothing is posted, and the caller gets whatever run() returns.
 */
package com.prinefen.router.logic;

import androidx.annotation.Nullable;

/**
 * 同步逻辑：run() 在调用线程执行并直接返回结果。
 */
public abstract class BaseSyncLogic extends AbstractLogic {
    public abstract LogicResult run();

    public LogicResult markResult(int code, @Nullable Object data) {
        return mark(code, data);
    }

    public LogicResult markSuccess(@Nullable Object data) {
        return mark(LogicResult.SUCCESS, data);
    }

    public LogicResult markFailure(@Nullable Object data) {
        return mark(LogicResult.FAILURE, data);
    }
}
