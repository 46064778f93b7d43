/*
 * Contract for a logic executor that is also an ILogicController, adding an exception flag,
 * parameter injection and a should-run check.
 */
package com.prinefen.router.logic.inner;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.ILogicController;

import java.util.Map;

/**
 * 逻辑执行器。
 */
public interface ILogic extends ILogicController {
    boolean ignoreException();
    void setParams(@NonNull Map params);
    boolean shouldRun();
}
