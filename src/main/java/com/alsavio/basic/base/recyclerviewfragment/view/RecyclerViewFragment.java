/*
 * A generic list screen: a SwipeRefreshLayout around a GGCRecyclerView, fed by a RecyclerViewModel
 * and set up from a Params object that must be passed to setParams before the view is created.
 * onCreateView inflates the layout once, then runs initCustom, initViews, setupView and
 * bindViewModel in that order. bindViewModel copies Params into the view model, subscribes
 * showData to its items and, when showLoading is set, starts the first reload. Pull-to-refresh and
 * SlideUpHelper's slide callbacks both lead back into the view model, while the LoadMoreView
 * footer and the refresh layout's bottom margin follow the slide and the loading state. The root
 * view is kept when the view is destroyed and reused the next time.
 */
package com.alsavio.basic.base.recyclerviewfragment.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsavio.basic.base.recyclerviewfragment.viewmodel.RecyclerViewModel;
import com.alsavio.basic.widget.loading.LoadingView;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;
import com.alsavio.basic.widget.recyclerview.SlideUpHelper;

import java.util.List;
import java.util.Map;

import unnamed.BundleBindable;
import unnamed.ToastUtils;
import unnamed.R;
import unnamed.DisplayUtils;
import unnamed.ThreadDispatcher2;
import unnamed.Logger6;
import unnamed.MaxIdHolder;

/**
 * 显示可刷新可上下滑动的RecyclerView
 *
 * @param <ViewType> RecyclerView Item Type
 * @param <BundleType> 视图绑定的Object
 */
public class RecyclerViewFragment<ViewType extends View & BundleBindable<BundleType>, BundleType extends MaxIdHolder> extends Fragment implements SlideUpHelper.SlideListener {
    /**
     * Arguments key whose int value becomes the root background color whenever arguments are
     * present.
     */
    public static final String BG_COLOR_KEY = "背景色";

    /**
     * Builder-style configuration in which each setter returns this, so calls can be chained. The
     * constructor turns refresh on, and showLoading starts as true.
     */
    public static class Params<ViewType extends View & BundleBindable<BundleType>, BundleType extends MaxIdHolder> {

        public static final String DEFAULT_NAME = "";

        /**
         * Used only by toString; when it is null, Object's default text is returned.
         */
        public String name;

        /**
         * 列表中每个Item使用该Class实例化，具体可参见{@link BundleBindable}
         */
        public Class<ViewType> itemViewClass;

        /**
         * Handed to the view model's setUrl in bindViewModel.
         */
        public String cacheKey;

        /**
         * Handed to the view model's setStartIndex in bindViewModel.
         */
        public int resId;

        public RecyclerViewModel.Loader<BundleType> requestConfig;

        /**
         * Copied into the view model at bind time; later changes go through the fragment's
         * setExtraParams instead.
         */
        public Map<Object, Object> extraParams;

        /**
         * 是否显示进度条
         */
        public boolean showLoading = true;

        /**
         * 是否可下拉刷新
         */
        public boolean refreshEnabled;

        /**
         * Item额外的扩展携带值
         */
        public Map<String, Object> itemExtras;

        /**
         * Item点击回调
         */
        public GGCRecyclerView.ItemClickListener<ViewType, BundleType> itemClickListener;

        public Params(Class<ViewType> itemViewClass, String cacheKey, RecyclerViewModel.Loader<BundleType> requestConfig) {
            this.itemViewClass = itemViewClass;
            this.cacheKey = cacheKey;
            this.requestConfig = requestConfig;
            this.refreshEnabled = true;
        }

        public Params<ViewType, BundleType> setItemExtras(Map<String, Object> itemExtras) {
            this.itemExtras = itemExtras;
            return this;
        }

