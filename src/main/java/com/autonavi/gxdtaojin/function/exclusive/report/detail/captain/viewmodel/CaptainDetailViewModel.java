/*
 * Builds the captain's detail state from a loaded report. When onDetailLoaded receives a response,
 * buildState combines one summary with one cell per team member into a ReportBundle. That bundle
 * is posted to the LiveData the screen observes through getLiveData.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.viewmodel.ExclusiveReportDetailViewModel;

import java.util.LinkedList;
import java.util.List;

import unnamed.CellData;
import unnamed.ApiResponse6;
import unnamed.ReportBundle;
import unnamed.SummaryData;

public class CaptainDetailViewModel extends ExclusiveReportDetailViewModel
{
    public MutableLiveData<ReportBundle> liveData = new MutableLiveData<>();

    @Override public void onDetailLoaded(ApiResponse6.ResponseData responseData)
    {
        // postValue can be called from any thread. Observers get the bundle later on the main
        // thread, and if several are posted before then, they get only the latest.
        liveData.postValue(buildState(responseData));
    }

    public CaptainDetailViewModel(@NonNull Application application)
    {
        super(application);
    }

    @Override public String getType()
    {
        // Type code handed to the base view model; the member view model returns "0" instead.
        return "1";
    }

    @NonNull public LiveData<ReportBundle> getLiveData()
    {
        return liveData;
    }

    public final ReportBundle buildState(ApiResponse6.ResponseData responseData)
    {
        SummaryData.SummaryItem summary = toSummaryModel(responseData);

        List<CellData> list = new LinkedList<>();
        List<ApiResponse6.ResponseData.TeamMember> teamDetailList = responseData.teamDetailList;
        // A null team list still gives a bundle, with an empty cell list, so consumers never see a
        // null list. A list of three members gives three cells, in list order.
        if (teamDetailList != null)
        {
            for (ApiResponse6.ResponseData.TeamMember teamMember : teamDetailList)
            {
                CellData cell = toCellModel(teamMember);
                list.add(cell);
            }
        }
        return new ReportBundle(summary, list);
    }
}
