/*
 * Loads the user's task-record categories from the server each time the fragment resumes and shows
 * them as a vertical list, then opens the matching record screen when a row is tapped.
 * requestTaskRecords feeds either the parsed TaskRecordModel or null into buildRecordItems, which
 * turns it into TaskRecordBundle rows keyed by an integer type from 1 to 12 and hands them to the
 * adapter. onItemClick switches on that same type, so the numbers used in buildRecordItems and in
 * the switch must stay in step. The adapter field is created in onCreateView and is used by both
 * the callback and the click handler.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.TaskRecord.adapter.TaskRecordAdapter;
import com.autonavi.gxdtaojin.function.TaskRecord.model.TaskRecordModel;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;
import com.autonavi.gxdtaojin.function.discovernew.record.AddPoiRecordActivity;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import lorvario.task.aoi.pkg.record.list.view.AoiCommunityPackRecordActivity;
import lorvario.task.region.record.view.RegionPackRecordActivity;

import unnamed.BaseResponseCallback;
import unnamed.ApiClient;
import unnamed.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.LocationSourceManager;
import unnamed.SpmTracker;
import unnamed.SkipRouter;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TaskRecordBundle;
import unnamed.UserInfoManager;
import unnamed.UserProfilePrefs;

/**
 * 描述: 任务记录
 */
public class GTTaskRecordFragment extends NewBaseFragment implements OnItemClickListener {

