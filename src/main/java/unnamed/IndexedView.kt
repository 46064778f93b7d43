/*
 * Pairs an integer tag with the view that owns it.
 */
package unnamed

import android.view.View

class IndexedView(val tag: Int, val owner: View)
