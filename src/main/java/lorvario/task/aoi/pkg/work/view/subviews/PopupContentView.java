/*
 * Popup body that lists reference items in a vertical RecyclerView under a heading chosen by a
 * photo-mode flag. Only the mode constructor attaches a ReferenceContentAdapter, through
 * setupRecyclerView. setItems hands a list to that adapter and routes each item click through
 * notifyItemClicked, which checks the position and forwards the item to the ITipsPopupWindowClick
 * callback when one is set.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.basic.widget.GGCView;

import java.util.ArrayList;

import lorvario.task.aoi.pkg.work.view.subviews.RecycleView.ReferenceContentAdapter;

import unnamed.R;
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;


public class PopupContentView extends GGCView
{
    public Context context;
    public RecyclerView recyclerView;
    public TextView specText;
    public boolean photoMode;

    public PopupContentView(@NonNull Context context, boolean isTakePhotoMode)
    {
        super(context);
        this.context = context;
        this.photoMode = isTakePhotoMode;
        // setupRecyclerView needs recyclerView from onAfterInit to be assigned by this point.
        setupRecyclerView();
    }

    public PopupContentView(@NonNull Context context, @NonNull AttributeSet attrs)
    {
        // No adapter is attached here, so setItems changes nothing for views built this way until
        // setupRecyclerView is called.
        super(context, attrs);
        this.context = context;
    }

    public PopupContentView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void notifyItemClicked(ArrayList<InfoViewBundle.ReferenceCellBundel> mList, int position)
    {
        // Drops out-of-range positions; for example, position 3 in a 3-item list is ignored
        // without notice.
        if (position < 0 || position >= mList.size())
            return;
        InfoViewBundle.ReferenceCellBundel cellBundle = mList.get(position);
        // The callback is read at click time, so a callback set after setItems still receives
        // clicks.
        if (this.clickCallback != null)
        {
            this.clickCallback.clickItem(position, cellBundle);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.aoi_package_work_tipspopup_content;
    }

    @Override
    public void onAfterInit()
    {
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.specText = this.findViewById(R.id.tv_specification);
    }

    @Override
    public void initListeners() {}

    @Override
    public void initData()
    {
        // Picks one of two fixed texts: the longer one outside photo mode, the short one in photo
        // mode.
        if (!this.photoMode)
        {
            this.specText.setText("\u6dd8\u91d1\u5b89\u5168\u7b2c\u4e00\uff01\u53ef\u5728\u8def\u8fb9\u62cd\u6444\u8def\u9762\uff0c\u9075\u5b88\u4ea4\u89c4\u3002");
        } else
        {
            this.specText.setText("\u62cd\u6444\u89c4\u8303");
        }

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {}

    public final void setupRecyclerView()
    {
        ReferenceContentAdapter mAdapter = new ReferenceContentAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                                                                          LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    public void setItems(@Nullable ArrayList<InfoViewBundle.ReferenceCellBundel> itemList)
    {
        // A null list is ignored, leaving the current items in place.
        if (itemList == null)
            return;
        ReferenceContentAdapter adapter = (ReferenceContentAdapter)this.recyclerView.getAdapter();
        if (adapter != null)
        {
            adapter.setItems(itemList);
            // The listener captures this list, so notifyItemClicked checks positions against the
            // list given here.
            adapter.setItemClickListener((position) -> {
                notifyItemClicked(itemList,position);
            });
            // Full refresh after the list swap, since no finer change information is kept.
            adapter.notifyDataSetChanged();
        }
    }

    public ITipsPopupWindowClick clickCallback;

    public void setClickItemCallBack(@NonNull ITipsPopupWindowClick listener)
    {
        this.clickCallback = listener;
    }
}
