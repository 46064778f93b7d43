/*
 * A RecyclerView for the album grid that accepts only a GridLayoutAdapter and adds one scroll
 * listener when it is built. Whenever scrolling comes to rest, that listener resumes Glide image
 * requests for the view's context, unless that context is an Activity that has already been
 * destroyed.
 */
package lorvario.task.aoi.pkg.album.view.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import unnamed.Logger;

public class AlbumRecyclerView extends RecyclerView {

    public boolean initialized;

    public AlbumRecyclerView(Context context) {
        super(context);
        init();
    }

    public AlbumRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlbumRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, and the flag keeps a repeated call from adding a second scroll
     * listener.
     */
    public final void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        addOnScrollListener(new ScrollIdleListener());
    }

    @Override
    public GridLayoutAdapter getAdapter() {
        // The cast cannot fail for adapters set through setAdapter, which rejects every other
        // type; with no adapter set this returns null.
        return (GridLayoutAdapter) super.getAdapter();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter also fails this check, so clearing the adapter with setAdapter(null)
        // throws.
        if (!(adapter instanceof GridLayoutAdapter)) {
            throw new IllegalArgumentException("你必须使用 GridLayoutAdapter 作为 AlbumRecyclerView 的 Adapter");
        }
        super.setAdapter(adapter);
    }

    public static class ScrollIdleListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // 滚动停止时恢复图片加载，Activity 已销毁时不再加载
                Context context = recyclerView.getContext();
                // Only an Activity context is checked for destruction; any other context goes
                // straight to resuming requests.
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    Logger.log("ASIA_TEST", "Activity 已经被销毁！不再继续加载图片");
                    return;
                }
                Glide.with(context).resumeRequests();
            }
        }
    }
}
