/*
 * Carries the camera page's launch settings: the photo directory, a bottom prompt given either as
 * text or as a string resource, and two optional plug-ins. The whole object is Serializable so it
 * can travel in an Intent. For that reason both plug-in interfaces extend Serializable, and any
 * implementation must be serializable too. The camera asks canTakeShot and getCanNotTakeShotReason
 * before a shot. It reports added photos, deleted photos and the end of the session through
 * addPic, removePic and finish, each of which does nothing when no operator is set.
 */
package com.autonavi.gxdtaojin.toolbox.camera.model;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.io.Serializable;

import unnamed.LocationInfo;

/**
 * 相机页面的启动参数
 */
public class GTPCMCIntentParameter implements Serializable {

    /**
     * 序列值
     */
    private static final long serialVersionUID = 2362629821491548640L;

    /**
     * 确定拍照功能是否可用
     */
    public interface ITakeShotChecker extends Serializable {

        /**
         * 是否可以拍照
         *
         * @param takeShotLocation 拍照位置
         * @param context 上下文
         * @param shotOrient 拍摄角度
         * @param curTotalShotNum 当前拍照总数
         * @return 是否可以拍照
         */
        boolean canTakeChecker(@Nullable LocationInfo takeShotLocation, Context context,
                int shotOrient, int curTotalShotNum);

        /**
         * 不能拍照时的提示
         *
         * @return 不能拍摄时的提示
         */
        @Nullable
        String getCannotTakeReason();
    }

    /**
     * 拍照完成后，对图片的操作
     */
    public interface ICameraResultOperator extends Serializable {

        /**
         * 完成时的操作
         */
        void onFinish(Activity context);

        /**
         * 添加一张照片后，对照片列表的操作
         *
         * @param picInfo 照片信息
         */
        void onAddOnePic(GTPCMCPicInfoModel picInfo);

        /**
         * 删除一张照片后，对照片列表的操作
         *
         * @param picPath 照片路径，作为标记
         */
        void onDeleteOnePic(String picPath);
    }

    /**
     * 照片存放的路径
     */
    private String mPicDir;

    // 底部提示标语
    private String mPreviewTitleWord = null;

    /**
     * -1 means no resource was given. The string constructor leaves this at -1, and the resource
     * constructor leaves mPreviewTitleWord null.
     */
    private @StringRes int mPreviewTitleWordId = -1;

    // 拍照确定器
    private ITakeShotChecker mTakeShotChecker = null;

    private ICameraResultOperator mCameraResultOperator = null;

    /**
     * Leaves the directory null until setPicDir is called.
     */
    public GTPCMCIntentParameter() {
    }

    /**
     * @param picDir 存储照片的路径
     * @param previewTitleWord 底部提示标语
     */
    public GTPCMCIntentParameter(String picDir, String previewTitleWord) {
        this.mPicDir = picDir;
        this.mPreviewTitleWord = previewTitleWord;
    }

    /**
     * @param picDir 存储照片的路径
     * @param previewTitleWordId 底部提示标语
     */
    public GTPCMCIntentParameter(String picDir, @StringRes int previewTitleWordId) {
        this.mPicDir = picDir;
        this.mPreviewTitleWordId = previewTitleWordId;
    }

    public void addPic(GTPCMCPicInfoModel picInfoModel) {
        if (mCameraResultOperator != null) {
            mCameraResultOperator.onAddOnePic(picInfoModel);
        }
    }

    public boolean canTakeShot(@Nullable LocationInfo takeShotLocation, Context context,
            int takeShotOrientation, int curTotalShotNum) {
        // With no checker set, every shot is allowed.
        return mTakeShotChecker == null
                || mTakeShotChecker.canTakeChecker(takeShotLocation, context, takeShotOrientation, curTotalShotNum);
    }

    public void finish(Activity context) {
        if (mCameraResultOperator != null) {
            mCameraResultOperator.onFinish(context);
        }
    }

    @Nullable
    public String getCanNotTakeShotReason() {
        // Returns an empty string when no checker is set, but passes through whatever the checker
        // returns, including null.
        return (mTakeShotChecker == null) ? "" : mTakeShotChecker.getCannotTakeReason();
    }

    public String getPicDir() {
        return mPicDir;
    }

    public String getPreviewTitleWord() {
        return mPreviewTitleWord;
    }

    public @StringRes int getPreviewTitleWordId() {
        return mPreviewTitleWordId;
    }

    public void removePic(String pic) {
        if (mCameraResultOperator != null) {
            mCameraResultOperator.onDeleteOnePic(pic);
        }
    }

    public void setCameraResultOperator(ICameraResultOperator cameraResultOperator) {
        this.mCameraResultOperator = cameraResultOperator;
    }

    public void setPicDir(String dir) {
        this.mPicDir = dir;
    }

    /**
     * Only the text prompt can be replaced later; the resource id has no setter.
     */
    public void setPreviewTitleWord(String previewTitle) {
        mPreviewTitleWord = previewTitle;
    }

    public void setTakeShotChecker(ITakeShotChecker checker) {
        this.mTakeShotChecker = checker;
    }
}
