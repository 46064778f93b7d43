/*
 * Gets each posted result, including the router's not-found failure.
 */
package com.prinefen.router.logic;

import androidx.annotation.NonNull;

/**
 * 异步逻辑的结果回调，在主线程调用。
 */
public interface ILogicHandler {
    void onResponse(@NonNull LogicResult result);
}
