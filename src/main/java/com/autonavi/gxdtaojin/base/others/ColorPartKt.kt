/*
 * Pairs this text with a color as a normal-style ColorfulString part.
 */
package com.autonavi.gxdtaojin.base.others

import androidx.annotation.ColorInt

fun String.createPart(@ColorInt color: Int): ColorfulString.Part = ColorfulString.Part(this, color)
