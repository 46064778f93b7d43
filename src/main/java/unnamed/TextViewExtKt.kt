/*
 * Sets the text and shows the view only when it is non-empty.
 */
package unnamed

import android.widget.TextView

import com.alsavio.basic.extension.setVisibleFlag

fun TextView.setTextOrHide(text: String?) {
    this.text = text
    setVisibleFlag(this, !StringUtils.isEmpty(text))
}
