/*
 * Base class for submitting one poi-road task. It holds the task, the in-memory list of detail
 * records to upload, the check and network modules that subclasses create, and the counters for
 * one upload run. checkSubmitData reloads the list through the subclass's loadSubmitData and then
 * tests the task state. delDataByPicId drops one record from the list and can also delete its
 * database row or its image file. submitFinished sends the finish request through mNetModule, so a
 * subclass must set that module before the method is called.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.content.Context;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitCommonController;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;

import java.util.ArrayList;

public abstract class PoiRoadSubmitCommonController extends TaskSubmitCommonController {

    //数据
    public ArrayList<PoiRoadDetailInfo> mSubmitData = new ArrayList<PoiRoadDetailInfo>();
    //普通CP任务信息
    public PoiRoadTaskInfo mPoiRoadTaskInfo;
    //用户点击取消任务
    public boolean mCheckCanceled;
    //验证提交
    public PoiRoadSubmitCheckModule mCheckModule;
    //网络交互
    public PoiRoadSubmitNetModule mNetModule;
    //上传数据数量
    public int mUploadingNum;
    //上传成功数量
    public int mSuccessNum;
    //上传失败数量
    public int mFailedNum;
    //貌似没啥用
    public int mRoadFailedNum;
    //本次需要上传的总数量
    public int mAllNum;
    //用户点击取消任务
    public boolean mHasCanceled;

    public PoiRoadSubmitCommonController(Context context, PoiRoadTaskInfo poiRoadTaskInfo)
    {
        super();
        mContext = context;
        this.mPoiRoadTaskInfo = poiRoadTaskInfo;
    }



    /**
     * 检验提交数据
     */
    public boolean checkSubmitData()
    {
        loadSubmitData();

        // True only for submit state 0 on a task that is not yet checked-pass. For example, submit
        // state 1 gives false whatever the check result.
        boolean ret = mPoiRoadTaskInfo.getmSubmitState() == 0 && !mPoiRoadTaskInfo.isCheckedPass();

        return ret;
    }

    /**
     * 上传数据
     */
    public abstract void submitData();

    /**
     * 上传任务数据
     */
    public abstract void submitTaskData();

    /**
     * 尝试上传任务数据
     */
    public abstract void trySubmitTaskData();

    /**
     * 上传完成-POI上传完成后的网络请求
     */
    public void submitFinished()
    {
        // Type 1 is handled as a finish request by PoiRoadSubmitNetModule.requestData, which puts
        // the task id into the finish model.
        mNetModule.requestData(1);
    }

    /**
     * 上传全部数据
     */
    public abstract void submitAllData();

    /**
     * 加载数据
     */
    public abstract void loadSubmitData();

    /**
     * 根据pic id 删除数据
     */
    public void delDataByPicId(PoiRoadDetailInfo poiRoadDetailInfo, boolean delData, boolean delSql)
    {

        if (delSql) {

            // The row is found by both task id and picture id.
            PoiRoadDetailManager.getInstance().deleteDataByPictureId(poiRoadDetailInfo.mTaskId, poiRoadDetailInfo.mPicTrueId);
        }

        if (delData) {
            // A failed file delete is only printed, so the record is still removed from the list
            // below.
            try {
                FileUtil.getInstance().deleteFile(poiRoadDetailInfo.mPictruePath);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        // The upload loop always takes element 0, so removing the record here moves the loop on to
        // the next one.
        mSubmitData.remove(poiRoadDetailInfo);
    }

    /**
     * Only the counters are cleared. mHasCanceled and mCheckCanceled keep their values.
     */
    public void resetNum()
    {
        mSuccessNum = 0;
        mFailedNum = 0;
        mRoadFailedNum = 0;
        mAllNum = 0;
        mUploadingNum = 0;
    }

    public void setPoiRoadTaskInfo(PoiRoadTaskInfo taskinfo)
    {
        mPoiRoadTaskInfo = taskinfo;
    }
}
