package com.autonavi.gxdtaojin.toolbox.retrofit.exception;

/**
 * 服务器错误异常
 */
public class ServerErrorException extends Throwable {
}
