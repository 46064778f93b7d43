/*
 * Subclasses DividerItemDecoration without changes, forwarding the context and orientation to it.
 */
package lorvario.task.community.pkg.overview.view.map.infowindow

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

class ItemDecoration : DividerItemDecoration {
    constructor(context: Context?, orientation: Int) : super(context, orientation)
}
