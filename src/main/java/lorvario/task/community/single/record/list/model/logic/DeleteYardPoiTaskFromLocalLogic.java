/*
 * Removes a yard point task from the local database and deletes its folder of files. setParams
 * must run before run, since it fills mTaskID from the "taskID" entry. run then looks the task up
 * by order ID, deletes its row, and finds the directory that holds its files: either under the
 * current activity's private storage or from the path of the first stored photo. Each exit reports
 * through markResult, with 5 only when the row delete affects nothing.
 */
package lorvario.task.community.single.record.list.model.logic;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorvario.task.community.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.IndividualPhotoDao;
import lorvario.taskdb.database.dao.IndividualYardPoiDao;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.IndividualYardPoi;

/**
 * 院内单点.记录.删除任务包数据和删除相应文件操作
 */
@Logic("院内任务.院内单点.记录.网络请求.删除任务包数据库和相应文件操作")
public class DeleteYardPoiTaskFromLocalLogic extends BaseAsynLogic {

    @Override
    public void setParams(@NonNull Map data) {
        super.setParams(data);
        mTaskID = stringOf(data, "taskID");
    }

    /**
     * Order ID of the task; it stays null if setParams found no "taskID", and run then stops
     * before touching the database.
     */
    public String mTaskID = null;

    @Override
    public void run() {
        if (mTaskID == null) {
            markResult(4, "mTaskID == null");
            return;
        }

        CommunityDatabase communityDatabase = CommunityDatabase.getInstance();
        IndividualYardPoiDao individualYardPoiDao = communityDatabase.getIndividualYardPoiDao();
        IndividualPhotoDao individualPhotoDao = communityDatabase.getIndividualPhotoDao();

        IndividualYardPoi singlePoi = individualYardPoiDao.queryPoiWithOrderId(mTaskID);
        if (singlePoi == null) {
            markResult(4, "singlePoi == null");
            return;
        }

        IndividualYardPoi poi = individualYardPoiDao.queryPoiWithOrderId(mTaskID);
        // The row is deleted first; if this removes no rows, the files are left in place and the
        // run ends with 5.
        int count = individualYardPoiDao.delete(poi);
        if (count <= 0) {
            markResult(5, null);
            return;
        }


        Activity currentActivity = Kassadin.getInstance().getCurrentActivity();

        File file = null;
        if (currentActivity != null) {
            File dir = currentActivity.getDir("CommunityTask", Context.MODE_PRIVATE);
            File singlePoiDir = new File(dir, "SinglePoi");
            file = new File(singlePoiDir, singlePoi.getOrderID());
        } else {
            // Without a current activity, the folder is taken as the parent of the first photo
            // path recorded for the order, e.g. a/b/1.jpg gives a/b; with no photos the row is
            // already gone but no files are removed.
            String photoFilePath;
            List<IndividualPhoto> photoList = individualPhotoDao.queryAllPhotosWithOrderId(singlePoi.getOrderID());
            if (!photoList.isEmpty()) {
                photoFilePath = photoList.get(0).getFilePath();
            } else {
                markResult(4, null);
                return;
            }
            File fileTemp = new File(photoFilePath);
            if (fileTemp.getParentFile() != null) {
                file = fileTemp.getParentFile();
            }
        }
        LogUtil.d("院内单点提交", "院内单点图片路径：" + file.getAbsolutePath());
        if (file.exists()) {
            FileUtil.deleteDirectory(file);
        }
        markResult(4, null);
    }
}
