/*
 * Reports app bar collapse state from a CoordinatorLayout to a callback. When the view is a
 * CoordinatorLayout, bindAppBarOffset disables dragging on the holder's drawer and registers an
 * offset listener on every AppBarLayout child; any other view is left untouched, and any Throwable
 * is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayoutHelper {

    public static void bindAppBarOffset(View view, final DrawerLayoutHolder drawerLayout, final AppBarOffsetCallback callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                drawerLayout.getDrawer().setDragEnabled(false);
                ViewGroup coordinatorLayout = (ViewGroup) view;
                for (int i = coordinatorLayout.getChildCount()-1 ; i >=0; i--) {
                    View childView = coordinatorLayout.getChildAt(i);
                    if (childView instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) childView;
                        // Each call adds one more listener. With a scroll range of 300, an offset
                        // of 0 reports expanded, -300 gives 300 + -300 = 0 and reports collapsed,
                        // and -100 reports neither.
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // 参数：是否完全展开、是否完全折叠
                                callback.onStateChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
