/*
 * Routing contract that registers identifier-to-AbstractLogic class maps, then runs a logic by
 * identifier. It runs either asynchronously, with an optional handler and a nullable controller
 * returned, or synchronously, returning a LogicResult.
 */
package com.prinefen.router.logic.inner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinefen.router.logic.AbstractLogic;
import com.prinefen.router.logic.ILogicController;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;

import java.util.Map;

/**
 * 标准的逻辑路由协议。
 */
public interface ILogicRouter {
    void addLogicMap(@NonNull Map<String, Class<? extends AbstractLogic>> logicMap);
    @Nullable ILogicController asynExecute(@NonNull String identifier, @Nullable Map params, @Nullable ILogicHandler handler);
    LogicResult syncExecute(String identifier, Map params);
}
