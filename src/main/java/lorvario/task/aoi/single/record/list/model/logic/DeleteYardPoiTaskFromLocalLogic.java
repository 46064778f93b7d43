/*
 * Deletes one locally stored yard record by order ID and then removes the folder holding its
 * photos. run() looks the record up, deletes its row, and finds the folder in one of two ways.
 * With a foreground activity it builds the app-private path CommunityTask/SinglePoi/<orderID>.
 * Otherwise it takes the parent folder of the first stored photo. A missing ID or missing record
 * ends with code 4, and so does a completed delete. Code 5 means the row delete removed nothing.
 */
package lorvario.task.aoi.single.record.list.model.logic;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.IndividualPhotoDao;
import lorvario.taskdb.database.dao.IndividualYardPoiDao;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.IndividualYardPoi;

@Logic("区域任务.区域单点.记录.网络请求.删除任务包数据库和相应文件操作")
public class DeleteYardPoiTaskFromLocalLogic extends BaseAsynLogic {

    /**
     * Order ID of the record to delete, set by setParams from the "taskID" entry.
     */
    public String mTaskID;

    @Override
    public void run() {

        // A null ID ends with the same code 4 as a finished delete, so only the message text tells
        // the two apart.
        if (mTaskID == null) {
            markResult(4, "mTaskID == null");
            return;
        }
        CommunityDatabase db = CommunityDatabase.getInstance();
        IndividualYardPoiDao individualYardPoiDao = db.getIndividualYardPoiDao();
        IndividualPhotoDao individualPhotoDao = db.getIndividualPhotoDao();

        // The record found here is kept so its order ID can still build the folder path after the
        // row is deleted.
        IndividualYardPoi singlePoi = individualYardPoiDao.queryPoiWithOrderId(mTaskID);
        if (singlePoi == null) {
            markResult(4, "singlePoi == null");
            return;
        }

        IndividualYardPoi deleteSinglePoi = individualYardPoiDao.queryPoiWithOrderId(mTaskID);
        // delete returns the count of removed rows. Zero means nothing matched and ends as code 5
        // with no message.
        int delNum = individualYardPoiDao.delete(deleteSinglePoi);
        if (delNum <= 0) {
            markResult(5, null);
            return;
        }

        File dictionary = null;
        // The activity is only needed for getDir. Without one, the path has to be recovered from
        // the photo records instead.
        Activity currentActivity = Kassadin.getInstance().getCurrentActivity();

        if (currentActivity != null) {
            // getDir creates the private CommunityTask folder if it is missing. The result is e.g.
            // <app dir>/CommunityTask/SinglePoi/<orderID>.
            File communityTaskPath = currentActivity.getDir("CommunityTask", Activity.MODE_PRIVATE);
            File singlePoiPath = new File(communityTaskPath, "SinglePoi");
            dictionary = new File(singlePoiPath, singlePoi.getOrderID());
        } else {
            // Photo rows are only read here to locate their files. They are not deleted from the
            // database.
            List<IndividualPhoto> individualPhotos = individualPhotoDao.queryAllPhotosWithOrderId(singlePoi.getOrderID());
            if (individualPhotos.isEmpty()) {
                markResult(4, null);
                return; // 数据库无照片数据
            }
            // Only the first photo is used, and its parent folder is taken as the folder for the
            // whole order. For example, .../SinglePoi/123/a.jpg gives .../SinglePoi/123.
            String firstFilePath = individualPhotos.get(0).getFilePath();
            File file = new File(firstFilePath);
            dictionary = file.getParentFile() != null ? file.getParentFile() : null;
        }
        LogUtil.d("区域单点提交", "区域单点图片路径：" + dictionary.getAbsolutePath());
        // The path is removed with everything under it. The result is code 4 whether or not anything
        // was deleted.
        if (dictionary.exists()) {
            FileUtil.deleteDirectory(dictionary);
        }
        markResult(4, null);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // The key is "taskID", the same one DeleteYardPoiTaskFromServerLogic reads, so one
        // parameter map can drive both the server and the local delete.
        this.mTaskID = stringOf(params, "taskID");
    }
}
