/*
 * Generic envelope for a server reply: an errno status code, an errinfo message and a payload of
 * type T. @Keep stops code shrinking from removing or renaming it.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit.model;

import androidx.annotation.Keep;

@Keep
public class BaseResponse<T> {

    private T data;
    private String errinfo;
    private int errno;

    public T getData() {
        return data;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }
}
