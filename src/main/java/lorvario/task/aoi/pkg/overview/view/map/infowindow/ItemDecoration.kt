/*
 * A DividerItemDecoration subclass that adds nothing beyond the inherited constructor.
 */
package lorvario.task.aoi.pkg.overview.view.map.infowindow

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

class ItemDecoration : DividerItemDecoration {
    constructor(context: Context?, orientation: Int) : super(context, orientation)
}
