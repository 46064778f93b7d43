/*
 * Declares a dynamically supplied resource. It has a type code, a Context-based initialize,
 * release, a readiness check, a name, and bitmap or file lookups driven by a Bundle.
 */
package com.autonavi.gxdtaojin.function.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来描述外部传来的动态后台资源，包含有json解析之后的结果和拉取之后的资源
 *
 */
public interface IMaterialModel {
    /**
     * Marks the absence of a material; -1 lies outside the 0 to 2 range of the real types.
     */
    int TYPE_NONE = -1;
    /**
     * 该数据素材为位图
     */
    int TYPE_BITMAP = 0;
    /**
     * 该数据素材为文件
     */
    int TYPE_FILE = 1;
    /**
     * 该数据素材为文本
     */
    int TYPE_TEXT = 2;

    @MaterialTypeDef
    int getType();

    /**
     * 初始化函数，用于获取素材
     * @param context 调用接口所在的上下文对象
     */
    void initialize(Context context);

    /**
     * 对当前获取的素材进行释放，防止空对象或者内存泄露
     */
    void release();

    /**
     * 用来判断后台资源是否准备完毕
     * @return 是否是可用的
     */
    boolean isReady();

    /**
     * 获取当前素材名称信息
     */
    String getName();

    /**
     * Which Bundle keys matter is up to the implementation. MaterialModelTab reads type, index and
     * state, and returns null for a null bundle.
     */
    Bitmap getBitmap(Bundle bundle);

    File getFile(Bundle bundle);

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @interface MaterialTypeDef {
    }

}
