/*
 * Shows views as overlay windows through the WindowManager and keeps each added view mapped to its
 * LayoutParams. The map lets later updates, removals and drags act on the same params object that
 * was handed to the window. Views with canMove get a touch listener that moves the window by the
 * finger's delta and keeps it out of negative coordinates. destroy() nulls the WindowManager,
 * after which every add, remove and update call returns at once.
 */
package com.alsavio.basic.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗帮助类。
 */
public class FloatingWindowHelper {

    /**
     * Created on the first add and set to null by destroy(). A view's entry is the LayoutParams
     * object that drags change in place.
     */
    private Map<View, WindowManager.LayoutParams> viewLayoutParams;
    private WindowManager windowManager;

    /**
     * Marks an offset the caller did not give, so the LayoutParams keep their own x or y.
     */
    private static final int UNSET_POSITION = Integer.MIN_VALUE;

    public FloatingWindowHelper(@NonNull Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Default WindowManager.LayoutParams
     */
    private WindowManager.LayoutParams createDefaultLayoutParams() {
        // Builds params for a small overlay window at the top-left corner. From Android O the
        // overlay type is TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is used before that. The flags
        // keep key focus away from the overlay and let touches outside it reach the windows below.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * Check if the user has permission to open the floating window
     *
     * @param context         - Context
     * @param autoApplication - If you do not have permission , open the system's permission application Interface
     * @return - 返回值为 true 表示已有权限，否则无权限
     */
    public static boolean canDrawOverlays(@NonNull Context context, boolean autoApplication) {
        // Below Android M there is no runtime overlay check, so the method returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                return true;
            } else {
                if (autoApplication) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    if (!(context instanceof Activity)) {
                        // A non-Activity context has no task of its own, so starting an activity from it
                        // requires NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                // Returns false even after opening the settings screen, because the user has not
                // answered yet. Callers must check again later.
                return false;
            }
        }
        return true;
    }

    /**
     * Add a floatable view, default position <br>
     * <b>默认情况下, 该view不能被拖动</b>
     */
    public void addView(@NonNull View view) {
        addView(view, false);
    }

    /**
     * Clear all floating views
     */
    public void clear() {
        // Removes every window and empties the map but keeps the WindowManager, so the helper can
        // still be used. destroy() does the same and then drops both references.
        if (windowManager == null) {
            return;
        }
        if (viewLayoutParams != null) {
            for (View view : viewLayoutParams.keySet()) {
                windowManager.removeView(view);
            }
            viewLayoutParams.clear();
        }
    }

    /**
     * Is it contained in the suspended view collection<br>
     * 判断作为参数的view是否被增加到了管理集合里面(如果没有则禁止操作即可)
     */
    public boolean contains(@NonNull View view) {
        return viewLayoutParams != null && viewLayoutParams.containsKey(view);
    }

    /**
     * object destruction
     */
    public void destroy() {
        if (windowManager == null) {
            return;
        }
        if (viewLayoutParams != null) {
            for (View view : viewLayoutParams.keySet()) {
                windowManager.removeView(view);
            }
            viewLayoutParams.clear();
        }
        viewLayoutParams = null;
        windowManager = null;
    }

    /**
     * LayoutParams
     */
    public WindowManager.LayoutParams getLayoutParams(@Nullable View view) {
        // Returns the stored object itself, not a copy. Changing it and calling updateViewLayout
        // is how a window is moved.
        if (viewLayoutParams.containsKey(view)) {
            return viewLayoutParams.get(view);
        }
        return null;
    }

    /**
     * Remove the floating view from the WindowManager
     */
    public void removeView(@Nullable View view) {
        if (windowManager == null) {
            return;
        }
        if (viewLayoutParams != null) {
            // The map entry is dropped first, and the window is removed whether or not the view
            // was registered.
            viewLayoutParams.remove(view);
        }
        windowManager.removeView(view);

    }

    /**
     * Update the layoutParams of a floating view
     */
    public void updateViewLayout(@NonNull View view, @Nullable WindowManager.LayoutParams layoutParams) {
        if (windowManager == null) {
            return;
        }
        // Only registered views are updated. The new params replace the stored ones, so later
        // drags start from them.
        if (viewLayoutParams != null && viewLayoutParams.containsKey(view)) {
            viewLayoutParams.put(view, layoutParams);
            windowManager.updateViewLayout(view, layoutParams);
        }

    }

    /**
     * Add a floatable view, default LayoutParams
     */
    public void addView(@NonNull View view, int offsetX, int offsetY) {
        addView(view, offsetX, offsetY, false, null);
    }

    /**
     * Add a floatable view, default position
     */
    public void addView(@NonNull View view, boolean canMove) {
        // Passes both offsets as unset, so the default params keep x and y at 0, the top-left
        // corner.
        addView(view, UNSET_POSITION, UNSET_POSITION, canMove, null);
    }

    /**
     * Add a floatable view<br>
     * <b>The view itself must maintain absolute coordinates and the upper left corner</b>
     */
    public void addView(@NonNull View view, int offsetX, int offsetY, boolean canMove, @Nullable WindowManager.LayoutParams layoutParams) {
        if (windowManager == null) {
            return;
        }
        if (viewLayoutParams == null) {
            viewLayoutParams = new HashMap<>();
        }
        // Adding a view that is already registered does nothing, including no change to its
        // position or listener.
        if (!viewLayoutParams.containsKey(view)) {
            if (layoutParams == null) {
                layoutParams = createDefaultLayoutParams();
            }
            // Offsets are written into the params even when the caller supplied them, but only for
            // coordinates that are not UNSET_POSITION.
            if (offsetX != UNSET_POSITION) {
                layoutParams.x = offsetX;
            }
            if (offsetY != UNSET_POSITION) {
                layoutParams.y = offsetY;
            }
            // The window is added before the map entry is stored. If addView throws, the map never
            // lists a view that is not on screen.
            windowManager.addView(view, layoutParams);
            viewLayoutParams.put(view, layoutParams);
            if (canMove) {
                view.setOnTouchListener(new FloatingOnTouchListener());
            }
        }
    }

    /**
     * Floating window drag
     */
    public class FloatingOnTouchListener implements View.OnTouchListener {

        /**
         * Raw screen coordinates of the last event, so each move applies only the change since
         * then.
         */
        private int lastRawX;

        private int lastRawY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches on views that are not registered, such as after removeView, go straight to
            // the view's own handling.
            if (!viewLayoutParams.containsKey(view)) {
                return view.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowRawX = (int) event.getRawX();
                    int nowRawY = (int) event.getRawY();
                    // Example: last raw x 100 and now 130 give an offset of 30, so x goes from 10
                    // to 40 and lastRawX becomes 130.
                    int offsetX = nowRawX - lastRawX;
                    int offsetY = nowRawY - lastRawY;
                    lastRawX = nowRawX;
                    lastRawY = nowRawY;
                    WindowManager.LayoutParams layoutParams = viewLayoutParams.get(view);
                    layoutParams.x += offsetX;
                    layoutParams.y += offsetY;
                    // Because gravity is START|TOP, x and y are distances from the top-left
                    // corner. Clamping at 0 stops the window from being dragged past the left or
                    // top edge.
                    if (layoutParams.x < 0) {
                        layoutParams.x = 0;
                    }
                    if (layoutParams.y < 0) {
                        layoutParams.y = 0;
                    }
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
            }
            // Returning the view's own result lets clicks and other handling still work on a
            // draggable view.
            return view.onTouchEvent(event);
        }

    }

}
