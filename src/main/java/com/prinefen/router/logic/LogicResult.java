/*
 * Plain holder whose public fields can be changed after construction; only code 4 counts as
 * success.
 */
package com.prinefen.router.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 逻辑的执行结果：code 4 为成功，5 为失败；data 为结果数据或失败说明。
 */
public class LogicResult {
    public static final int SUCCESS = 4;
    public static final int FAILURE = 5;

    public int code;
    @Nullable
    public Object data;

    public LogicResult(int code, @Nullable Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    @NonNull
    public Object getDataNonnull() {
        // Throws whenever data is null, whatever the code, for example a success marked with null
        // data.
        if (data == null) {
            throw new NullPointerException("LogicResult.data == null, code = " + code);
        }
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isFailure() {
        // Any code other than 4 counts as failure, so a custom code such as 7 is a failure too.
        return code != SUCCESS;
    }

    @NonNull
    @Override
    public String toString() {
        return "LogicResult{code=" + code + ", data=" + data + "}";
    }
}