    /**
     * Built in onCreateView; buildRecordItems writes to it without a null check, so the network
     * callback relies on the view having been created first.
     */
    public TaskRecordAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is rebuilt after returning from
        // any record screen.
        requestTaskRecords();
        LocationSourceManager.getInstance().stopLocation();
    }
    
    public final void requestTaskRecords() {
        // The request runs asynchronously, and exactly one of onError or onSuccess fills the list.
        ApiClient.getInstance().getService().getExpiringTaskList().enqueue(new BaseResponseCallback<TaskRecordModel>() {
            @Override
            public void onError(int errorCode, String msg) {
                // On failure the list is still rebuilt from null, so the two rows that are always
                // present (types 8 and 9) still appear after the error toast.
                ToastUtils.show(msg);
                buildRecordItems(null);
            }

            @Override
            public void onSuccess(TaskRecordModel result) {
                buildRecordItems(result);
                
                // The exposure report uses the same model that was just rendered, but it looks
                // only at expire tags and not at the show flags.
                boolean hasExpiredTag = hasExpireTag(result);
                SpmTracker.reportTaskRecordExposure(hasExpiredTag);
            }
        });
    }
    
    /**
     * 判断是否存在到期
     */
    public final boolean hasExpireTag(@Nullable TaskRecordModel model) {
        if (model == null) {
            return false;
        }
        
        if (model.roadInfo != null && !TextUtils.isEmpty(model.roadInfo.expireTag)) {
            return true;
        }
        
        if (model.poiInfo != null && !TextUtils.isEmpty(model.poiInfo.expireTag)) {
            return true;
        }
        
        if (model.yardInfo != null && !TextUtils.isEmpty(model.yardInfo.expireTag)) {
            return true;
        }
        
        if (model.indoorInfo != null && !TextUtils.isEmpty(model.indoorInfo.expireTag)) {
            return true;
        }
        
        if (model.fineIndoorInfo != null && !TextUtils.isEmpty(model.fineIndoorInfo.expireTag)) {
            return true;
        }
        
        if (model.areaBuildingInfo != null && !TextUtils.isEmpty(model.areaBuildingInfo.expireTag)) {
            return true;
        }
        
        if (model.newAreaBuildingInfo != null && !TextUtils.isEmpty(model.newAreaBuildingInfo.expireTag)) {
            return true;
        }
        
        if (model.chargeStationInfo != null && !TextUtils.isEmpty(model.chargeStationInfo.expireTag)) {
            return true;
        }
        
        if (model.localizationRoadInfo != null && !TextUtils.isEmpty(model.localizationRoadInfo.expireTag)) {
            return true;
        }
        
        if (model.roadpackInfo != null && !TextUtils.isEmpty(model.roadpackInfo.expireTag)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Builds the rows in a fixed order: types 1 to 7 when present and shown, then types 8 and 9
     * always, then types 10 to 12 when present and shown. For example, if only road is shown and
     * verify_poi has show false, the result is [1 道路任务, 8 发现新店, 9 答题任务]. If recordModel is null,
     * the result is just [8, 9].
     */
    public final void buildRecordItems(TaskRecordModel recordModel) {
        ArrayList<TaskRecordBundle> arrayList = new ArrayList<>();
        
        if (recordModel != null && recordModel.roadInfo != null && recordModel.roadInfo.isShow) {
            arrayList.add(new TaskRecordBundle(1, "道路任务", recordModel.roadInfo.expireTag));
        }
        if (recordModel != null && recordModel.poiInfo != null && recordModel.poiInfo.isShow) {
            arrayList.add(new TaskRecordBundle(2, "金矿任务", recordModel.poiInfo.expireTag));
        }
        if (recordModel != null && recordModel.yardInfo != null && recordModel.yardInfo.isShow) {
            arrayList.add(new TaskRecordBundle(3, "楼栋号", recordModel.yardInfo.expireTag));
        }
        if (recordModel != null && recordModel.indoorInfo != null && recordModel.indoorInfo.isShow) {
            arrayList.add(new TaskRecordBundle(4, "商厦连拍", recordModel.indoorInfo.expireTag));
        }
        if (recordModel != null && recordModel.fineIndoorInfo != null && recordModel.fineIndoorInfo.isShow) {
            arrayList.add(new TaskRecordBundle(5, "室内验店", recordModel.fineIndoorInfo.expireTag));
        }
        if (recordModel != null && recordModel.areaBuildingInfo != null && recordModel.areaBuildingInfo.isShow) {
            arrayList.add(new TaskRecordBundle(6, "区域包", recordModel.areaBuildingInfo.expireTag));
        }
        if (recordModel != null && recordModel.newAreaBuildingInfo != null && recordModel.newAreaBuildingInfo.isShow) {
            arrayList.add(new TaskRecordBundle(7, "商厦包", recordModel.newAreaBuildingInfo.expireTag));
        }

        // These two rows have no server flag and an empty expire tag, so they appear whatever the
        // response holds.
        arrayList.add(new TaskRecordBundle(8, "发现新店", ""));
        arrayList.add(new TaskRecordBundle(9, "答题任务", ""));

        if (recordModel != null && recordModel.chargeStationInfo != null && recordModel.chargeStationInfo.isShow) {
            arrayList.add(new TaskRecordBundle(10, "充电桩", recordModel.chargeStationInfo.expireTag));
        }
        if (recordModel != null && recordModel.localizationRoadInfo != null && recordModel.localizationRoadInfo.isShow) {
            arrayList.add(new TaskRecordBundle(11, "夺宝任务", recordModel.localizationRoadInfo.expireTag));
        }
        if (recordModel != null && recordModel.roadpackInfo != null && recordModel.roadpackInfo.isShow) {
            arrayList.add(new TaskRecordBundle(12, "道路包", recordModel.roadpackInfo.expireTag));
        }

        // Replaces the adapter's whole data set on each call, so repeated resumes do not stack
        // duplicate rows.
        adapter.setList(arrayList);
    }
    
    @Override
    public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
        // The adapter parameter shadows the field; the row is read from the adapter that was
        // clicked.
        if (adapter.getData().get(position) == null) {
            return;
        }
        // The cast assumes every item in this adapter is a TaskRecordBundle, which holds because
        // buildRecordItems is the only place data is set here.
        final TaskRecordBundle item = (TaskRecordBundle) adapter.getData().get(position);
        // Every destination below needs a host activity, so clicks made while the fragment is
        // detached are ignored.
        if (item == null || getActivity() == null) {
            return;
        }

        // Each case must match a type number from buildRecordItems; a type with no case does
        // nothing.
        switch (item.getType()) {
            case 1:
                RoadRecordActivity.launch(getActivity());
                break;
            case 2:
                CPMyTaskActivity.launch(getContext());
                break;
            case 3:
                UserInfoManager manager = UserInfoManager.getInstance();
                AoiCommunityPackRecordActivity.Companion.launch(getActivity(), manager.getUserInfoId());
                break;
            case 6:
                UserInfoManager userInfoManager1 = UserInfoManager.getInstance();
                RegionPackRecordActivity.Companion.open(getActivity(), userInfoManager1.getUserInfoId());
                break;
            case 4:
                // Types 4, 7, 10 and 11 share one record screen and pass a title and a category
                // key. The keys match the JSON keys of the corresponding TaskRecordModel fields.
                ChargeStationRecordActivity.Companion.start(getActivity(), "商厦连拍", "indoor");
                break;
            case 7:
                ChargeStationRecordActivity.Companion.start(getActivity(), "商厦包", "new_area_building");
                break;
            case 5:
                // Unlike types 3, 6 and 8, this screen is given the uid from UserProfilePrefs
                // rather than UserInfoManager's user info id.
                FineIndoorRecordActivity.Companion.start(getActivity(), UserProfilePrefs.getUid());
                break;
            case 9:
                SkipRouter.openH5Page(getActivity(), Urls.QUESTION_REWARD_RECORD_H5, false);
                break;
            case 8:
                UserInfoManager userInfoManager = UserInfoManager.getInstance();
                AddPoiRecordActivity.Companion.startActivity(getActivity(), userInfoManager.getUserInfoId());
                break;
            case 10:
                ChargeStationRecordActivity.Companion.start(getActivity(), "充电桩", "charge_station");
                break;
            case 11:
                ChargeStationRecordActivity.Companion.start(getActivity(), "夺宝任务", "localization_road");
                break;
            case 12:
                RoadRecordActivity.launchRoadpack(getActivity());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached here and the caller attaches the
        // returned view.
        View rootView = inflater.inflate(R.layout.fragment_taskrecord, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        
        adapter = new TaskRecordAdapter();
        // The fragment itself handles clicks, so onItemClick receives taps from this adapter.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        
        this.rootView = rootView;
        return rootView;
    }
}