        public Params<ViewType, BundleType> setExtraParams(Map<Object, Object> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public Params<ViewType, BundleType> setResId(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * 设置ItemClickListener
         */
        public Params<ViewType, BundleType> setItemClickListener(GGCRecyclerView.ItemClickListener<ViewType, BundleType> itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Params<ViewType, BundleType> setRefreshEnabled(boolean refreshEnabled) {
            this.refreshEnabled = refreshEnabled;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return name == null ? super.toString() : name;
        }
    }

    /**
     * Null until setParams is called. If it is still null when the view is created, setupView and
     * bindViewModel skip all their work.
     */
    public Params<ViewType, BundleType> params;

    /**
     * Kept after onDestroyView, so a later onCreateView returns the same tree instead of inflating
     * a new one.
     */
    public View rootView;
    public RecyclerViewModel<BundleType> viewModel;

    /**
     * Read only in initViews, so setBackgroundResId takes effect only when it is called before the
     * first onCreateView.
     */
    public int backgroundResId = R.color.white;

    public SwipeRefreshLayout refreshLayout;
    public GGCRecyclerView<ViewType, BundleType> recyclerView;
    public ImageView emptyImageView;
    public TextView emptyTipsView;

    public LoadMoreView loadMoreView;

    public RecyclerViewFragment() {
        super();
        Logger6.debug("RecyclerViewFragment", "<init> @" + hashCode());
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For a reused view the widgets and view model already exist, but the LiveData observers
        // belonged to the previous view lifecycle owner, so they are registered again.
        if (rootView != null) {
            observeViewModel();
            return rootView;
        }
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied
        // here; the fragment manager attaches the view afterwards.
        rootView = inflater.inflate(R.layout.fragment_recycler_view, null);
        initCustom();
        initViews();
        setupView();
        bindViewModel();
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without this key give
            // color 0, which is fully transparent.
            int bgColor = args.getInt(BG_COLOR_KEY);
            rootView.setBackgroundColor(bgColor);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (rootView == null) {
            super.onDestroyView();
            return;
        }

        // A view can have only one parent. Detaching it from the old container lets the cached
        // rootView be added to a new one on the next onCreateView.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    /**
     * 用于子类复写初始化一些数据
     */
    public void initCustom() {}

    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyImageView = rootView.findViewById(R.id.list_empty_image_view);
        emptyTipsView = rootView.findViewById(R.id.list_empty_tips_tv);
        loadMoreView = rootView.findViewById(R.id.load_more_bottom_view);
        refreshLayout.setBackgroundResource(backgroundResId);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupView() {
        // Without params the widgets stay unconfigured: no item class, no refresh listener and no
        // slide handling.
        if (params == null) {
            Logger6.warn("RecyclerViewFragment", "params == null! 你忘了调用 #setParams(Params) 了吗？ @" + hashCode());
            return;
        }
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh goes through stopRefreshIfIdle, which either starts a reload or hides
        // the spinner at once.
        refreshLayout.setOnRefreshListener(this::stopRefreshIfIdle);
        recyclerView.setItemViewClass(params.itemViewClass);
        recyclerView.setOnItemClickListener(params.itemClickListener);

        // The helper reports slide progress and release to onSlideProgress and onSlideRelease. Its
        // threshold is 64 dp converted to pixels.
        SlideUpHelper slideUpHelper = new SlideUpHelper(recyclerView);
        int threshold = DisplayUtils.dipToPxTyped(requireContext(), 64);
        slideUpHelper.setThreshold(threshold);
        slideUpHelper.setSlideListener(this);

        Map<String, Object> itemExtras = params.itemExtras;
        if(itemExtras != null) {
            // Extras are copied only during setup, so changing params.itemExtras afterwards does
            // not reach the list.
            for (Map.Entry<String, Object> en : itemExtras.entrySet()) {
                recyclerView.putExtra(en.getKey(), en.getValue());
            }
        }
    }

    /**
     * Subscribes the caller to the view model's empty state. If the view model does not exist yet,
     * the attempt is posted to the main thread through observeWhenReady and repeats with each post
     * until bindViewModel has run.
     */
    public void observeLoadState(LifecycleOwner owner, Observer<Boolean> observer) {
        if(viewModel == null) {
            // ViewModel尚未创建，稍后重试
            ThreadDispatcher2.getInstance().postToMain(() -> observeWhenReady(owner, observer));
            return;
        }
        viewModel.getEmptyState().observe(owner, observer);
    }

    private void observeWhenReady(LifecycleOwner owner, Observer<Boolean> observer) {
        observeLoadState(owner, observer);
    }

    /**
     * Scoped to this fragment, so the same instance is returned across configuration changes;
     * subclasses may override this to supply another view model.
     */
    public RecyclerViewModel<BundleType> createViewModel() {
        return ViewModelProviders.of(this).get(RecyclerViewModel.class);
    }

    public void bindViewModel() {
        if(params == null)
            return;
        viewModel = createViewModel();
        viewModel.setStartIndex(params.resId);
        viewModel.setUrl(params.cacheKey);
        viewModel.setLoader(params.requestConfig);
        viewModel.setParams(params.extraParams);

        // Observers are attached before the reload so that the first result reaches showData.
        observeViewModel();
        // With showLoading false, neither the loading view nor the initial reload is set up, so
        // data appears only after loadData or a pull refresh.
        if(!params.showLoading)
            return;
        LoadingView loadingView = new LoadingView(getContext())
                .setContentText("努力加载中...");
        loadingView.bindOnFragment(this, viewModel.getLoadingState());
        viewModel.reload();
    }

    private void observeViewModel() {
        if(viewModel == null)
            return;
        // All three use the view lifecycle owner, so they are dropped when the view is destroyed
        // and must be added again for a reused root.
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showData);
        viewModel.getToastEvent().observe(getViewLifecycleOwner(), ToastUtils::show);
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), b -> {
            updateBottomMargin(b);
        });
    }

