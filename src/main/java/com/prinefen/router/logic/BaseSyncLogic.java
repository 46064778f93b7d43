package com.prinefen.router.logic;

/**
 * 同步逻辑：run() 在调用线程执行并直接返回结果。
 */
public abstract class BaseSyncLogic extends AbstractLogic {
    public abstract LogicResult run();
}
