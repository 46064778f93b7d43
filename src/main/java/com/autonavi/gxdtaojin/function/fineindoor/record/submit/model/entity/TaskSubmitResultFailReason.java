/*
 * Lists why a task submission can fail: missing package file, failed or lost photos, or another
 * exception.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

public enum TaskSubmitResultFailReason {
    PACKAGE_NOT_FOUND,          // 找不到打包文件
    HAS_PHOTO_UPLOAD_FAILED,    // 有照片上传失败
    HAS_PHOTO_LOST,             // 存在照片丢失
    HAS_OTHER_EXCEPTION         // 其他异常
}
