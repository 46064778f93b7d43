/*
 * Uploads one file's lines and reports the outcome through result.
 */
package com.calvador.logger_core.submit;

import org.json.JSONArray;

public interface ISubmitLogOperator {
    void submitLog(String targetPath, JSONArray content, ISubmitLogResult result);
}
