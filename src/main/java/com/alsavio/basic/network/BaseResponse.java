/*
 * Generic reply envelope holding an error number, an error text and a payload of type T, with
 * plain getters and setters; @Keep stops code shrinking from removing or renaming the class and
 * its members.
 */
package com.alsavio.basic.network;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class BaseResponse<T> {
    /**
     * Boxed, so it can be null; callers must null-check before unboxing.
     */
    @Nullable
    private Integer errno;
    private T data;
    private String errinfo;

    public T getData() {
        return data;
    }

    public String getErrinfo() {
        return errinfo;
    }

    @Nullable
    public Integer getErrno() {
        return errno;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public void setErrno(@Nullable Integer errno) {
        this.errno = errno;
    }
}
