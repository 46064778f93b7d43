/*
 * Pairs a view with a mutable integer level that starts at zero.
 */
package unnamed

import android.view.View

class ViewOwnerState(
    val owner: View,
    var level: Int = 0
)
