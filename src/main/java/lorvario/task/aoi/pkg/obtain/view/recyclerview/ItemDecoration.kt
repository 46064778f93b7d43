package lorvario.task.aoi.pkg.obtain.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the cards of a task list: 12dp at the sides, 8dp below every card and above the
 * first one. density is the screen density (resources.displayMetrics.density) that turns dp into px.
 */
class ItemDecoration(private val density: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val side = (12 * density).toInt()
        val gap = (8 * density).toInt()
        val top = if (parent.getChildAdapterPosition(view) == 0) gap else 0
        outRect.set(side, top, side, gap)
    }
}
