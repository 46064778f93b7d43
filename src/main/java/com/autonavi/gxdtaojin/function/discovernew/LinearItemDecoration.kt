/*
 * Adds spacing around the items of a RecyclerView that uses a LinearLayoutManager, and picks the
 * scroll axis from the manager's orientation. On that axis, inner items get half the gap on each
 * side, so two neighbours add up to a full gap. The first and last items get a full outer gap only
 * when includeEdge is set. The cross axis always gets the full space on both sides.
 */
package com.autonavi.gxdtaojin.function.discovernew

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearItemDecoration(
	private val horizontalSpace: Int,
	private val verticalSpace: Int,
	private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {
	/**
	 * Example with horizontalSpace 20 and three items: with includeEdge, the left/right offsets
	 * are 20/10, 10/10 and 10/20; without it, the first item's left and the last item's right
	 * become 0.
	 */
	fun applyHorizontalOffsets(outRect: Rect, position: Int, itemCount: Int) {
		when (position) {
			0 -> {
				with(outRect) {
					left = if (includeEdge) horizontalSpace else 0
					right = if (itemCount > 1) horizontalSpace / 2 else if (includeEdge) horizontalSpace else 0
					top = verticalSpace
					bottom = verticalSpace
				}
			}

			// Position 0 is matched first, so a single item takes the first branch, and its far
			// edge follows includeEdge there.
			itemCount - 1 -> {
				with(outRect) {
					left = horizontalSpace / 2
					right = if (includeEdge) horizontalSpace else 0
					top = verticalSpace
					bottom = verticalSpace
				}
			}

			else -> {
				with(outRect) {
					left = horizontalSpace / 2
					right = horizontalSpace / 2
					top = verticalSpace
					bottom = verticalSpace
				}
			}
		}
	}


	fun applyVerticalOffsets(outRect: Rect, position: Int, itemCount: Int) {
		when (position) {
			0 -> {
				with(outRect) {
					right = horizontalSpace
					left = horizontalSpace
					// A single item takes this branch, so its bottom follows includeEdge just as
					// its top does.
					bottom = if (itemCount > 1) verticalSpace / 2 else if (includeEdge) verticalSpace else 0
					top = if (includeEdge) verticalSpace else 0
				}
			}

			itemCount - 1 -> {
				with(outRect) {
					right = horizontalSpace
					left = horizontalSpace
					bottom = if (includeEdge) verticalSpace else 0
					top = verticalSpace / 2
				}
			}

			else -> {
				with(outRect) {
					right = horizontalSpace
					left = horizontalSpace
					bottom = verticalSpace / 2
					top = verticalSpace / 2
				}
			}
		}
	}

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val layoutManager = parent.layoutManager
		// GridLayoutManager subclasses LinearLayoutManager and passes this check; any other
		// manager, or none at all, throws on the first layout.
		if (layoutManager !is LinearLayoutManager) {
			throw IllegalStateException("LayoutManager isn't set.")
		}

		val position = parent.getChildLayoutPosition(view)
		val orientation = layoutManager.orientation
		when (orientation) {
			LinearLayoutManager.HORIZONTAL -> {
				applyHorizontalOffsets(outRect, position, state.itemCount)
			}

			LinearLayoutManager.VERTICAL -> {
				applyVerticalOffsets(outRect, position, state.itemCount)
			}
		}
	}
}
