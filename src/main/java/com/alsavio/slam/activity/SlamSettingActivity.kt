/*
 * Shows a settings screen, routed at "/slam/SlamSettingActivity", with one switch that mirrors the
 * boolean "switch_all" in the "AppConfig" preferences. The switch starts from the stored value, or
 * false when none is stored, and each toggle writes the new state back at once.
 */
package com.alsavio.slam.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route

import unnamed.ResourceIds3
import com.alsavio.basic.utils.SPUtils

@Route(path = "/slam/SlamSettingActivity")
class SlamSettingActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds3.Layout.activity_slam_setting)

        // 读取初始状态并设置切换器
        val isChecked = SPUtils.getBoolean("AppConfig", "switch_all", false)
        // Set before the listener is attached, so loading the stored value does not cause a write.
        findViewById<Switch>(ResourceIds3.Id.switch_all).isChecked = isChecked

        // 监听切换事件并保存状态
        findViewById<Switch>(ResourceIds3.Id.switch_all).setOnCheckedChangeListener { buttonView, isChecked ->
            saveSwitchState(buttonView, isChecked)
        }
    }

    private fun saveSwitchState(view: CompoundButton, isChecked: Boolean) {
        SPUtils.putBoolean("AppConfig", "switch_all", isChecked)
    }



}
