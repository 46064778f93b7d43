/*
 * Shows the details of one submitted indoor task. It reads a task id and product type from the
 * launching intent, builds a horizontal floor strip and a vertical detail list, then asks
 * IndoorRecordDetailLogic for the record. On success, the first floor's items fill the detail list
 * and the floor names fill the strip; on failure, a toast shows the message. Picking a floor or
 * toggling the checkbox rebuilds the detail list from the selected floor's items, keeping only
 * items with status 0 while the checkbox is checked.
 */
package com.autonavi.gxdtaojin.function.indoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.indoor.adapter.IndoorRecordDetailAdapter;
import com.autonavi.gxdtaojin.function.indoor.adapter.IndoorRecordDetailFloorAdapter;
import com.autonavi.gxdtaojin.function.indoor.logic.IndoorRecordDetailLogic;
import com.autonavi.gxdtaojin.function.indoor.logic.IndoorRecordDetailResponse;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.SkipRouter;

/**
 * IndoorRecordDetailActivity 提供室内提交任务的详情
 */
public class IndoorRecordDetailActivity extends CPBaseActivity {

    /**
     * Intent extra keys. start writes them and onCreate reads them back, so the two must stay in
     * step.
     */
    private static final String EXTRA_TASK_ID = "TASK_ID";
    private static final String EXTRA_PRODUCT_TYPE = "PRODUCT_TYPE";

    private static final String MODULE_INDOOR = "indoor";
    private String productType;
    private IndoorRecordDetailFloorAdapter floorAdapter;
    private String taskId;
    private HorizontalRecyclerView floorRecyclerView;
    private ImageView helpImageView;
    private RecyclerView detailRecyclerView;
    private IndoorRecordDetailAdapter detailAdapter;
    /**
     * The last successful response body. Floor taps index into its floorList by position, so it
     * must be set before the strip shows any floors.
     */
    private IndoorRecordDetailResponse.RecordDetailData netInfo;
    private CheckBox unValidCheckBox;
    /**
     * Mirrors the checkbox so that a floor change can reapply the status-0 filter.
     */
    private boolean unValidOnly;
    private IndoorRecordDetailLogic dataLoader;
    /**
     * Reused buffer for the status-0 subset of filteredItems. It is cleared and refilled on each
     * filter pass and handed to the adapter, so the adapter keeps receiving the same list
     * instance.
     */
    private List<IndoorRecordDetailResponse.DetailInfo> allItems = new ArrayList<>();
    /**
     * The full item list of the selected floor, assigned by reference from the response.
     */
    private List<IndoorRecordDetailResponse.DetailInfo> filteredItems = new ArrayList<>();

    /**
     * start 启动 IndoorRecordDetailActivity
     *
     * @param context
     * @param pid     任务 id 主键
     */
    public static void start(Context context, String pid, String productType) {
        // A null context makes the call return quietly instead of throwing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, IndoorRecordDetailActivity.class);

        //传递参数
        intent.putExtra(EXTRA_TASK_ID, pid);
        intent.putExtra(EXTRA_PRODUCT_TYPE, productType);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//返回键
            actionBar.setDisplayShowTitleEnabled(false);//隐藏标题
        }
        // The up arrow behaves exactly like the back key.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_record_detail);

        // Either extra is null if the caller left it out, and both are passed unchanged to the
        // query.
        taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        // Views and adapters are created before loadData, so the response callback finds
        // detailAdapter and floorAdapter already set.
        productType = getIntent().getStringExtra(EXTRA_PRODUCT_TYPE);
        // 初始化布局
        initToolbar();

        // 初始化组件
        initViews();

        // 加载数据
        loadData();
    }

    private void initViews() {

        floorRecyclerView = findViewById(R.id.floor_recycler_view);
        helpImageView = findViewById(R.id.help_image_view);
        unValidCheckBox = findViewById(R.id.cb_un_valid);
        detailRecyclerView = findViewById(R.id.detail_recycler_view);


        // Rebuilds the shown list from the selected floor's items: checked keeps only status 0,
        // unchecked shows the whole floor. For example, a floor with statuses [0, 1, 0] shows 2
        // rows when checked and 3 when unchecked.
        unValidCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unValidOnly = isChecked;
                // The listener is installed before detailAdapter is created further down, hence
                // the null check; the flag is recorded either way.
                if (detailAdapter != null) {
                    if (unValidOnly) {
                        // Clearing first stops the buffer from keeping items from an earlier floor
                        // or pass.
                        allItems.clear();
                        for (IndoorRecordDetailResponse.DetailInfo item : filteredItems) {
                            if (item.status == 0) {
                                allItems.add(item);
                            }

                        }
                        detailAdapter.setList(allItems);
                    } else {
                        detailAdapter.setList(filteredItems);
                    }
                }
            }
        });

        helpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.openMallShootPage();
            }
        });

        // A floor tap swaps in that floor's items and reapplies the checkbox filter, using the
        // same steps as the checkbox listener.
        floorAdapter = new IndoorRecordDetailFloorAdapter(this, new IndoorRecordDetailFloorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes netInfo.floorList, whose order matches the names passed to
                // setFloors in bindNetInfo.
                filteredItems = netInfo.floorList.get(position).detailInfoList;

                if (unValidOnly) {
                    allItems.clear();
                    for (IndoorRecordDetailResponse.DetailInfo item : filteredItems) {
                        if (item.status == 0) {
                            allItems.add(item);
                        }

                    }
                    detailAdapter.setList(allItems);
                } else {
                    detailAdapter.setList(filteredItems);
                }
            }
        });


        floorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        floorRecyclerView.setAdapter(floorAdapter);

        detailAdapter = new IndoorRecordDetailAdapter();
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        detailRecyclerView.setAdapter(detailAdapter);
    }

    private void bindNetInfo(IndoorRecordDetailResponse.RecordDetailData info) {
        // A missing or empty floor list leaves both lists untouched and the strip without floors.
        if (info.floorList == null || info.floorList.isEmpty()) {
            return;
        }

        // netInfo equals info here because the success callback assigns it just before this call.
        // The first floor is shown, matching the floor adapter's initial selection of 0.
        filteredItems = netInfo.floorList.get(0).detailInfoList;
        detailAdapter.setList(filteredItems);

        List<String> names = new ArrayList<>();
        for (IndoorRecordDetailResponse.FloorDetailData floor : info.floorList) {
            names.add(floor.floorName);
        }
        floorAdapter.setFloors(names);
    }

    private void loadData() {
        if (dataLoader == null) {
            dataLoader = new IndoorRecordDetailLogic();
        }


        // 加载数据
        showLoading("数据加载中...");
        // Results arrive through two callbacks, one for a parsed response and one for a network
        // error code and text, and each closes the loading dialog first.
        dataLoader.queryIndoorRecordDetail(taskId, productType, new IndoorRecordDetailLogic.ISuccess() {
            @Override
            public void onResult(@NonNull IndoorRecordDetailResponse data) {
                dismissDialog();
                // A response is used only when it reports success and carries a body; otherwise
                // its message is toasted and the screen stays empty.
                if (data.isSuccess() && data.recordDetailData != null) {
                    netInfo = data.recordDetailData;
                    bindNetInfo(data.recordDetailData);
                } else {
                    ToastUtils.showToast(data.getMsg());
                }
            }
        }, new IndoorRecordDetailLogic.INetworkError() {
            @Override
            public void onResult(int errorCode, String errorInfo) {
                dismissDialog();
                ToastUtils.showToast(errorInfo);
            }
        });
    }
}
