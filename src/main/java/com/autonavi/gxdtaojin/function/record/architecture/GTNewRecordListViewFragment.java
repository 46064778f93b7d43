/*
 * Base page for one record list: an XListView whose rows are drawn by their own view models, with
 * optional pull-to-refresh and pull-up load-more. A subclass fetches data in getFirstPageViewModel
 * and handleLoadMore and hands the results back through handleRequestListResult. That method
 * replaces or appends rows, advances the page counter pnum, and turns load-more off once all mSize
 * records are shown. handleRequestNumberResult stores the total and updates the tab text through
 * the listener set by the host. The view, data list and adapter are created once in onCreateView
 * and kept when the view is recreated.
 */
package com.autonavi.gxdtaojin.function.record.architecture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.ArrayList;

public abstract class GTNewRecordListViewFragment extends NewBaseFragment implements XListView.IXListViewListener {

    private XListView listView;
    //recored 的list数据源
    public ArrayList<GTNewRecordViewModelInterface> mDataSources;
    /**
     * Created once in initListView and set on the list again after each successful first page that
     * has rows.
     */
    private ListAdapter listAdapter;
    //recored 返回总的条目数
    public int mSize;
    //recored 下一次请求的页码
    public int pnum;
    //recored 返回lloadid
    public String mLoadId;
    private LayoutInflater listInflater;
    private UpdateSegmentViewListener updateSegmentViewListener;
    private boolean pullRefreshEnabled;
    private boolean pullLoadMoreEnabled;
    /**
     * True until onCreateView returns a view, and true again after onDestroyView; isDestroyView
     * reports it to callers.
     */
    private boolean viewDestroyed = true;

    // ======================================subclass need implement========================================================

    public abstract String getEmptyListText();

    /**
     * Called when subclass need to get new view model
     *
     * NOTE:
     *
     * 1.Once have data, call method ${handleRequestListResult()}
     */
    public abstract void getFirstPageViewModel();

    /**
     * Called from onLoadMore and does nothing unless a subclass overrides it.
     */
    public void handleLoadMore(){

    }

    /**
     * @return Must return layout contain ${R.id.record_listview}
     */
    public abstract int getLayoutResourceId();

    // ===========================================open method==========================================================

    /** Call when need to reload segment view */
    public void reloadSegmentView(String segmentTabText, int size, int page) {

        // Does nothing until a host has called setUpdateSegmentViewListener.
        if (updateSegmentViewListener != null) {
            updateSegmentViewListener.updateSegmentView(segmentTabText, size, page);
        }
    }

    /** Call when need to control enable of pull refresh */
    public void setPullRefresh(boolean enable) {

        // Both pull setters touch listView, so they work only after onCreateView has run
        // initListView. The stored flag is what handleRequestListResult checks for load-more.
        pullRefreshEnabled = enable;
        listView.setPullRefreshEnable(enable);
    }

    public void setPullUpLoadMore(boolean enable) {

        pullLoadMoreEnabled = enable;
        listView.setPullLoadEnable(enable);
    }

    /**
     * Call when need new new segment view text
     *
     * @param segmentTabText 分段控件文字
     * @param size 总记录数
     * @param page 分段控件位置
     * @param isSuccess 请求是否成功
     */
    public void handleRequestNumberResult(String segmentTabText, int size, int page, boolean isSuccess) {

        // A failed count request leaves mSize and the tab text unchanged.
        if (isSuccess) {
            mSize = size;
            reloadSegmentView(segmentTabText, size, page);
        }
    }

