package com.autonavi.gxdtaojin.function.record.arearecord.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;

import java.util.ArrayList;

import unnamed.RecordDataCallbacks;
import unnamed.RecordDataLoader;
import unnamed.RewardRecordData;
import unnamed.RewardRecordItem;
import unnamed.RoadRecordData;
import unnamed.RoadRecordItem;

/**
 * List for the wait-audit tab, which is segment index 1. It has the same structure as the
 * audit-result tab but passes 1 as the first argument of the list queries.
 */
public class GTNewAreaRecordWaitAuditFragment extends GTNewRecordListViewFragment {
    
    /**
     * Must be set before the first load; createFragments in the parent assigns it. A value
     * matching neither branch means nothing is requested.
     */
    public GTNewAreaRecordFragments.RecordType recordType;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        
        // 设置需要上拉加载更多
        setLoadMoreEnabled(true);
        
        // 设置需要下拉刷新
        setPullRefreshEnabled(true);
        
        return v;
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.record_new_listview;
    }
    
    @Override
    protected String getEmptyText() {
        return "暂时没有待审核的任务";
    }
    
    /**
     * Counts are refreshed first, so both tab titles update even when only this list is reloaded.
     */
    @Override
    protected void loadFirstPage() {
        // 刷新Tab列表的Count
        updateTabCounts();
        
        // 加载第一页
        showLoading("正在加载");
        
        if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
            
            // Road paging begins with an empty cursor, while reward paging begins with the int 1.
            // loadNextPage swaps in roadCursor or rewardCursor.
            RecordDataLoader.loadRoadRecords(1, "", null, new RecordDataCallbacks.RoadListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RoadRecordData> roadRecordDatas, String cursor, boolean isSuccess) {
                    
                    // Kept raw so either item type can be collected. A failed reply leaves it
                    // empty, and isSuccess false is still passed so the base class can show the
                    // failure.
                    ArrayList items = new ArrayList<>();
                    
                    if (isSuccess) {
                        for (RoadRecordData roadRecordData : roadRecordDatas) {
                            RoadRecordItem roadRecordItem = new RoadRecordItem(roadRecordData, 2, getContext());
                            items.add(roadRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    onListLoaded(items, cursor, isSuccess, true);
                    
                }
            });
        } else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
            
            RecordDataLoader.loadRewardRecords(1, 1, null, new RecordDataCallbacks.RewardListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RewardRecordData> rewardRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    if (isSuccess) {
                        for (RewardRecordData rewardRecordData : rewardRecordDatas) {
                            RewardRecordItem rewardRecordItem = new RewardRecordItem(rewardRecordData, 2, getContext());
                            items.add(rewardRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    onListLoaded(items, cursor, isSuccess, true);
                    
                }
            });
        }
    }
    
    /**
     * Same as loadFirstPage, but it resumes from the stored cursor and passes false to
     * onListLoaded, so the result counts as a following page rather than a new first page.
     */
    @Override
    protected void loadNextPage() {
        // 刷新Tab列表的Count
        updateTabCounts();
        
        // 加载下一页
        showLoading("正在加载");
        
        if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
            
            RecordDataLoader.loadRoadRecords(1, roadCursor, null, new RecordDataCallbacks.RoadListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RoadRecordData> roadRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    if (isSuccess) {
                        for (RoadRecordData roadRecordData : roadRecordDatas) {
                            RoadRecordItem roadRecordItem = new RoadRecordItem(roadRecordData, 2, getContext());
                            items.add(roadRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    onListLoaded(items, cursor, isSuccess, false);
                    
                }
            });
        } else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
            
            RecordDataLoader.loadRewardRecords(1, rewardCursor, null, new RecordDataCallbacks.RewardListCallback() {
                
                @Override
                public void onLoaded(ArrayList<RewardRecordData> rewardRecordDatas, String cursor, boolean isSuccess) {
                    
                    ArrayList items = new ArrayList<>();
                    
                    if (isSuccess) {
                        for (RewardRecordData rewardRecordData : rewardRecordDatas) {
                            RewardRecordItem rewardRecordItem = new RewardRecordItem(rewardRecordData, 2, getContext());
                            items.add(rewardRecordItem);
                        }
                    }
                    
                    // 刷新列表
                    onListLoaded(items, cursor, isSuccess, false);
                    
                }
            });
        }
    }
    
    /**
     * Writes the wait-audit count to tab 1 and the audit-result count to tab 2. The wait-submit
     * tab at index 0 is not changed here. isSuccess goes through so a failed count reply can be
     * handled by updateSegmentTitle.
     */
    private void updateTabCounts() {
        if (recordType == GTNewAreaRecordFragments.RecordType.RoadRecord) {
            
            RecordDataLoader.loadRoadCounts(new RecordDataCallbacks.CountCallback() {
                @Override
                public void onCountLoaded(int waitAuditCount, int auditResultCount, boolean isSuccess) {
                    
                    updateSegmentTitle("待审核(" + waitAuditCount + ")", waitAuditCount, 1, isSuccess);
                    
                    // For example, auditResultCount 12 gives the title "审核结果(12)".
                    updateSegmentTitle("审核结果(" + auditResultCount + ")", auditResultCount, 2, isSuccess);
                    
                }
            });
            
        } else if (recordType == GTNewAreaRecordFragments.RecordType.RewardRecord) {
            
            RecordDataLoader.loadRewardCounts(new RecordDataCallbacks.CountCallback() {
                @Override
                public void onCountLoaded(int waitAuditCount, int auditResultCount, boolean isSuccess) {
                    
                    updateSegmentTitle("待审核(" + waitAuditCount + ")", waitAuditCount, 1, isSuccess);
                    
                    updateSegmentTitle("审核结果(" + auditResultCount + ")", auditResultCount, 2, isSuccess);
                    
                }
            });
            
        }
    }
    
}
