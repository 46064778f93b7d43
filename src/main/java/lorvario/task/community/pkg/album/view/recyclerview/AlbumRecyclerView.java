/*
 * RecyclerView for album grids that accepts only a GridLayoutAdapter. A scroll listener, added
 * once at construction, resumes Glide image requests each time scrolling comes to rest. Every
 * constructor calls initialize, and its flag keeps that listener from being added twice.
 */
package lorvario.task.community.pkg.album.view.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.floor.android.log.KxLog;
import com.bumptech.glide.Glide;

public class AlbumRecyclerView extends RecyclerView {

    /**
     * Guards initialize so the scroll listener is attached only once per view.
     */
    private boolean initialized;

    public AlbumRecyclerView(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        addOnScrollListener(new AlbumScrollListener());
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter fails this check too, so the adapter cannot be cleared through this
        // method.
        if (!(adapter instanceof GridLayoutAdapter)) {
            throw new IllegalArgumentException("\u4f60\u5fc5\u987b\u4f7f\u7528 GridLayoutAdapter \u4f5c\u4e3a AlbumRecyclerView \u7684 Adapter");
        }
        super.setAdapter(adapter);
    }

    public static class AlbumScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Private, so only AlbumRecyclerView creates it, in initialize.
         */
        private AlbumScrollListener() { }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state resumes requests; dragging and settling states are ignored here.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Context context = recyclerView.getContext();
                // Glide rejects loads for a destroyed Activity, so that case logs and returns; a
                // context that is not an Activity skips the check.
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        KxLog.i("ZHP_TEST", "Activity \u5df2\u7ecf\u88ab\u9500\u6bc1\uff01\u4e0d\u518d\u7ee7\u7eed\u52a0\u8f7d\u56fe\u7247");
                        return;
                    }
                }
                Glide.with(context).resumeRequests();
            }
        }

    }

    @Override
    public GridLayoutAdapter getAdapter() {
        // setAdapter admits only GridLayoutAdapter, which this cast relies on.
        return (GridLayoutAdapter) super.getAdapter();
    }


    public AlbumRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AlbumRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

}
