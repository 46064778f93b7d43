package com.alsavio.basic.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View tree helpers.
 */
public class ViewUtils {

	/**
	 * Called for each view visited; returning false stops the walk.
	 */
	public interface ViewVisitor {
		boolean visit(View view);
	}

	/**
	 * Whether the view and all its ancestors are visible.
	 */
	public static boolean isShown(View view) {
		return view != null && view.isShown();
	}

	/**
	 * Walks the group's descendants depth first and hands each view that is not a group to the
	 * visitor. Returns false when the visitor stopped the walk.
	 */
	public static boolean visitAllChildrenRecursion(ViewGroup group, ViewVisitor visitor) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			boolean goOn = child instanceof ViewGroup
					? visitAllChildrenRecursion((ViewGroup) child, visitor)
					: visitor.visit(child);
			if (!goOn) {
				return false;
			}
		}
		return true;
	}
}
