package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alsavio.basic.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View tree helpers for the form widgets. Only form widgets that are shown (the view and all its
 * ancestors visible, whether or not the window is up yet) take part in saving and checking a form.
 */
public class ViewTraverser {

    public static boolean isConfigWidget(View view) {
        if (!(view instanceof ConfigWidget)) return false;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    public static boolean isVisible(View view) {
        return ViewUtils.isShown(view);
    }

    public static boolean isShownInTree(View view) {
        return ViewUtils.isShown(view);
    }

    /**
     * Hands every descendant that is not a group to the visitor, depth first, until it returns
     * false.
     */
    public static boolean traverse(ViewGroup group, ViewUtils.ViewVisitor visitor) {
        return ViewUtils.visitAllChildrenRecursion(group, visitor);
    }

    /**
     * Every descendant of the view, groups included, depth first; a view that is not a group gives
     * an empty list.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                views.add(child);
                views.addAll(getAllChildViews(child));
            }
        }
        return views;
    }

    public static List<View> collectViews(View view) {
        return getAllChildViews(view);
    }
}
