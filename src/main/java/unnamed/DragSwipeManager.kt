/*
 * Connects a BaseQuickAdapter to an ItemTouchHelper, so items can be dragged to reorder the
 * adapter's data and swiped to remove them. A DragAndSwipeCallback is built around this manager,
 * and the on* methods here change the data, notify the adapter and forward to the drag or swipe
 * listener. Adapter positions become data indices by subtracting the header count. Dragging starts
 * from a handle view, through either a long-click or a touch listener chosen by longPressDrag.
 * bindDragHandle must run on each bind so the handle's tag holds the current holder.
 */
package unnamed

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

/**
 * create an instance of [DragSwipeManager]
 * @param baseQuickAdapter an instance of [BaseQuickAdapter]
 */
open class DragSwipeManager(private val baseQuickAdapter: BaseQuickAdapter<*, *>) : DragSwipeListenerHolder {
    var dragEnabled = false
    var swipeEnabled = false

    override fun setOnItemDragListener(listener: ItemDragListener?) {
        this.dragListener = listener
    }
    override fun setOnItemSwipeListener(listener: ItemSwipeListener?) {
        this.swipeListener = listener
    }

    /**
     * Runs first during construction, so itemTouchHelper and its callback exist before either
     * listener can call startDrag.
     */
    init {
        initItemTouchHelper()
    }

    /**
     * Whether dragging starts on a long press of the drag handle instead of on touch down
     */
    open var longPressDrag = true
        set(value) {
            field = value
            if (value) {
                touchListener = null
                longClickListener = object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        if (dragEnabled) {
                            // The tag holds the holder stored by bindDragHandle. The long click is
                            // consumed even when dragging is disabled.
                            itemTouchHelper.startDrag(v.getTag(R.id.BaseQuickAdapter_viewholder_support) as ViewHolder)
                        }
                        return true
                    }
                }
            } else {
                touchListener = object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // Only ACTION_DOWN starts a drag, and that event is consumed even while
                        // dragEnabled is false.
                        return if (event.action == MotionEvent.ACTION_DOWN && !longPressDrag) {
                            if (dragEnabled) {
                                itemTouchHelper.startDrag(v.getTag(R.id.BaseQuickAdapter_viewholder_support) as ViewHolder)
                            }
                            true
                        } else {
                            false
                        }
                    }
                }
                longClickListener = null
            }
        }

    /**
     * 0 means no handle, which makes hasDragHandle() false and bindDragHandle do nothing.
     */
    var dragHandleId = DEFAULT_FLAG

    /**
     * These initializers run after longPressDrag's own initializer, in source order. That is why
     * the second init block comes after them: it must call the setter once these nulls are in
     * place.
     */
    var touchListener: View.OnTouchListener? = null
    var longClickListener: View.OnLongClickListener? = null
    var dragListener: ItemDragListener? = null
    var swipeListener: ItemSwipeListener? = null

    init {
        // Runs the setter so the listener for the default mode is created.
        longPressDrag = true
    }

    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var itemTouchHelperCallback: DragAndSwipeCallback

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    open fun hasDragHandle(): Boolean {
        return dragHandleId != DEFAULT_FLAG
    }

    /**
     * Get the actual position of an item
     *
     * @param viewHolder [ViewHolder]
     * @return The actual position of the item
     */
    fun getItemPosition(viewHolder: ViewHolder): Int {
        // Example: adapterPosition 3 with one header gives data index 2.
        return viewHolder.adapterPosition - baseQuickAdapter.headerLayoutCount
    }

    /**
     * Checks whether a position lies inside the adapter's data
     *
     * @param position Current Position
     * @return Validity of position
     */
    fun isValidPosition(position: Int): Boolean {
        // The upper bound is exclusive: with 5 items, 0 to 4 are valid.
        return position >= 0 && position < baseQuickAdapter.data.size
    }

    fun initItemTouchHelper() {
        itemTouchHelperCallback = DragAndSwipeCallback(this)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
    }

    /**
     * allows custom binding of drag handle events
     */
    fun bindDragHandle(helper: BaseViewHolder) {
        if (!dragEnabled) return
        if (hasDragHandle()) {
            // If the item has no view with this id, nothing is bound.
            helper.itemView.findViewById<View>(dragHandleId)?.let { dragHandle ->
                /** 确保每次调用都能拿到有效的ViewHolder */
                dragHandle.setTag(R.id.BaseQuickAdapter_viewholder_support, helper)
                if (longPressDrag) {
                    dragHandle.setOnLongClickListener(longClickListener)
                } else {
                    dragHandle.setOnTouchListener(touchListener)
                }
            }
        }
    }

    open fun onDragStart(viewHolder: ViewHolder) {
        dragListener?.onItemDragStart(viewHolder, getItemPosition(viewHolder))
    }

    open fun onItemMove(source: ViewHolder, target: ViewHolder) {
        val from = getItemPosition(source)
        val to = getItemPosition(target)
        if (isValidPosition(from) && isValidPosition(to)) {
            // Moves the item one neighbour at a time. From 1 to 4 it swaps (1,2), (2,3), (3,4), so
            // the item lands at 4 and those between shift back by one.
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(baseQuickAdapter.data, i, i + 1)
                }
            } else {
                // From 4 to 1 it swaps (4,3), (3,2), (2,1).
                for (i in from downTo to + 1) {
                    Collections.swap(baseQuickAdapter.data, i, i - 1)
                }
            }
            // Notifies with raw adapter positions, since the views still include the header
            // offset.
            baseQuickAdapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        }
        // Called even when a position was out of range and nothing moved.
        dragListener?.onItemDragMoving(source, from, target, to)
    }

    open fun onDragEnd(viewHolder: ViewHolder) {
        dragListener?.onItemDragEnd(viewHolder, getItemPosition(viewHolder))
    }

    open fun onSwipeStart(viewHolder: ViewHolder) {
        if (!swipeEnabled) return
        swipeListener?.onItemSwipeStart(viewHolder, getItemPosition(viewHolder))
    }

    open fun onSwiped(viewHolder: ViewHolder) {
        val position = getItemPosition(viewHolder)
        if (isValidPosition(position)) {
            // Removes by data index but notifies by adapter position.
            baseQuickAdapter.data.removeAt(position)
            baseQuickAdapter.notifyItemRemoved(viewHolder.adapterPosition)

            // The item is removed even when swipeEnabled is false; the flag gates only the
            // listener call.
            if (swipeEnabled) {
                swipeListener?.onItemSwiped(viewHolder, position)
            }
        }
    }

    open fun onChildDraw(
        canvas: Canvas?,
        viewHolder: ViewHolder?,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // All swipe-progress callbacks are skipped while swipeEnabled is false.
        if (!swipeEnabled) return
        swipeListener?.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive)
    }

    open fun onSwipeEnd(viewHolder: ViewHolder) {
        if (!swipeEnabled) return
        swipeListener?.onItemSwipeEnd(viewHolder, getItemPosition(viewHolder))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
