package com.prinefen.router.logic;

/**
 * 可复用的同步逻辑：路由为每个 key 保留一个实例，再次执行前调用 {@link #clearBeforeReuse()}。
 */
public abstract class RecyclableSyncLogic extends BaseSyncLogic {
    public abstract void clearBeforeReuse();
}
