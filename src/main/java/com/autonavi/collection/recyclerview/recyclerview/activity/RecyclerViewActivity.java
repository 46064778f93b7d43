/*
 * Hosts a paged list screen made of a toolbar and one RecyclerViewFragment. onCreate sets the
 * layout and status bar, binds the toolbar, then builds the fragment from createParams and swaps
 * it into the frame container. Subclasses supply the item view class, logic name, transformer,
 * title and click handler through the abstract methods. They may also override the optional hooks,
 * which feed the same params. reload forwards to the fragment once it exists.
 */
package com.autonavi.collection.recyclerview.recyclerview.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.autonavi.collection.recyclerview.R;
import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment;
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType;
import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.RecyclerViewModel;
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils;
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView;
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView;

import java.util.Map;

/**
 * 可用于快速开发的Activity
 *
 * @param <BundleType> MVVM 中 frame Bundle 的类型
 */
public abstract class RecyclerViewActivity<ViewType extends View & IItemView<BundleType>, BundleType extends BaseBundleType>
        extends AppCompatActivity {

    public Toolbar                                                  mToolbar;
    /**
     * Null until initViews runs inside onCreate, which is why reload checks it first.
     */
    public RecyclerViewFragment<ViewType, BundleType> mFragment;

    // backpressed 的别名
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void findViews() {
        mToolbar = findViewById(R.id.mToolbar);
    }

    private void initViews() {
        // setSupportActionBar has to run before getSupportActionBar, so that the next line
        // configures this toolbar.
        setSupportActionBar(mToolbar);
        // back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setTitle(toolbarTitle());
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);

        // 创建 fragment.
        mFragment = new RecyclerViewFragment<>();
        // Params are attached before the transaction commits, so the fragment has them when its
        // onCreateView runs initViews and initViewModel. Without them the fragment only logs a
        // warning and never loads.
        mFragment.setParams(createParams());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every onCreate, including one after re-creation, builds a new fragment and replaces
        // whatever the container held.
        transaction.replace(R.id.frame_layout, mFragment, "");
        transaction.commit();
    }

    /**
     * 最终创建的 RecyclerViewFragment 所使用的参数
     * 默认只返回 基本参数
     * 若有需要，可在子类中重新设置
     */
    @NonNull
    public RecyclerViewFragment.Params<ViewType, BundleType> createParams() {
        // The item click listener is bound to onItemClick, so subclass clicks arrive with the item
        // view and its bundle.
        RecyclerViewFragment.Params<ViewType, BundleType> params = new RecyclerViewFragment.Params<>(itemViewClass(),
                                                                                                     logicName(), transformer());
        params.setOnClickListener(this::onItemClick);
        params.setFirstPageIndex(firstPageIndex());
        params.setDataForEachItem(extraDataForEachItem());
        params.setExtraParamsForLogic(extraParamsForLogic());
        return params;
    }

    /**
     * 初始化沉浸式状态栏.
     */
    public void initStatusBar() {
        StatusBarUtils.setDarkStatusBar(this);
    }

    // 返回待选 layout id
    // 因为内嵌fragment，只需提供 toolbar 和 frame layout 即可，当然都是严格按照 id 规则定制的
    @LayoutRes
    public int layoutID() {
        // A replacement layout must still contain the ids mToolbar and frame_layout, because
        // findViews and initViews look them up.
        return R.layout.activity_single_recycler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before findViews, and the toolbar must be
        // found before initViews uses it.
        setContentView(layoutID());
        initStatusBar();
        findViews();
        initViews();
    }

    public void reload() {
        if (mFragment == null) {
            return;
        }
        mFragment.reload();
    }
    /**
     * RecyclerViewFragment 要使用的 itemView 的 class.
     */
    // @formatter:off
    public abstract Class<ViewType>     itemViewClass();
    // 具体逻辑名称
    public abstract String              logicName();
    // 加载数据的转换器
    public abstract RecyclerViewModel.IRecyclerTransformer<BundleType> transformer();
    // 设置标题
    public abstract String              toolbarTitle();
    // 响应item点击事件
    public abstract void onItemClick(@NonNull ViewType view, @Nullable BundleType frame);
    // @formatter:on

    /**
     * 补充需要传递给驱动的附加数据。
     *
     * @return 数据集
     */
    @Nullable
    public Map<Object, Object> extraParamsForLogic() {
        // Null means no extra data; the value is passed unchanged to the view model's
        // setExtraParamsForLogic.
        return null;
    }

    /**
     * 给每个 item 绑定的附加数据
     *
     * @return 数据集
     */
    @Nullable
    public Map<String, Object> extraDataForEachItem() {
        // Null makes the fragment skip its loop that copies per-item data into the recycler view.
        return null;
    }

    /**
     * 第一页的页数索引。
     */
    public int firstPageIndex() {
        // Passed through Params to the view model as its first page number.
        return 1;
    }
}
