/*
 * Shows a paged list driven by RecyclerViewModel and configured through Params. setParams must be
 * called before the view is created. The first onCreateView inflates the layout, wires the views
 * from params, then creates the view model, configures it and observes its list, hint, loading and
 * load-more data, starting a load if autoStartLoad is set. A pull-down refresh calls reload.
 * Pull-up drags come from SlideUpHelper through onTouchMove and onTouchUp, which drive
 * LoadMoreView and the refresh layout's bottom margin and call loadMore when released past the
 * threshold. rootView survives onDestroyView and is reused on the next onCreateView.
 */
package com.autonavi.collection.recyclerview.recyclerview.fragment.view;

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

import com.autonavi.collection.recyclerview.R;
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType;
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.floor.android.ui.utils.ResourcesCompat;
import com.autonavi.floor.android.ui.widget.loading.LoadingView;
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView;
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView;
import com.autonavi.floor.android.ui.widget.recyclerview.SlideUpHelper;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;
import java.util.Map;

/**
 * 展现 <code>RecyclerView</code> 的 <code>Fragment</code>
 * 在创建 <code>#onCreateView</code> 时动态 inflate 对应的<code>rootView</code>
 *
 * @param <ViewType>   recyclerView中所需显示的 ViewType
 * @param <BundleType> ViewType所绑定的数据
 *
 */
