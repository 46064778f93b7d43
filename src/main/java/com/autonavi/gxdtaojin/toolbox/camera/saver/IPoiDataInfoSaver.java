/*
 * Defines what a camera screen needs from a scene-specific store: setup from the launching intent,
 * saving the image file and its record, loading a thumbnail path and count through a callback,
 * opening the photo list, deleting an image and releasing resources.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.cyrivik.procamrealib.model.PictureInfo;

/**
 * 负责Poi数据的存储
 */
public interface IPoiDataInfoSaver {

    /**
     * In CommunitySinglePoiSaver this is null until initIntentParams has run.
     */
    SmallMapLayout getSmallMapLayout();

    /**
     * 根据来源，初始化一些参数
     */
    void initIntentParams( Activity currentActivity, Intent intent);

    /**
     * 资源清理
     */
    void destroySaver();

    /**
     * 跳到单个的查看界面
     */
    void jumpToPicList();

    /**
     * Receives the latest capture's path and the total count; the implementation shown calls it
     * from inside its queued task.
     */
    public interface ImageCountLoadListener {
        void imageCountLoaded(ImageAndCount imageAndCount);
    }

    /**
     * 加载缩略图
     */
    void loadImageAndCount(final ImageCountLoadListener listener);

    /**
     * 保存到数据库
     */
    boolean saveIntoDB(String fileName, String picId, boolean isVideoMode, PersonLocation paramPersonLocation, int photoOri, int streetSize, int itemId, String itemConfigListStr, long picTimeStamp, long mPicCaptureInterval, PictureInfo info, @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLengthPixels, String imuFocusLength35mm, int cameraId, float zoomLevel);


    /**
     * 保存图片到本地文件
     */
    void savePicFile(byte[] picData, String fileName, int picOri, String photo_uuid);

    /**
     * Deletes by path, id and uuid and reports the outcome as a boolean.
     */
    boolean deleteImageDB(String imagePath, String imageId, String photo_uuid);

}
