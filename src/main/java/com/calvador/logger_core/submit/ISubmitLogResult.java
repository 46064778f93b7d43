/*
 * Callback an operator invokes once an upload attempt finishes.
 */
package com.calvador.logger_core.submit;

import org.json.JSONArray;

public interface ISubmitLogResult {
    // 结果返回：是否提交成功，当前提交的路径，提交的内容
    void result(boolean isSuccess, String targetPath, JSONArray content);
}
