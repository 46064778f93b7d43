/*
 * Reports when a RecyclerView's attached items cross a visibility threshold, calling block with
 * true when an item enters and with false when it leaves. A shared set of adapter positions
 * records which items were last reported visible. The check runs on every scroll and again when
 * the parent visibility callback reports visible. A hidden report instead marks every recorded
 * child as invisible. The scroll listener is removed when the list detaches from its window.
 */
@file:JvmName("RecyclerviewExtensionKt")

package com.alsavio.basic.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表子项可见性变更回调
 * @param percent 可见性阈值
 * @param list 是否需要监听列表父级的显示隐藏可见性
 */
fun RecyclerView.onItemVisibilityChange(
    percent: Float = .5f,
    list: List<ViewGroup>? = null,
    block: (item: View, adapterIndex: Int, visible: Boolean) -> Unit,
) {

    val  visibleRect = Rect()
    // Holds the positions already reported visible; add returning false suppresses duplicate true
    // callbacks for the same item.
    val visibleAdapterIndexs = mutableSetOf<Int>()

    val checkVisibility: () -> Unit = {
        var child: View?
        var childAdapterPosition = -1
        for (index in 0 until childCount) {
            child = getChildAt(index)
            childAdapterPosition = getChildAdapterPosition(child)

            if (childAdapterPosition != RecyclerView.NO_POSITION) {

                val rectResult = child.getLocalVisibleRect(visibleRect)
                val visibleArea = visibleRect.height() * visibleRect.width()
                val totalArea = child.width * child.height

                val visibleRatio = getVisibleRatio(visibleRect)

                // All three tests must pass. For example, a 100×200 child (20000 px) showing a
                // 100×120 rect (12000 px) clears 0.5 × 20000 = 10000 on area; otherwise a
                // previously reported item gets false.
                if (visibleRatio > percent && rectResult && visibleArea >= totalArea.toFloat() * percent) {
                    if (visibleAdapterIndexs.add(childAdapterPosition)) {
                        block.invoke(child, childAdapterPosition, true)
                    }
                } else {
                    if (visibleAdapterIndexs.contains(childAdapterPosition)) {
                        block.invoke(child, childAdapterPosition, false)
                        visibleAdapterIndexs.remove(childAdapterPosition)
                    }
                }
            }
        }
    }
    
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkVisibility.invoke()
        }
    }

    addOnScrollListener(scrollListener)

    onVisibilityChange(list, false) { _, visible ->
        if (visible) {
            checkVisibility.invoke()
        } else {
            // Hidden: report every currently visible item as no longer visible
            var child: View?
            var childAdapterPosition: Int = -1
            for (index in 0 until childCount) {
                child = getChildAt(index)
                childAdapterPosition = getChildAdapterPosition(child)
                if (visibleAdapterIndexs.contains(childAdapterPosition)) {
                    block.invoke(child, childAdapterPosition, false)
                    visibleAdapterIndexs.remove(childAdapterPosition)
                }
            }
        }
    }

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
        override fun onViewAttachedToWindow(v: View) {
        }

        // Unregisters on the first detach, so scroll-driven checks stop from then on even if the
        // list is attached again.
        override fun onViewDetachedFromWindow(v: View) {
            if(v !is RecyclerView){
                return
            }
            v.removeOnScrollListener(scrollListener)
            removeOnAttachStateChangeListener(this)
        }
        
    })
}
