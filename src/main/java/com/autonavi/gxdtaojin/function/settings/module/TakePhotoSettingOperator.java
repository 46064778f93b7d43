/*
 * Binds the auto-save photo setting to BaseRemindStringOperator with "photo_setting",
 * "take_photo_auto_store" and true.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;

/**
 * 拍照后自动保存到相册
 */
public class TakePhotoSettingOperator extends BaseRemindStringOperator {

    public TakePhotoSettingOperator(Context context) {
        super(context, "photo_setting", "take_photo_auto_store", true);
    }
}
