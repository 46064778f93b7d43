package com.autonavi.gxdtaojin.mvvm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Activity base of the MVVM screens: gives access to ViewModels scoped to this activity.
 */
open class BaseActivity : AppCompatActivity() {

    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]
}
