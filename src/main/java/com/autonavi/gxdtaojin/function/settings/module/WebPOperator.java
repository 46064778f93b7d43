/*
 * Binds the WebP setting to BaseRemindStringOperator with "checkpoi", "webp_open" and true.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;

/**
 * 图片以 WebP 压缩
 */
public class WebPOperator extends BaseRemindStringOperator {

    public WebPOperator(Context context) {
        super(context, "checkpoi", "webp_open", true);
    }
}