    /**
     * Call when need update record list ui
     *
     * @param viewModelArray Change the list
     * @param loadId         page loadid
     * @param isSuccess      request success or not
     * @param isFirstPage    associate with {@link GTNewRecordListViewFragment#getFirstPageViewModel()}
     */
    public <T extends GTNewRecordViewModelInterface> void handleRequestListResult(ArrayList<T> viewModelArray,
                                                                                  String loadId, boolean isSuccess, boolean isFirstPage) {
        if (isSuccess) {
            // A first page resets the list: old rows are cleared, and when rows arrived the
            // adapter is set again and scrolled to the top. pnum becomes 2, and each later page
            // adds one, so after three pages pnum is 4.
            if (isFirstPage) {
                clearCacheData();

                if (viewModelArray.size() > 0) {
                    listView.setAdapter(listAdapter);
                    listView.setSelection(0);
                }
                pnum = 2;
            } else {
                pnum++;
            }
            // Rows are appended after any reset, and the adapter is then notified so the list
            // redraws.
            mDataSources.addAll(viewModelArray);
            reloadListView();
            // A null or empty loadId keeps the previous mLoadId.
            if (!TextUtils.isEmpty(loadId)) {
                mLoadId = loadId;
            }
            // Load-more is switched only if it was enabled through setPullUpLoadMore. It turns off
            // when the row count equals mSize, for example mSize 45 reached by pages of 20, 20 and
            // 5.
            if (pullLoadMoreEnabled) {
                // recored 是否显示加载更多
                if (mDataSources.size() == mSize) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            }
            dismissDialog();
        } else {
            // On failure the rows, pnum and mLoadId keep their values and a network toast is
            // shown.
            dismissDialog();
            showToast("网络忒差了");
        }
        // Both the refresh and the load-more indicators are stopped on success and failure alike,
        // whichever gesture started the request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    /** Call when fragment want to clear data */
    public void clearCacheData() {

        // Null until onCreateView has created the list.
        if (mDataSources != null) {
            mDataSources.clear();
        }
    }

    /** reload list view */
    public void reloadListView() {

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout, data list and list view are set up only on the first call. If the layout
        // lacks R.id.record_listview, null is returned before any of that is set up.
        if (mContentView == null) {
            listInflater = inflater;
            mContentView = inflater.inflate(getLayoutResourceId(), container, false);
            if (mContentView.findViewById(R.id.record_listview) == null) {
                return null;
            }

            mDataSources = new ArrayList<>();

            initEmptyView(mContentView);

            initListView(mContentView);

        }
        viewDestroyed = false;
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    public boolean isDestroyView() {
        return viewDestroyed;
    }

    private void initEmptyView(View view) {

        String text = getEmptyListText();
        // With no text, the empty view keeps the text its layout defines.
        if (text == null || text.length() == 0) {
            return;
        }
        TextView textView = view.findViewById(R.id.editListTextView);
        textView.setText(text);
    }

    private void initListView(View view) {
        listView = view.findViewById(R.id.listView);
        View emptyView = view.findViewById(R.id.emptyListLayout);
        // The list shows emptyListLayout whenever the adapter reports no rows.
        listView.setEmptyView(emptyView);

        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        // Both pull gestures start off, matching the flags below; setPullRefresh and
        // setPullUpLoadMore turn them on.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(TimeUtil.now());

        pullRefreshEnabled = false;
        pullLoadMoreEnabled = false;
    }

    @Override
    public void onRefresh() {
        listView.setRefreshTime(TimeUtil.now());
        // A pull-down refresh reloads from the first page, whose result is expected back with
        // isFirstPage true so that the old rows are replaced.
        getFirstPageViewModel();
    }

    @Override
    public void onLoadMore() {
        handleLoadMore();
    }

    public void setUpdateSegmentViewListener(UpdateSegmentViewListener listener) {
        this.updateSegmentViewListener = listener;
    }

    /**
     * The record pages' loading dialog: NewBaseFragment's, without a cancel callback.
     */
    public void showDialog(String msg) {
        showLoadingDialogAsync(msg);
    }

    public class ListAdapter extends BaseAdapter {

        private ListAdapter() {
        }

        @Override
        public int getCount() {
            // Reports no rows while mDataSources is still null.
            return mDataSources == null ? 0 : mDataSources.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataSources.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids come from each view model's hashCode.
            return mDataSources.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GTNewRecordViewModelInterface viewModel = mDataSources.get(position);
            // Each view model builds or reuses its own row, given the recycled convertView and
            // this fragment.
            convertView = viewModel.configItemForViewModel(listInflater, position, convertView, parent, GTNewRecordListViewFragment.this);
            return convertView;
        }
    }

}