public class RecyclerViewFragment<ViewType extends View & IItemView<BundleType>, BundleType extends BaseBundleType>
        extends Fragment implements SlideUpHelper.OnTouchListener {
    /**
     * Argument key for an int color. getInt returns 0 when the key is absent, so any non-null
     * arguments Bundle sets the root background to 0 (fully transparent) unless it carries this
     * key.
     */
    public static final String          BUNDLE_KEY_BACKGROUND_COLOR = "背景色";
    /**
     * RecyclerViewFragment 所需的参数
     */
    public static class Params<ViewType extends View & IItemView<BundleType>, BundleType extends BaseBundleType> {

        public static final String LOGIN_NAME_NONE = "";

        public Class<ViewType>          itemViewClass;    // 填写ViewType.class 即可
        public boolean                  autoStartLoad;    // 自动加载
        public int                      firstPageIndex;   // 第一页对应的页面参数
        public String                   logicName;        // 获取数据用的 logic name
        /**
         * Has no setter and is read only by toString.
         */
        public String                   debugName;        // 调试用的名字, 在toString()时才会被调用
        public Map<Object, Object>      extraParamsForLogic;
        public Map<String, Object>      dataForEachItem;
        public RecyclerViewModel.IRecyclerTransformer<BundleType> transformer;      // 加载的数据转化器
        public GGCRecyclerView.OnItemClickListener<ViewType, BundleType> onClickListener; // item view click event.
        public boolean                  swipeRefreshEnable; // 是否使用下拉刷新功能

        /**
         * autoStartLoad and swipeRefreshEnable start true. firstPageIndex stays 0 and the maps and
         * listener stay null unless a setter is called.
         */
        public Params(Class<ViewType> itemViewClass, String logicName, RecyclerViewModel.IRecyclerTransformer<BundleType> transformer) {
            this.itemViewClass = itemViewClass;
            this.autoStartLoad = true;
            this.logicName = logicName;
            this.transformer = transformer;
            this.swipeRefreshEnable = true;
        }

        /**
         * Each setter returns this, so calls can be chained.
         */
        public Params<ViewType, BundleType> setDataForEachItem(Map<String, Object> dataForEachItem) {
            this.dataForEachItem = dataForEachItem;
            return this;
        }

        public Params<ViewType, BundleType> setExtraParamsForLogic(Map<Object, Object> params) {
            this.extraParamsForLogic = params;
            return this;
        }

        public Params<ViewType, BundleType> setFirstPageIndex(int index) {
            firstPageIndex = index;
            return this;
        }

        public Params<ViewType, BundleType> setOnClickListener(GGCRecyclerView.OnItemClickListener<ViewType, BundleType> onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }


        /**
         * The flag is read only in onPullRefresh. The pull gesture and spinner still appear, and
         * only the reload is skipped; the fragment's setSwipeRefreshEnable turns off the gesture
         * itself.
         */
        public Params<ViewType, BundleType> setSwipeRefreshEnable(boolean isEnable) {
            swipeRefreshEnable = isEnable;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return debugName == null ? super.toString() : debugName;
        }
    }

    public RecyclerViewModel<BundleType> viewModel;  // 逻辑数据控制器
    public Params<ViewType, BundleType> params;      // 参数
    /**
     * Applied only in findViews, so changes made after the first onCreateView have no effect.
     */
    private int refreshLayoutBackgroundRes = R.color.white;  // 默认下拉刷新的背景色
    public SwipeRefreshLayout refreshLayout;
    public GGCRecyclerView<ViewType, BundleType>    recyclerView;
    public ImageView                                emptyHintView;
    public TextView                                 emptyHintTv;
    public LoadMoreView loadMoreView;

    /**
     * Params live only in a field and not in the arguments. An instance that the framework
     * re-creates through this constructor therefore starts with params null, and its initViews and
     * initViewModel return early.
     */
    public RecyclerViewFragment() {
        KxLog.d("RecyclerViewFragment", "<init> @" + hashCode());
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is only detached in onDestroyView. A later call returns it as is, re-observing
        // only the view-lifecycle data, and skips every other init step below.
        if (rootView != null) {
            if (viewModel != null) {
                // Registered again against the new view lifecycle owner, because observers tied to
                // the previous view ended when it was destroyed. The hint observer is bound to the
                // fragment itself and so is not added again.
                viewModel.getBundles().observe(getViewLifecycleOwner(), this::updateUIWithBundles);
                Observer<Boolean> observer = this::applyLoadMoreMargin;
                viewModel.loadMoreGroupVisible().observe(getViewLifecycleOwner(), observer);
            }
            return rootView;
        }

        // Inflated with no parent; the framework attaches it to the container.
        rootView = inflater.inflate(R.layout.fragment_recycler_view, null);
        // findViews must precede initViews, which uses the found views. initViewModel comes last,
        // because its observers update recyclerView and the hint views as soon as data arrives.
        initData();
        findViews();
        initViews();
        initViewModel();

        Bundle arguments = getArguments();
        if (arguments != null) {
             int color = arguments.getInt(BUNDLE_KEY_BACKGROUND_COLOR);
            rootView.setBackgroundColor(color);
        }
        return rootView;
    }

    public void initData() {
    }

    public void findViews() {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyHintView = rootView.findViewById(R.id.list_empty_image_view);
        emptyHintTv = rootView.findViewById(R.id.list_empty_tips_tv);
        loadMoreView = rootView.findViewById(R.id.load_more_bottom_view);
        refreshLayout.setBackgroundResource(refreshLayoutBackgroundRes);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        // Without params, no listeners, item class, swipe handling or per-item data are set up.
        if (params == null) {
            KxLog.w("RecyclerViewFragment", "params == null! 你忘了调用 #setParams(Params) 了吗？ @" + hashCode());
            return;
        }

        refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(getContext(), R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this::onPullRefresh);

        recyclerView.setItemViewClass(params.itemViewClass);
        recyclerView.setOnItemClickListener(params.onClickListener);

        SlideUpHelper slideUpHelper = new SlideUpHelper(recyclerView);
        // Releases beyond 64dp of drag report a state that triggers loading; the same 64dp is the
        // margin used by applyLoadMoreMargin.
        slideUpHelper.setThresholdPx(DisplayUtils.dp2Px(requireContext(), 64));
        slideUpHelper.setOnTouchListener(this);


        Map<String, Object> dataForEachItem = params.dataForEachItem;
        if (dataForEachItem != null) {
            for (Map.Entry<String, Object> entry : dataForEachItem.entrySet()) {
                recyclerView.setDataForEachItem(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 加载 viewModel
     */
    public void initViewModel() {
        // viewModel then stays null, which is why reload, the Map overload of updateLogicParams,
        // onPullRefresh and observeEmptyResult all guard against it.
        if (params == null) return;

        // ViewModelProviders.of(this) scopes the model to this fragment, so a recreated view gets
        // the same instance and its data.
        viewModel = onCreateViewModel();

        // 数据控制器 要处理的数据
        viewModel.setFirstPageIndex(params.firstPageIndex);
        viewModel.setLogicName(params.logicName);
        viewModel.setTransformer(params.transformer);
        viewModel.setExtraParamsForLogic(params.extraParamsForLogic);

        viewModel.getBundles().observe(getViewLifecycleOwner(), this::updateUIWithBundles);
        // Tied to the fragment's lifecycle rather than the view's, so it survives view re-creation
        // and is registered only once.
        viewModel.getOnceHintMsg().observe(this, KxToast::showShort);
        Observer<Boolean> observer = this::applyLoadMoreMargin;
        viewModel.loadMoreGroupVisible().observe(getViewLifecycleOwner(), observer);
        // With autoStartLoad false, neither the loading overlay nor the first load is started, and
        // the caller must call reload itself.
        if (!params.autoStartLoad) {
            return;
        }
        new LoadingView(getContext()).setContent("努力加载中...")
                .observe(this, viewModel.getShowLoading());
        viewModel.reload();
    }


    /**
     * 更新UI
     * 当 viewModel 的 bundles 发生变化时调用
     *
     * @param bundles 数据集合
     */
    public void updateUIWithBundles(@Nullable List<BundleType> bundles) {
        recyclerView.updateDataSource(bundles);
        // A null or empty list shows both empty hints; for example, an empty list sets both to
        // VISIBLE. Any update also stops the refresh spinner.
        emptyHintView.setVisibility((bundles != null && !bundles.isEmpty()) ? View.GONE : View.VISIBLE);
        emptyHintTv.setVisibility(bundles != null && !bundles.isEmpty() ? View.GONE : View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 将 rootView 从父布局中移除，以便再次创建视图时复用
     */
    @Override
    public void onDestroyView() {
        // rootView is null when onCreateView never ran.
        if (rootView == null) {
            super.onDestroyView();
            return;
        }
        // Detaching lets the next onCreateView hand the same view to a new container; a view that
        // still has a parent cannot be added to another one.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onTouchMove(int state, float deltaY) {
        // State 0 hides the footer. State 1 shows the slide hint and lets the margin follow the
        // drag, with deltaY truncated (30.7 gives 30 px). Any other state shows the release hint
        // and uses the footer's measured height as the margin.
        if (state == 0) {
            loadMoreView.setVisibility(View.GONE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
            if (state == 1) {
                loadMoreView.slideMode();
                setRefreshLayoutBottomMargin((int) deltaY);
            } else {
                int measuredHeight = loadMoreView.getMeasuredHeight();
                loadMoreView.satisfyMode();
                setRefreshLayoutBottomMargin(measuredHeight);
            }
        }
    }

    @Override
    public void onTouchUp(int state, float deltaY) {
        // Only state 2 attempts a load. When tryLoadMore returns true, the footer stays visible in
        // loading mode and keeps the margin from the last move until something else, such as
        // applyLoadMoreMargin, changes it.
        if (state == 2) {
            // 满足条件
            if (tryLoadMore()) {
                // 处于loading 状态
                loadMoreView.loadingMode();
            } else {
                // 释放事件 但是不会加载 属于预期内
                loadMoreView.slideMode();
                setRefreshLayoutBottomMargin(0);
                loadMoreView.setVisibility(View.GONE);
            }
        } else {
            // 不满足条件时复位
            loadMoreView.slideMode();
            setRefreshLayoutBottomMargin(0);
            loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置增加距离
     *
     * @param margin 距离值
     */
    private void setRefreshLayoutBottomMargin(int margin) {
        // The cast requires refreshLayout's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        params.bottomMargin = margin;
        refreshLayout.setLayoutParams(params);
    }

    /**
     * 根据 LoadMoreGroup 是否展现的状态来控制 refreshLayout 的底部 margin
     *
     * @param visibility Boolean
     */
    private void applyLoadMoreMargin(Boolean visibility) {
        // Boolean.TRUE.equals treats null as false, so a null value collapses the margin to 0.
        boolean visible = Boolean.TRUE.equals(visibility);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        params.bottomMargin = visible ? DisplayUtils.dp2Px(requireContext(), 64) : 0;
        refreshLayout.setLayoutParams(params);
    }

    /**
     * 调用 viewModel 加载更多
     *
     * @return 是否正在更多
     */
    public boolean tryLoadMore() {
        // A true result is what keeps the footer in loading mode in onTouchUp.
        return viewModel.loadMore();
    }

    // 下拉刷新回调
    private void onPullRefresh() {
        // Stopping the spinner here keeps it from spinning forever when there is no model to load.
        if (viewModel == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        //  关闭下拉刷新的话 >> 不刷新不触发
        if (!params.swipeRefreshEnable) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // 未能开始加载时手动结束刷新动画
        boolean flag = viewModel.reload();
        if (!flag) refreshLayout.setRefreshing(false);
    }

    /**
     * viewModel 加载
     *
     * @return viewModel
     */
    public RecyclerViewModel<BundleType> onCreateViewModel() {
        // Fetched by raw class, so the BundleType of the returned model is unchecked.
        return ViewModelProviders.of(this)
                .get(RecyclerViewModel.class);
    }

    // 设置默认参数
    public void setParams(Params<ViewType, BundleType> params) {
        KxLog.d("RecyclerViewFragment", "setParams() @" + hashCode());
        // Only stores the params; they take effect only if this runs before onCreateView.
        this.params = params;
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // Does nothing until initViewModel has created the model.
        if (viewModel == null) return;
        viewModel.reload();
    }



    /**
     * 返回展示列表的 recyclerView
     */
    public GGCRecyclerView<ViewType, BundleType> getRecyclerView() {
        return recyclerView;
    }

    public void updateLogicParams(Map<Object, Object> params) {
        if (viewModel == null) return;
        // Replaces the whole extra-params map on the model.
        viewModel.setExtraParamsForLogic(params);
    }

    public void updateLogicParams(String key, String value) {
         // Unlike the Map overload, this calls viewModel without a check, so it must run only
         // after initViewModel has created it.
         viewModel.updateExtraParamsForLogic(key, value);
    }

    /**
     * 设置 swipe refresh layout 背景颜色
     *
     * @param colorId 颜色 id
     */
    public void setRefreshLayoutBackgroundColor(int colorId) {
        refreshLayoutBackgroundRes = colorId;
    }

    /**
     * 是否启用下拉刷新功能
     *
     * @param enable true启用
     */
    public void setSwipeRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            // Toggles the gesture itself. Before findViews has run refreshLayout is null, so the
            // call is dropped and not remembered.
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * 返回动态加载的 rootView
     *
     * @return 动态加载的 RootView
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 该页面观察空数据状态
     */
    public void observeEmptyResult(LifecycleOwner owner, Observer<Boolean> observer) {
        if (viewModel == null) {
            // Until viewModel exists, this posts to the main thread and calls observeEmptyResult
            // again. It keeps re-posting each time until the model is there, and then observes the
            // empty-result data.
            ThreadDispatcher.defaultDispatcher().postOnMainThread(() -> {
                observeEmptyResultOnMain(owner, observer);
            });
        } else {
            viewModel.getSearchNothing().observe(owner, observer);
        }
    }

    private void observeEmptyResultOnMain(LifecycleOwner owner, Observer<Boolean> observer) {
        observeEmptyResult(owner, observer);
    }

    /**
     * Null until the first onCreateView. It is kept after onDestroyView so the next view creation
     * can reuse it.
     */
    public View rootView;
}
