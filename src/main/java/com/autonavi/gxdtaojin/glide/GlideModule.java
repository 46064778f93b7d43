package com.autonavi.gxdtaojin.glide;

import androidx.annotation.Keep;

import unnamed.BaseGlideModule;

/**
 * Glide 配置模块
 */
@Keep
@com.bumptech.glide.annotation.GlideModule
public final class GlideModule extends BaseGlideModule {

}