    /**
     * A true loading state lifts the refresh layout by 64 dp; false or null puts the margin back
     * to 0. The cast needs the refresh layout to sit inside a ConstraintLayout.
     */
    private void updateBottomMargin(Boolean b) {
        boolean flag = Boolean.TRUE.equals(b);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        int margin = flag ? DisplayUtils.dipToPxTyped(requireContext(), 64) : 0;
        layoutParams.bottomMargin = margin;
        refreshLayout.setLayoutParams(layoutParams);
    }

    public void loadData() {
        if(viewModel == null)
            return;
        viewModel.reload();
    }

    /**
     * The spinner is stopped at once when there is no view model, when refresh is disabled in
     * params, or when reload returns false. When reload returns true, the spinner stays until
     * showData clears it.
     */
    private void stopRefreshIfIdle() {
        if(viewModel == null) {
            refreshLayout.setRefreshing(false);
            return;
        }

        if(!params.refreshEnabled) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if(viewModel.reload())
            return;
        refreshLayout.setRefreshing(false);
    }

    // region 对外API

    /**
     * 设置params，页面展示的会根据setting来
     */
    public void setParams(Params<ViewType, BundleType> params) {
        Logger6.debug("RecyclerViewFragment", "setParams() @" + hashCode());
        this.params = params;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * Does nothing before initViews, because refreshLayout is still null then. It changes only the
     * widget, not params.refreshEnabled.
     */
    public void setRefreshEnabled(boolean able) {
        if(refreshLayout != null)
            refreshLayout.setEnabled(able);
    }

    /**
     * 更新列表
     */
    public void showData(@Nullable List<BundleType> data) {
        // The empty image and tips are shown for both a null list and an empty one. The refresh
        // spinner is cleared on every delivery.
        recyclerView.setItems(data);
        emptyImageView.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
        emptyTipsView.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);

        refreshLayout.setRefreshing(false);
    }

    public GGCRecyclerView<ViewType, BundleType> getRecyclerView() {
        return recyclerView;
    }

    public View getContentView() {
        return rootView;
    }

    // endregion

    // region 选特性代码

    /**
     * 分页加载时需要根据切上去的距离来改变加载更多View的位置
     */
    public final void setLoadMoreBottomMargin(int margin) {
        // Moving the refresh layout up by margin pixels leaves room below it for the footer. Like
        // updateBottomMargin, this needs ConstraintLayout params.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        layoutParams.bottomMargin = margin;
        refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onSlideProgress(int direction, float distance) {
        // 0: 未滑动; 1: 上拉中; 其他: 可松手加载
        if (direction == 0) {
            // Direction 0 hides the footer and leaves the margin as it is.
            loadMoreView.setVisibility(View.GONE);
            return;
        }

        loadMoreView.setVisibility(View.VISIBLE);

        // While pulling (1), the margin follows the slide distance; for example, 40.7 px becomes a
        // 40 px margin after the int cast. Any other direction pins the margin to the footer's
        // measured height.
        if (direction == 1) {
            loadMoreView.showPullUpHint();
            setLoadMoreBottomMargin((int) distance);
        } else {
            int measuredHeight = loadMoreView.getMeasuredHeight();
            loadMoreView.showReleaseHint();
            setLoadMoreBottomMargin(measuredHeight);
        }
    }

    public boolean hasMoreData() {
        // Reports whatever the view model's loadNext returns. It needs bindViewModel to have
        // created viewModel first.
        return viewModel.loadNext();
    }

    // 设置额外请求参数
    public void addQueryParam(String key, String value) {
        viewModel.putParam(key, value);
    }

    public void setExtraParams(Map<Object, Object> params) {
        // Unlike addQueryParam, this does nothing before the view model exists, and it does not
        // update params.extraParams.
        if(viewModel == null)
            return;
        viewModel.setParams(params);
    }

    @Override
    public void onSlideRelease(int direction, float distance) {
        // 松手时处于可加载状态且还有数据，则显示加载中
        if (direction == 2 && hasMoreData()) {
            // Direction 2 with loadNext returning true keeps the footer and margin in place and
            // shows the spinner. Because of short-circuit evaluation, hasMoreData is called only
            // for direction 2.
            loadMoreView.showLoading();
            return;
        }
        // Every other release puts the footer back to the pull-up hint, sets the margin to 0 and
        // hides the footer.
        loadMoreView.showPullUpHint();
        setLoadMoreBottomMargin(0);
        loadMoreView.setVisibility(View.GONE);
    }

    // endregion
}
