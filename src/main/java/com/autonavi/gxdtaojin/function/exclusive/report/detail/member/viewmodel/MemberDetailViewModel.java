/*
 * Builds a single member's detail state. onDetailLoaded treats the first team-list entry as the
 * member's own row and posts it together with the summary as one MemberBundle. If the list is null
 * or empty, it only logs an error and posts nothing, so the screen keeps whatever it showed
 * before.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.member.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.viewmodel.ExclusiveReportDetailViewModel;

import unnamed.CellData;
import unnamed.ApiResponse6;
import unnamed.Logger6;
import unnamed.MemberBundle;
import unnamed.SummaryData;

public class MemberDetailViewModel extends ExclusiveReportDetailViewModel
{
    public MutableLiveData<MemberBundle> liveData = new MutableLiveData<>();

    public MemberDetailViewModel(@NonNull Application application)
    {
        super(application);
    }

    @Override public void onDetailLoaded(ApiResponse6.ResponseData responseData)
    {
        // The summary is built before the list is checked, even though it is discarded when
        // nothing is posted.
        SummaryData.SummaryItem summary = toSummaryModel(responseData);
        if (responseData.teamDetailList == null || responseData.teamDetailList.isEmpty())
        {
            Logger6.e("专属战报", "专属战报.详情.个人, 请求详情时返回的列表为null");
        }
        else
        {
            // Only the first entry is used; any further entries are ignored.
            CellData cell = toCellModel(responseData.teamDetailList.get(0));
            liveData.postValue(new MemberBundle(summary, cell));
        }
    }

    @Override public String getType()
    {
        // Type code handed to the base view model; the captain view model returns "1".
        return "0";
    }

    public LiveData<MemberBundle> getLiveData()
    {
        return liveData;
    }
}
