/*
 * Exception for HTTP failures carrying a numeric error code, the wrapped original exception and a
 * retry flag. wrap turns any exception into one, returning an existing NetworkException as the
 * same reference and otherwise taking the code from the type of the wrapped exception.
 */
package com.autonavi.core.network.inter.exception;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

import unnamed.ErrorInfo;

/**
 * http请求抛出的异常
 */
public class NetworkException extends java.lang.Exception {
    /**
     * 标识是否需要重试
     */
    public boolean retryable;

    /**
     * 受控异常
     */
    public ErrorInfo errorInfo;
    /**
     * 错误码
     */
    public int errorCode = 1;
    /**
     * 异常原始异常
     */
    public Exception cause;

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 包装exception
     *
     * @param exception 被包装的异常
     * @return -
     */
    public static NetworkException wrap(Exception exception) {
        if (exception instanceof NetworkException)
            // 如果已经是该类型, 将原引用返回
            return (NetworkException) exception;

        // A null argument still produces an exception, with the message "unknown exception" and
        // code 1.
        String detailMessage = exception == null ? "unknown exception" : exception.getLocalizedMessage();
        NetworkException newException = new NetworkException(detailMessage);

        newException.cause = exception;
        newException.errorCode = errorCodeOf(exception);

        return newException;
    }

    //网络异常情况进行区分
    private static int errorCodeOf(Exception exception) {
        // Order matters: SocketTimeoutException, ConnectTimeoutException and MalformedURLException
        // are all IOException subclasses, so they are tested before the IOException catch-all; a
        // SocketTimeoutException gets 11, not 13.
        if (exception instanceof SocketTimeoutException) {
            return 11;
        }
        if (exception instanceof ConnectTimeoutException) {
            return 12;
        }
        if (exception instanceof MalformedURLException) {
            return 14;
        }
        if (exception instanceof IOException) {
            return 13;
        }
        // Any exception outside the IOException family keeps the same default code as the field
        // initializer.
        return 1;
    }
}
