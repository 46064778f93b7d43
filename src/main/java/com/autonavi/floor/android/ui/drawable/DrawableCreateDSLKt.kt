/*
 * Builds a GradientDrawable by running the caller's block on a new DrawableInitializer and then
 * returning the result of its create().
 */
@file:JvmName("DrawableCreateDSLKt")

package com.autonavi.floor.android.ui.drawable

import android.graphics.drawable.GradientDrawable

/**
 * 类 DSL 的方式创建一个 [GradientDrawable]
 */
fun drawable(initializer: DrawableInitializer.() -> Unit): GradientDrawable {
  val drawableInitializer = DrawableInitializer()
  initializer.invoke(drawableInitializer)
  return drawableInitializer.create()
}
