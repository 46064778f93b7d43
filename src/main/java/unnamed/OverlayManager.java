/*
 * Manages floating views added straight to the WindowManager as overlay windows, and tracks each
 * view with its layout params in viewParams. A view is added only once, and it can be made
 * draggable through DragListener, which moves the window by raw touch deltas and writes the
 * changed params back. release detaches every view and nulls both the map and the window manager;
 * after that, the add, remove and update calls return at once. checkOverlayPermission tests the
 * overlay permission and can open its settings screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import java.util.Set;

public class OverlayManager {
    public WindowManager windowManager;

    /**
     * Sentinel meaning "keep the x or y already in the layout params". Because it equals
     * Integer.MIN_VALUE, that exact coordinate can never be set.
     */
    public static final int UNSET_POSITION = Integer.MIN_VALUE;


    /**
     * Created lazily on the first add and set back to null by release. Its key set also decides
     * which views DragListener will move.
     */
    public Map<View, WindowManager.LayoutParams> viewParams;

    public OverlayManager(@NonNull Context context) {

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    /**
     * If the permission is missing and openSettingActivity is true, opens this package's overlay
     * permission screen but still returns false, so the caller has to check again later.
     */
    public static boolean checkOverlayPermission(@NonNull Context context, boolean openSettingActivity) {
        if (Settings.canDrawOverlays(context))
            return true;

        if (openSettingActivity) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            //Context非Activity需要授予新建任务栈的flag
            if (!(context instanceof Activity))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        return false;
    }

    public void addView(@NonNull View view) {
        addViewWithDrag(view, false);
    }

    public void addViewAt(@NonNull View view, int x, int y) {
        addViewWithParams(view, x, y, false, null);
    }

    /**
     * Default params are built only when none are passed. Params that are passed in are changed in
     * place for x and y and kept in the map, so later drags move that same object.
     */
    public void addViewWithParams(@NonNull View view, int x, int y, boolean draggable, @Nullable WindowManager.LayoutParams layoutParams) {
        if (this.windowManager == null)
            return;
        if (this.viewParams == null) {
            this.viewParams = new HashMap<>();
        }
        // A view that is already tracked is ignored entirely, including its new position, params
        // and drag flag.
        if (!this.viewParams.containsKey(view)) {

            if(layoutParams == null)
                layoutParams = createDefaultParams();
            if(x != Integer.MIN_VALUE)
                layoutParams.x = x;
            if(y != Integer.MIN_VALUE)
                layoutParams.y = y;
            // The view is recorded in the map only after addView returns.
            windowManager.addView(view, layoutParams);
            this.viewParams.put(view, layoutParams);
            if (draggable) {
                view.setOnTouchListener(new DragListener());
            }
        }
    }


    public void addViewWithDrag(@NonNull View view, boolean draggable) {
        addViewWithParams(view, UNSET_POSITION, UNSET_POSITION, draggable, null);
    }

    /**
     * The map is cleared after the loop rather than inside it, because removing entries while
     * iterating the key set would throw ConcurrentModificationException.
     */
    public void removeAllViews() {

        if (this.windowManager == null || this.viewParams == null)
            return;
        Set<View> allViews= this.viewParams.keySet();
        for (View view : allViews) {
            windowManager.removeView(view);
        }
        this.viewParams.clear();
    }

    public boolean containsView(@NonNull View view) {
        return  (null != this.viewParams && this.viewParams.containsKey(view) );
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY from Android O and TYPE_PHONE before it. The window takes no
     * key focus, and touches outside it go to the windows behind. It is anchored at the top-left
     * and sized to wrap its content.
     */
    public final WindowManager.LayoutParams createDefaultParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        params.flags =   WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public void release()
    {
        if (this.windowManager == null)
            return;
        if (this.viewParams != null) {
            Set<View> allViews = this.viewParams.keySet();
            for (View view : allViews)
                windowManager.removeView(view);
            this.viewParams.clear();
        }
        // Nulling windowManager makes this manager inert for good, since only the constructor sets
        // it.
        this.viewParams = null;
        this.windowManager =null;
    }

    public WindowManager.LayoutParams getLayoutParams(@Nullable View view) {
        if (this.viewParams != null && this.viewParams.containsKey(view))
            return this.viewParams.get(view);
        return null;
    }

    /**
     * The map entry is dropped before the window manager call, so the view is untracked even if
     * that call throws.
     */
    public void removeView(@Nullable View view) {
        if (this.windowManager == null)
            return;
        if (null != this.viewParams)
            this.viewParams.remove(view);
        this.windowManager.removeView(view);
    }

    /**
     * Both the stored entry and the live window are replaced, so later drags start from the new
     * params. Untracked views are left alone.
     */
    public void updateLayoutParams(@NonNull View view, @Nullable WindowManager.LayoutParams layoutParams) {
        if (this.windowManager == null)
            return;
        if (null != this.viewParams && this.viewParams.containsKey(view)) {
            this.viewParams.put(view, layoutParams);
            this.windowManager.updateViewLayout(view, layoutParams);
        }
    }

    /**
     * An inner class, so it reaches the manager's map and window manager through the outer
     * instance. startX and startY hold the last raw touch position.
     */
    public class DragListener implements View.OnTouchListener {
        public int startX;
        public int startY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (getViewParams(OverlayManager.this).containsKey(view)) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Raw screen coordinates are used so the reference point does not shift
                        // while the window itself moves under the finger.
                        startX = (int) motionEvent.getRawX();
                        startY = (int) motionEvent.getRawY();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int moveX = (int) motionEvent.getRawX();
                        int moveY = (int) motionEvent.getRawY();
                        // Each move applies only the change since the previous event, and the new
                        // point becomes the base. For example, going from raw x 100 to 112 moves
                        // the window 12 pixels right.
                        int xOffset = moveX - startX;
                        int yOffset = moveY - startY;
                        startX = moveX;
                        startY = moveY;
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getViewParams(OverlayManager.this).get(view);
                        layoutParams.x += xOffset;
                        layoutParams.y += yOffset;
                        // Clamped at 0 on the left and top edges only.
                        if(layoutParams.x < 0)
                            layoutParams.x = 0;
                        if(layoutParams.y < 0)
                            layoutParams.y = 0;
                        getWindowManager(OverlayManager.this).updateViewLayout(view, layoutParams);

                        break;
                    }
                    default: {
                    }
                }
            }

            // Dragging does not consume the event by itself; the view's own touch handling still
            // runs and decides the return value.
            return view.onTouchEvent(motionEvent);
        }
    }

    /**
     * Static accessors used by DragListener. They return the live fields themselves.
     */
    public static Map getViewParams(OverlayManager manager) {
        return manager.viewParams;
    }

    public static WindowManager getWindowManager(OverlayManager manager) {
        return manager.windowManager;
    }


}
