/*
 * Pages a server list into one observable list for a RecyclerView screen. loadPage sends
 * pageIndex, pageSize and the maxId of the last loaded item through LogicRouter to url. The async
 * result arrives in onPageLoaded, which turns it into items with the Loader and passes them to
 * addPage. Each non-empty page is appended to items and also kept in pages by its number, so
 * removePage can rebuild the list. The flags loading, hasMore and lastLoadTime gate every request,
 * and url and a Loader must be set before the first load.
 */
package com.alsavio.basic.base.recyclerviewfragment.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alsavio.basic.modules.GGCLiveData;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.prinefen.router.logic.LogicRouter;
import unnamed.MaxIdHolder;
import com.prinefen.router.logic.LogicResult;

public class RecyclerViewModel<BundleType extends MaxIdHolder> extends BaseViewModel {

    /**
     * Minimum gap between a completed load and the next request. lastLoadTime is only updated on
     * success, so a failed load can be retried at once.
     */
    public long loadIntervalMs = 1000;

    public Loader<BundleType> loader;
    public GGCLiveData<List<BundleType>> items;
    public Map<Object, Object> params;
    public boolean loading;
    public boolean hasMore;
    public MutableLiveData<Boolean> loadError;
    public long lastLoadTime;
    public String url;
    public int pageSize = 20;

    public SparseArray<List<BundleType>> pages;
    public int startIndex = 0;
    /**
     * Derived from startIndex only here and in clear2. loadNext asks for lastIndex + 1, so with
     * the default startIndex 0 the first request is page 0.
     */
    public int lastIndex = startIndex - 1;
    public MutableLiveData<Boolean> loadingState, emptyState;

    @SuppressLint("UseSparseArrays")
    public RecyclerViewModel(Application application) {
        super(application);
        items = new GGCLiveData<>();
        items.setValue(new LinkedList<>());
        pages = new SparseArray<>();
        loadError = new GGCLiveData<>();
        loadingState = new GGCLiveData<>();
        emptyState = new MutableLiveData<>();
        hasMore = true;
    }

    /**
     * The map is stored as given; loadPage copies it for each request.
     */
    public void setParams(Map<Object, Object> params) {
        this.params = params;
    }

    public void putParam(String key, String value) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoader(Loader<BundleType> loader) {
        this.loader = loader;
    }

    public LiveData<List<BundleType>> getItems() {
        return items;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public boolean loadNext() {
        return loadPage(lastIndex + 1);
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * Returns false when hasMore is off or the request is refused, and true when a request was
     * sent. For example, with lastLoadTime 10000, now 10600 and interval 1000, 600 < 1000, so the
     * call is refused.
     */
    public boolean loadPage(int page) {
        if (!hasMore) {
            showToast("没有更多数据啦！");
            return false;
        }

        boolean loadAllowed;
        if (!loading && (System.currentTimeMillis() - lastLoadTime >= loadIntervalMs)) {
            loadAllowed = true;
        } else {
            loadAllowed = false;
        }
        if (loadAllowed) {
            Log.d("RecyclerViewModel", "onLoadMore(" + page + ")");
            loading = true;
            // The loading indicator is posted only for pages after the first.
            if (page != startIndex) {
                loadingState.postValue(true);
            }
            Map<Object, Object> p;
            if (params != null) {
                // The stored params are copied so the page keys below never land in the caller's
                // map. They also replace any same-named keys taken from it.
                p = new HashMap<>(params);
            } else {
                p = new HashMap<>();
            }
            p.put("pageIndex", page);
            p.put("pageSize", pageSize);
            // The last loaded item's id is sent so the server can continue after it
            if (items != null && items.getValue() != null && items.getValue().size() > 0) {
                p.put("maxId", items.getValue().get(items.getValue().size() - 1).maxId);
            } else {
                p.put("maxId", 0);
            }
            LogicRouter.asynExecute(url, p, (state) -> {
                onPageLoaded(page, state);
            });
        }
        return loadAllowed;
    }

    private void onPageLoaded(int page, LogicResult state) {
        // On failure, hasMore, items and lastLoadTime stay as they were, so the same page can be
        // requested again.
        if (state.isFailure()) {
            loadError.postValue(true);
            showToast("加载失败");
            loadingState.postValue(false);
            loading = false;
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        if (state.data != null) {
            List<BundleType> list = loader.load(this, state.data);
            boolean itemSizeLessThanPageSize;
            // A short page ends paging: with pageSize 20, a page of 7 items sets hasMore to false.
            // A null list leaves hasMore unchanged.
            if (list != null && list.size() < pageSize) {
                itemSizeLessThanPageSize = true;
            } else {
                itemSizeLessThanPageSize = false;
            }
            if (itemSizeLessThanPageSize) {
                hasMore = false;
            }
            addPage(page, list);
        }
        loadingState.postValue(false);
        loading = false;
    }

    @MainThread
    public boolean reload() {
        Log.d("RecyclerViewModel", "reload");
        // Uses the same throttle as loadPage but ignores hasMore, which it resets before clearing.
        // A finished list can therefore be fetched again from startIndex.
        if (loading || (System.currentTimeMillis() - lastLoadTime < loadIntervalMs)) {
            return false;
        }
        hasMore = true;
        clear2();
        return loadNext();
    }

    @MainThread
    public void addPage(int page, List<BundleType> list) {
        boolean isEmpty;
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        boolean firstPage;
        if (page == startIndex) {
            firstPage = true;
        } else {
            firstPage = false;
        }
        // emptyState is reported only for the first page, so an empty later page does not mark the
        // list empty.
        if (firstPage) {
            emptyState.postValue(isEmpty);
        }
        // An empty page returns before lastIndex moves, so loadNext will ask for the same page
        // number again.
        if (isEmpty) {
            return;
        }
        lastIndex = page;
        // The list is changed in place and then reposted, not replaced.
        items.getValue().addAll(list);
        items.repostValue();
        pages.put(page, list);
    }

    @MainThread
    public void clear2() {
        items.getValue().clear();
        items.repostValue();
        pages.clear();
        // Makes the next loadNext request startIndex.
        lastIndex = startIndex - 1;
    }

    @MainThread
    public void removePage(int index) {
        pages.remove(index);
        items.getValue().clear();
        int size = pages.size();
        // SparseArray iterates in ascending key order, so the rebuilt list is ordered by page
        // number whatever order the pages arrived in. lastIndex is left unchanged.
        for (int i = 0; i < size; i++) {
            List<BundleType> list = pages.valueAt(i);
            if (list != null) {
                items.getValue().addAll(list);
            }
        }
        items.repostValue();
    }

    /**
     * Converts the raw result data of one page into items. Returning null makes the page count as
     * empty.
     */
    public interface Loader<BundleType extends MaxIdHolder> {

        @Nullable
        List<BundleType> load(RecyclerViewModel<BundleType> owner, @NonNull Object object);

    }
}
