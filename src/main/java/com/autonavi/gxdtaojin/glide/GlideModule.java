package com.autonavi.gxdtaojin.glide;

import androidx.annotation.Keep;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 配置模块
 */
@Keep
@com.bumptech.glide.annotation.GlideModule
public final class GlideModule extends AppGlideModule {

}
