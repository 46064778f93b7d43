package com.autonavi.floor.android.ui.drawable

import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * Width is in pixels and color a packed ARGB int; both default to 0.
 */
data class Stroke(@Px var width: Int = 0, @ColorInt var color: Int = 0)
