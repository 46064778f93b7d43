/*
 * Keeps a TextView showing an EditText's character count, such as "12/50". The count turns red
 * once the limit is passed, and callbacks fire only when the text crosses the limit. The counter
 * view is first filled on the first text change, not when the watcher is attached.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import com.autonavi.floor.android.ui.Colors

inline fun EditText.attachCharCountView(
    view: TextView,
    maxLength: Int,
    noinline onValid: (() -> Unit)? = null,
    noinline onInvalid: (() -> Unit)? = null
) {
    // The watcher holds the reusable span builder and the last validity, so this state lives as
    // long as the listener.
    addTextChangedListener(object : TextWatcher {
        val spanBuilder = SpannableStringBuilder()

        // Starts true, so the first edit within the limit does not fire onValid.
        var charLengthValid: Boolean = true

        override fun afterTextChanged(s: Editable?) {
            // Reads the EditText's current text rather than the callback argument; null counts as
            // 0.
            val length = text?.length ?: 0

            // Both the characters and old spans are cleared, so colors from the previous edit
            // never carry over.
            spanBuilder.clear()
            spanBuilder.clearSpans()

            val leadText = "$length"
            // A maxLength of 0 or less means no limit: only the count is shown and it never turns
            // red.
            val endText = "${if (maxLength > 0) "/$maxLength" else ""}"
            spanBuilder.append("$leadText$endText")

            val textColor: Int
            // With maxLength 50, a length of 51 is invalid, while exactly 50 is still valid.
            if (1 <= maxLength && length > maxLength) {
                textColor = Color.RED
                // Fires onInvalid only on the valid-to-invalid change, not on every further
                // keystroke past the limit.
                if (charLengthValid) {
                    onInvalid?.invoke()
                }
                charLengthValid = false
            } else {
                textColor = Colors.blackNormalText
                if (!charLengthValid) {
                    onValid?.invoke()
                }
                charLengthValid = true
            }
            // Colors only the count digits, for example "51" in "51/50".
            spanBuilder.setSpan(
                ForegroundColorSpan(textColor),
                0,
                leadText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The "/max" suffix always uses the hint color; when there is no limit this span is
            // empty.
            spanBuilder.setSpan(
                ForegroundColorSpan(Colors.blackHintText),
                leadText.length,
                "$leadText$endText".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spanBuilder
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}
