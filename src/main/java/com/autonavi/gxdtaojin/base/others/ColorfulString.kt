/*
 * Joins the parts' texts in order into one SpannableString. Each part's own range gets a color
 * span, plus a style span and an absolute size span when the part asks for them.
 */
package com.autonavi.gxdtaojin.base.others

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.IntDef

class ColorfulString(parts: Collection<Part>) {
    data class Part(
        val text: String,
        val color: Int,
        @TypefaceStyle val typeface: Int = Typeface.NORMAL,
        val size: Int? = null
    ) {
        /**
         * Styles this single part on its own as a whole SpannableString.
         */
        fun toSpannableString(): SpannableString = ColorfulString(this).spannable
    }

    @IntDef(Typeface.BOLD, Typeface.NORMAL, Typeface.ITALIC)
    @Retention
    annotation class TypefaceStyle;

    constructor(vararg parts: Part) : this(parts.asList())

    val spannable: SpannableString

    init {
        val string = buildString { parts.forEach { append(it.text) } }
        spannable = SpannableString(string)
        var start = 0

        parts.forEach { part ->
            val end = start + part.text.length
            spannable.setSpan(ForegroundColorSpan(part.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Normal style is the default look, so no span is added for it.
            if (part.typeface != Typeface.NORMAL) {
                spannable.setSpan(StyleSpan(part.typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            part.size?.let {
                spannable.setSpan(AbsoluteSizeSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = end
        }
    }
}
