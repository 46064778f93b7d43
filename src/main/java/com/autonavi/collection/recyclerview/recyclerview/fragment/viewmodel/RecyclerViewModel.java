/*
 * Keeps a paged list of bundles for a recycler screen and loads each page through a named logic
 * call. onLoadMore builds the request from the extra params, page index, page size and the last
 * bundle's maxId, then runs it asynchronously. handleLoadResult passes the raw data through the
 * transformer into appendBundles. Loaded items are held twice: flattened in mBundles for
 * observers, and per page in mPage2Bundles so one page can be dropped and the list rebuilt.
 * mHasMoreData, mIsLoading and mLastLoadTime gate each new request, and reload clears the data
 * before asking for the first page again.
 */
package com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.floor.android.extention.GGCLiveData;
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RecyclerViewModel<BundleType extends BaseBundleType> extends BaseViewModel {
    /**
     * Minimum milliseconds between the last successful load and the next request, 1000 by default.
     */
    public long minReloadInterval;
    /**
     * Number of items asked for per page; a result shorter than this marks the end of the data.
     */
    public int pageSize;
    public boolean mHasMoreData;
    public long mLastLoadTime;

    public int mFirstPageIndex;
    /**
     * Last page that actually received items; it starts one below the first page so the next
     * loadMore asks for the first page.
     */
    public int mCurrentPageIndex;

    public boolean mIsLoading;

    public GGCLiveData<List<BundleType>> mBundles;
    /**
     * Holds the same lists as mBundles, keyed by page index, so clearDataAtPage can rebuild the
     * flat list.
     */
    public SparseArray<List<BundleType>> mPage2Bundles;
    public MutableLiveData<Boolean> mLoadSuccessEvent;
    public MutableLiveData<Boolean> mLoadMoreGroupVisible;
    public MutableLiveData<Boolean> mSearchNothing;// 用于当搜索结果为空时，显示 “没有搜索到内容”

    public String mLogicName;
    public Map<Object, Object> mExtraParamsForLogic;// 用于传递修改过的参数给 logic

    public IRecyclerTransformer<BundleType> mTransformer;

    @SuppressLint("UseSparseArrays")
    public RecyclerViewModel(Application app) {
        super(app);
        this.minReloadInterval = 1000;
        this.pageSize = 20;

        this.mFirstPageIndex = 0;
        // With a first index of 0 this is -1, so loadMore requests page 0.
        this.mCurrentPageIndex = mFirstPageIndex - 1;

        this.mBundles = new GGCLiveData<>();
        // The list is created once and then changed in place; appendBundles and the clear methods
        // rely on getValue being non-null.
        this.mBundles.setValue(new LinkedList<>());
        this.mPage2Bundles = new SparseArray<>();
        this.mLoadSuccessEvent = new GGCLiveData<>();
        this.mLoadMoreGroupVisible = new GGCLiveData<>();
        this.mSearchNothing = new MutableLiveData<>();

        this.mHasMoreData = true;
    }

    public void setLogicName(String logicName) {
        this.mLogicName = logicName;
    }

    public void setFirstPageIndex(int firstPageIndex) {
        this.mFirstPageIndex = firstPageIndex;
        // For example, a first index of 1 puts the current index at 0, so the next loadMore
        // requests page 1.
        this.mCurrentPageIndex = firstPageIndex - 1;
    }

    public void setTransformer(IRecyclerTransformer<BundleType> transformer) {
        this.mTransformer = transformer;
    }

    public void setExtraParamsForLogic(Map<Object, Object> extraParamsForLogic) {
        this.mExtraParamsForLogic = extraParamsForLogic;
    }

    public void updateExtraParamsForLogic(String key, String value) {
        // The map is created only when needed, so values can be added before any map was set; a
        // map passed to setExtraParamsForLogic is written to directly.
        if (this.mExtraParamsForLogic == null) {
            this.mExtraParamsForLogic = new HashMap<>();
        }
        this.mExtraParamsForLogic.put(key, value);
    }

    /**
     * Runs in the LogicRouter callback, so state is published with postValue. On failure
     * mLastLoadTime is left unchanged and mIsLoading is cleared, so a later call may retry.
     */
    private void handleLoadResult(final int pageIndex, LogicResult result) {
        if (result.isFailure()) {
            mLoadSuccessEvent.postValue(false);
            postOnceHintMsg("加载失败");
            this.mLoadMoreGroupVisible.postValue(false);
            this.mIsLoading = false;
            return;
        }

        // Records the success time that the minReloadInterval throttle compares against.
        this.mLastLoadTime = System.currentTimeMillis();

        Object data = result.data;
        if (data != null) {
            // mTransformer must be set before a result with data arrives; if it returns null,
            // mHasMoreData keeps its value and nothing is appended.
            List<BundleType> bundles = mTransformer.transform(this, data);
            // For example, with pageSize 20 a page of 12 items sets mHasMoreData to false, and
            // later loadMore calls only show the hint.
            if (bundles != null && bundles.size() < pageSize) {
                this.mHasMoreData = false;
            }

            appendBundles(pageIndex, bundles);
        }
        // Reached whether or not data came back, so every successful result hides the footer and
        // unlocks loading.
        this.mLoadMoreGroupVisible.postValue(false);
        this.mIsLoading = false;
    }

    public LiveData<List<BundleType>> getBundles() {
        return this.mBundles;
    }

    public MutableLiveData<Boolean> getSearchNothing() {
        return mSearchNothing;
    }

    public boolean loadMore() {
        return onLoadMore(this.mCurrentPageIndex + 1);
    }

    public boolean onLoadMore(final int pageIndex) {
        // Checked first, so the no-more hint shows even while a request is still running.
        if (!this.mHasMoreData) {
            postOnceHintMsg("没有更多数据啦！");
            return false;
        }

        // For example, with the default 1000 ms, a call 400 ms after the last successful load
        // returns false and shows no hint.
        if (this.mIsLoading || System.currentTimeMillis() - this.mLastLoadTime < this.minReloadInterval) {
            return false;
        }

        Log.d("RecyclerViewModel", "onLoadMore(" + pageIndex + ")");

        this.mIsLoading = true;
        // The load-more footer is shown only for later pages, since the first page is a fresh or
        // reloaded list.
        if (pageIndex != mFirstPageIndex) {
            this.mLoadMoreGroupVisible.postValue(true);
        }

        // 请求数据
        Map<Object, Object> params;
        if (mExtraParamsForLogic != null) {
            // Works on a copy so the page keys below never land in the caller's extra-params map;
            // they also override any extras with the same name.
            params = new HashMap<>(mExtraParamsForLogic);
        } else {
            params = new HashMap<>();
        }
        params.put("pageIndex", pageIndex);
        params.put("pageSize", this.pageSize);

        if (this.mBundles != null
                && this.mBundles.getValue() != null
                && this.mBundles.getValue().size() > 0) {
            // Sends the last loaded item's maxId as the cursor, or 0 when the list is empty, as it
            // is after reload.
            params.put("maxId", this.mBundles.getValue().get(this.mBundles.getValue().size() - 1).maxId);
        } else {
            params.put("maxId", 0);
        }

        LogicRouter.asynExecute(mLogicName, params, (LogicResult result) -> {
            // pageIndex is captured so the result is filed under the page that was requested.
            this.handleLoadResult(pageIndex, result);
        });

        return true;
    }

    @MainThread
    public boolean reload() {
        Log.d("RecyclerViewModel", "reload");
        // The throttle is checked before clearing, so a rejected reload keeps the current items.
        if (this.mIsLoading || System.currentTimeMillis() - this.mLastLoadTime < this.minReloadInterval) {
            return false;
        }

        // Must be reset, or onLoadMore would refuse the first page once the end had been reached.
        this.mHasMoreData = true;

        // 1、清除掉数据
        clearAllData();

        // 2、加载第一页的数据
        return loadMore();
    }

    public LiveData<Boolean> loadMoreGroupVisible() {
        return this.mLoadMoreGroupVisible;
    }

    /**
     * 追加数据
     * 重要！！！在子类中使用这个方法来更新数据
     */
    @MainThread
    public void appendBundles(final int pageIndex, @Nullable List<BundleType> bundles) {
        // A null list and an empty list are treated alike.
        boolean isNull = (bundles == null || bundles.isEmpty());

        if (pageIndex == mFirstPageIndex) {
            // Only the first page sets the empty-search state; an empty later page leaves it as it
            // is.
            this.mSearchNothing.postValue(isNull);
        }

        if (isNull) {
            return;
        }

        // Advanced only when items arrived, so after an empty page the next loadMore requests that
        // same page again.
        this.mCurrentPageIndex = pageIndex;

        this.mBundles.getValue().addAll(bundles);
        this.mBundles.notifyObservers();

        // Stores the same list object that was appended, for use by clearDataAtPage.
        this.mPage2Bundles.put(pageIndex, bundles);
    }

    /**
     * 重要！！！在子类中使用这个方法来清除掉数据
     */
    @MainThread
    public void clearAllData() {
        this.mBundles.getValue().clear();
        this.mBundles.notifyObservers();
        this.mPage2Bundles.clear();

        // Reset so the next loadMore requests the first page again.
        this.mCurrentPageIndex = mFirstPageIndex - 1;
    }

    /**
     * 重要！！！在子类中使用这个方法来清除掉某一分页的数据
     */
    @MainThread
    public void clearDataAtPage(final int pageIndex) {
        this.mPage2Bundles.remove(pageIndex);

        // Rebuilds the flat list from the remaining pages; SparseArray iterates its keys in
        // ascending order, so pages keep their order. For example, with pages 0, 1 and 2 and page
        // 1 cleared, the list becomes page 0 followed by page 2. mCurrentPageIndex is not changed.
        this.mBundles.getValue().clear();

        int count = this.mPage2Bundles.size();
        for (int index = 0; index < count; ++index) {
            List<BundleType> bundles = this.mPage2Bundles.valueAt(index);
            if (bundles != null) {
                this.mBundles.getValue().addAll(bundles);
            }
        }

        this.mBundles.notifyObservers();
    }

    /**
     * Turns the raw logic result into the bundles for one page; returning null appends nothing.
     */
    public interface IRecyclerTransformer<BundleType extends BaseBundleType> {
        @Nullable
        List<BundleType> transform(RecyclerViewModel<BundleType> viewModel, @NonNull Object data);
    }
}
