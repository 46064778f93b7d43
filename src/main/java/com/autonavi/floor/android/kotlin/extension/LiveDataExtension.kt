/*
 * Lets LiveData observers be written as Kotlin lambdas: each function wraps the lambda in an
 * Observer and registers it against the owner's lifecycle.
 */
package com.autonavi.floor.android.kotlin.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 用 Lambda 的风格处理 Observer
 */
inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(owner, Observer<T> {
        observer.invoke(it)
    })
}

/**
 * 同上，LiveData 作为参数传入
 */
@JvmName("observeLiveData")
inline fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    // Top-level variant that takes the LiveData as an argument; JvmName gives it a separate JVM
    // name.
    liveData.observe(owner, Observer<T> { observer.invoke(it) })
}
