package com.autonavi.gxdtaojin.picturemanager;

/**
 * 图片保存失败的原因
 */
public enum CallBackErrorNm {
    /** 图片数据为空 */
    BitmapByteNull,
    /** 图片尺寸压缩失败 */
    ResizeError,
    /** 图片格式转换失败 */
    QualityConvertError,
    /** 图片加密失败 */
    DecError,
    /** 图片文件名为空 */
    FileNameNull,
    /** 存储目录创建失败 */
    FileDirCreateError,
    /** 保存被取消 */
    CancelSave
}
