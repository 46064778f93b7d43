/*
 * Popup body listing reference items in a vertical RecyclerView backed by ReferenceContentAdapter.
 * refreshListView gives the adapter a new list and a click listener bound to that list. Each tap
 * is forwarded, with the item's index and bundle, to the callback given to setClickItemCallBack.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.floor.android.ui.widget.GGCView;

import java.util.ArrayList;

import lorvario.task.community.R;
import lorvario.task.community.pkg.work.view.subviews.RecycleView.ReferenceContentAdapter;
import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;

public class PopupContentView extends GGCView {
    private RecyclerView recyclerView;
    private Context context;
    private ITipsPopupWindowClick clickCallback;

    public PopupContentView(@NonNull Context context) {
        super(context);
        this.context = context;
        setupRecyclerView();
    }

    public PopupContentView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PopupContentView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public int layoutID() {
        return R.layout.community_package_work_tipspopup_content;
    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindSubViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Installs a new adapter; refreshListView reaches it later through recyclerView.getAdapter().
     */
    private void setupRecyclerView() {
        ReferenceContentAdapter adapter = new ReferenceContentAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }



    private void onItemClicked(ArrayList<InfoViewBundle.ReferenceCellBundel> bundles, int i) {
        // Out-of-range indices are dropped, and a missing callback makes the tap do nothing.
        if(i < 0 || i >= bundles.size()) return;
        InfoViewBundle.ReferenceCellBundel bundle = bundles.get(i);
        if(this.clickCallback != null) {
            clickCallback.clickItem(i, bundle);
        }
    }

    public void refreshListView(@Nullable ArrayList<InfoViewBundle.ReferenceCellBundel> data) {
        // A null list keeps the current contents.
        if(data == null) return;
        ReferenceContentAdapter adapter = (ReferenceContentAdapter)recyclerView.getAdapter();
        if(adapter != null) {
            adapter.setDataSource(data);
            // The listener captures this data list, so taps resolve against the list last passed
            // here. The callback is read at tap time, so it may be set before or after this call.
            adapter.setClickListener(i -> this.onItemClicked(data, i));
            // Rebinds every row, since the whole list is replaced.
            adapter.notifyDataSetChanged();
        }

    }

    public void setClickItemCallBack(@NonNull ITipsPopupWindowClick callback) {
        this.clickCallback = callback;
    }
}
