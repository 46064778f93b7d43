package com.prinefen.router.logic;

/**
 * 逻辑的控制接口：调用方可以请求停止正在执行的逻辑。
 */
public interface ILogicController {
    /**
     * Asks the logic to stop; the logic itself decides where it checks and what it reports.
     */
    void tryStop();
}
