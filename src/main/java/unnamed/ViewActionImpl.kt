package unnamed

import android.view.View

/**
 * Told when an ActionView has been measured.
 */
fun interface ViewActionImpl {
    fun onMeasured(view: View)
}
