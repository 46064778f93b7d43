/*
 * Shows the audit-result tab of a road or reward record screen as a paged list that supports
 * pull-down refresh and pull-up loading. The recordType field picks which RecordDataLoader calls
 * run: road records are paged by a string cursor and reward records by a page number. Each load
 * first starts a request that relabels the second and third tabs with fresh counts, then shows the
 * loading indicator, then turns the loaded models into list items for handleRequestListResult. It
 * makes the same requests as GTNewAreaRecordWaitAuditFragment, except that it passes 5 instead of
 * 1 as the first loader argument.
 */
package com.autonavi.gxdtaojin.function.record.arearecord.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;

import java.util.ArrayList;

import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;

import unnamed.RecordDataCallbacks;
import unnamed.RecordDataLoader;
import unnamed.RewardRecordItem;
import unnamed.RoadRecordItem;

public class GTNewAreaRecordAuditResultFragment extends GTNewRecordListViewFragment {
    
    /**
     * Set by GTNewAreaRecordFragments right after construction and never read from arguments, so
     * it must be assigned before the first load; when it is null, none of the loader calls below
     * is made.
     */
    public GTNewAreaRecordFragments.RecordType recordType;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        
        // 设置需要上拉加载更多
        setPullUpLoadMore(true);
        
        // 设置需要下拉刷新
        setPullRefresh(true);
        
        return v;
    }
    
    @Override
    public int getLayoutResourceId() {
        return R.layout.record_new_listview;
    }
    
    @Override
    public String getEmptyListText() {
        return "暂时没有审核结果";
    }
    
    /**
     * Loads page one from the start: road records begin with an empty cursor and reward records
     * with page 1, and the result goes to handleRequestListResult with true as its last argument,
     * where handleLoadMore passes false.
     */
    @Override
    public void getFirstPageViewModel() {
        // 刷新Tab列表的Count
        updateTabCounts();
        
        // 加载第一页
        showLoading("正在加载");
        
        if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
            
            // The empty string takes the place that handleLoadMore fills with mLoadId, so this
            // call always asks for the first road page.
            RecordDataLoader.loadRoadRecords(5, "", null, new RecordDataCallbacks.RoadListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RoadAuditModel> roadRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    // The models are read only on success, so a failed request never iterates its
                    // list and passes an empty item list together with the false flag.
                    if (isSuccess) {
                        for (RoadAuditModel roadRecordData : roadRecordDatas) {
                            RoadRecordItem roadRecordItem = new RoadRecordItem(roadRecordData, 2, getContext());
                            items.add(roadRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    handleRequestListResult(items, cursor, isSuccess, true);
                    
                }
            });
        } else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
            
            // Reward pages are numbered, so page 1 is requested here with the same first argument,
            // 5, as the road call.
            RecordDataLoader.loadRewardRecords(5, 1, null, new RecordDataCallbacks.RewardListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RewardRecResultInfo> rewardRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    if (isSuccess) {
                        for (RewardRecResultInfo rewardRecordData : rewardRecordDatas) {
                            RewardRecordItem rewardRecordItem = new RewardRecordItem(rewardRecordData, 2, getContext());
                            items.add(rewardRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    handleRequestListResult(items, cursor, isSuccess, true);
                    
                }
            });
        }
    }
    
    /**
     * Asks for the next page from the position kept in inherited fields, mLoadId as the road
     * cursor and pnum as the reward page number; neither field is changed in this file.
     */
    @Override
    public void handleLoadMore() {
        // 刷新Tab列表的Count
        updateTabCounts();
        
        // 加载下一页
        showLoading("正在加载");
        
        if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
            
            // Same request as the first page except for the cursor; the false flag passed with the
            // result is what separates a next page from a fresh first page.
            RecordDataLoader.loadRoadRecords(5, mLoadId, null, new RecordDataCallbacks.RoadListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RoadAuditModel> roadRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    if (isSuccess) {
                        for (RoadAuditModel roadRecordData : roadRecordDatas) {
                            RoadRecordItem roadRecordItem = new RoadRecordItem(roadRecordData, 2, getContext());
                            items.add(roadRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    handleRequestListResult(items, cursor, isSuccess, false);
                    
                }
            });
        } else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
            
            // With pnum at 3, for example, this asks for reward page 3 with the same first
            // argument 5 used on page one.
            RecordDataLoader.loadRewardRecords(5, pnum, null, new RecordDataCallbacks.RewardListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RewardRecResultInfo> rewardRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    // As on the first page, a failed request passes an empty list and never reads
                    // the returned models.
                    if (isSuccess) {
                        for (RewardRecResultInfo rewardRecordData : rewardRecordDatas) {
                            RewardRecordItem rewardRecordItem = new RewardRecordItem(rewardRecordData, 2, getContext());
                            items.add(rewardRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    handleRequestListResult(items, cursor, isSuccess, false);
                    
                }
            });
        }
    }
    
    /**
     * Fetches the pending and result counts in one request and rebuilds the labels of tabs 1 and
     * 2, which GTNewAreaRecordFragments first creates as "待审核(0)" and "审核结果(0)"; a result count of
     * 3, for example, gives "审核结果(3)". The list request is started without waiting for this
     * callback, so counts and items may arrive in either order.
     */
    private void updateTabCounts() {
        if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
            
            RecordDataLoader.loadRoadCounts(new RecordDataCallbacks.CountCallback() {
                @Override
                public void onCountLoaded(int waitAuditCount, int auditResultCount, boolean isSuccess) {
                    
                    // The raw count goes along with the label text, and both calls carry the same
                    // isSuccess flag, so a failed count request reaches the handler once for each
                    // tab.
                    handleRequestNumberResult("待审核(" + waitAuditCount + ")", waitAuditCount, 1, isSuccess);
                    
                    handleRequestNumberResult("审核结果(" + auditResultCount + ")", auditResultCount, 2, isSuccess);
                    
                }
            });
            
        } else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
            
            // Reward counts come back in the same two-number shape and update the same two tab
            // indexes as the road branch.
            RecordDataLoader.loadRewardCounts(new RecordDataCallbacks.CountCallback() {
                @Override
                public void onCountLoaded(int waitAuditCount, int auditResultCount, boolean isSuccess) {
                    
                    handleRequestNumberResult("待审核(" + waitAuditCount + ")", waitAuditCount, 1, isSuccess);
                    
                    handleRequestNumberResult("审核结果(" + auditResultCount + ")", auditResultCount, 2, isSuccess);
                    
                }
            });
            
        }
    }
    
}
