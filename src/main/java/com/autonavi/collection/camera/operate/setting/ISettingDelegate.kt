/*
 * Receives the one action SettingView hands out: the preview-size button.
 */
package com.autonavi.collection.camera.operate.setting

interface ISettingDelegate {
    fun onChoosePreviewSizeClick()
}
