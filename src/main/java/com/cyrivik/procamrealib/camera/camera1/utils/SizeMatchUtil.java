/*
 * Picks a preview size and a picture size with the same aspect ratio from the camera's supported
 * lists. The picture size is capped by a limit chosen from an AL10 flag and the device model name.
 * Both public methods sort the passed lists in place by area and return the preview size then the
 * picture size, or an empty list when nothing fits. matchSizeForMaxMatchableSize prefers ratios in
 * the order 4:3, 16:9, 3:2 and needs a picture long side of at least 1280.
 * matchSizseForMaxUsableSize simply takes the largest matching pair under the cap.
 */
package com.cyrivik.procamrealib.camera.camera1.utils;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Camera Size匹配工具类
 * <p>
 * 主要用于最佳拍摄尺寸和最佳预览尺寸的计算
 */
public class SizeMatchUtil {

    private static final int NORMAL_LEVEL_SIZE_MIN_LIMIT = 1280;

    private static final int NORMAL_LEVEL_SIZE_MAX_LIMIT = 1920;

    /**
     * Equals 1921, one above the normal limit. It lets 1920-wide pictures through the strict
     * below-limit check in matchSizseForMaxUsableSize.
     */
    private static final int NORMAL_LEVLE_SIZE_MAX_LIMIT_HUAWEI = NORMAL_LEVEL_SIZE_MAX_LIMIT + 1;

    private static final int HIGH_LEVEL_SIZE_MAX_LIMIT_HUAWEI_AL10 = 3264;

    private static final int HIGH_LEVEL_SIZE_MAX_LIMIT = 3000;

    //用于优先级计算的标准比例列表
    private static Point[] mMatchPRI = {new Point(4, 3), new Point(16, 9), new Point(3, 2)};

    private SizeMatchUtil() {

    }

    /**
     * 根据传入的尺寸以标准尺寸比例列表取得最高优先级
     * <p>
     * 最高优先级为0
     *
     * @param size 待评估的Camera Size数据
     * @return priority 待评估的Camera Size数据对应的优先级
     */
    private static int choosePicturePRI(Camera.Size size) {
        int i = 0;
        while (i < mMatchPRI.length) {
            // Ratios are compared by cross-multiplying, so width and height order matters. For
            // 1920x1080: 1920*3=5760 versus 1080*4=4320 fails 4:3, then 1920*9=17280 equals
            // 1080*16 for 16:9, giving priority 1. A size with no standard ratio returns 3.
            if (size.width * mMatchPRI[i].y == size.height * mMatchPRI[i].x) {
                break;
            }
            i++;
        }
        //这里最优优先级为0，最劣优先级为mMatchPRI.length
        return i;
    }

    /**
     * 检测图片尺寸与预览尺寸是否匹配
     * <p>
     * 相同比例则返回true，其他情况返回false
     *
     * @param size1
     * @param size2
     * @return
     */
    private static boolean doesPictureSizeMatchPreviewSize(Camera.Size size1, Camera.Size size2) {
        // Cross-multiplied equality means an exact ratio match, e.g. 1280x720 matches 1920x1080
        // but not 1920x1088.
        return size1.width * size2.height == size1.height * size2.width;
    }

    /**
     * 检测图片尺寸是否过小
     *
     * @param size      size
     * @param sizeLimit 尺寸限制
     */
    private static boolean isPictureSizeBelowMinLimit(Camera.Size size, int sizeLimit) {
        // Uses the longer side, e.g. 1280x720 passes a 1280 limit while 1024x768 does not.
        return Math.max(size.width, size.height) < sizeLimit;
    }

    /**
     * 检测图片尺寸是否过大
     *
     * @param size      size
     * @param sizeLimit 尺寸限制
     */
    private static boolean isPictureSizeOverMaxLimit(Camera.Size size, int sizeLimit) {
        // Inclusive: a side equal to the limit passes, unlike the strict test in
        // matchSizseForMaxUsableSize.
        return size.width > sizeLimit || size.height > sizeLimit;
    }

    /**
     * 最大支持尺寸判定
     * <p>
     * 对拍摄尺寸从小到大遍历，每个优先级保留最大的匹配尺寸，最后取优先级最高的一对
     *
     * @param isAL10
     * @param previewSize
     * @param pictureSize
     * @return 包含预览尺寸和拍摄尺寸的列表
     */
    public static List<Camera.Size> matchSizeForMaxMatchableSize(boolean isAL10, List<Camera.Size> previewSize, List<Camera.Size> pictureSize) {

        List<Camera.Size> resultSizeList = new LinkedList<>();

        String modelType = android.os.Build.MODEL;

        //最大尺寸判定
        int maxImgSize;
        // The cap is 3264 or 3000 when isAL10 is set, depending on the model name. Otherwise it is
        // 1920 for two listed models and 1921 for all others.
        if (isAL10) {
            if (modelType.contains("PLK-AL10")) {
                maxImgSize = HIGH_LEVEL_SIZE_MAX_LIMIT_HUAWEI_AL10;
            } else {
                //若无该机型判定则选定默认尺寸
                maxImgSize = HIGH_LEVEL_SIZE_MAX_LIMIT;
            }
        } else {
            if (!TextUtils.isEmpty(modelType) && (modelType.contains("GT-N7100") || modelType.contains("HUAWEI GRA-UL00"))) {
                maxImgSize = NORMAL_LEVEL_SIZE_MAX_LIMIT;
            } else {
                maxImgSize = NORMAL_LEVLE_SIZE_MAX_LIMIT_HUAWEI;
            }
        }
        //最优拍摄尺寸及匹配的预览尺寸
        Camera.Size[] prefixSizes = new Camera.Size[mMatchPRI.length + 1];
        Camera.Size[] matchedPreviewSizes = new Camera.Size[mMatchPRI.length + 1];
        List<Camera.Size> supportedPreviewSizes = previewSize;
        List<Camera.Size> supportedPictureSizes = pictureSize;
        //根据大小排序，方便后面上方不用写increase和decrease循环
        Collections.sort(supportedPreviewSizes, new CameraSizeComparator());
        Collections.sort(supportedPictureSizes, new CameraSizeComparator());
        //遍历图片尺寸数据
        for (Camera.Size surface : supportedPictureSizes) {
            //遍历匹配尺寸间的预览尺寸数据
            for (Camera.Size size : supportedPreviewSizes) {
                //检测尺寸过小则终止循环
                if (isPictureSizeBelowMinLimit(surface, NORMAL_LEVEL_SIZE_MIN_LIMIT)) {
                    // The size checks concern only the picture size, so break skips all previews
                    // for that picture. With an empty preview list no picture is considered at
                    // all.
                    break;
                }
                //尺寸过大则终止循环
                if (isPictureSizeOverMaxLimit(surface, maxImgSize)) {
                    break;
                }
                if (!doesPictureSizeMatchPreviewSize(surface, size)) {
                    continue;
                }
                int varPRI = choosePicturePRI(surface);
                if (varPRI >= prefixSizes.length) {
                    continue;
                }
                //检查当前PRI对应尺寸是否已经记录
                //由于相机对尺寸排序过，所以后续datalist数据一定更大
                //如果当前项更大则不更改新数据
                //否则赋新数据
                if (!(prefixSizes[varPRI] != null && prefixSizes[varPRI].width > surface.width)) {
                    // A slot is replaced unless it already holds a wider picture. With ascending
                    // area order, the last qualifying pair per ratio wins, and for one picture
                    // that is its largest matching preview: 1600x1200 with 640x480 and then
                    // 800x600 keeps 800x600.
                    prefixSizes[varPRI] = surface;
                    matchedPreviewSizes[varPRI] = size;
                }
            }
        }

        for (Camera.Size prefixSize : prefixSizes) {
        }
        //遍历所有计算到尺寸列表
        for (int i = 0; i < prefixSizes.length; i++) {
            // The first filled slot wins, so any valid 4:3 pair beats a larger 16:9 one, e.g.
            // 1600x1200 is chosen over 1920x1080. Sizes of other ratios, in slot 3, are used only
            // when no standard ratio matched.
            if (prefixSizes[i] != null) {
                resultSizeList.add(matchedPreviewSizes[i]);
                resultSizeList.add(prefixSizes[i]);
                break;
            }
        }
        return resultSizeList;
    }

    /**
     * 最大可使用预览尺寸匹配策略
     * <p>
     * 遍历所有预览和拍摄尺寸找到匹配且尺寸最大的一对
     *
     * @param isAL10
     * @param previewSize
     * @param pictureSize
     * @return 返回最大尺寸对，若无则为空
     */
    public static List<Camera.Size> matchSizseForMaxUsableSize(boolean isAL10, List<Camera.Size> previewSize, List<Camera.Size> pictureSize) {
        List<Camera.Size> maxSizes = new LinkedList<>();
        //机型名称，用于筛选
        String mModelName = android.os.Build.MODEL;
        //筛选最大尺寸
        int maxValidSize = 0;
        if (isAL10) {
            if (mModelName.contains("PLK-AL10")) {
                maxValidSize = HIGH_LEVEL_SIZE_MAX_LIMIT_HUAWEI_AL10;
            } else {
                maxValidSize = HIGH_LEVEL_SIZE_MAX_LIMIT;
            }
        } else {
            if (!TextUtils.isEmpty(mModelName) && (mModelName.contains("GT-N7100") || mModelName.contains("HUAWEI GRA-UL00"))) {
                maxValidSize = NORMAL_LEVEL_SIZE_MAX_LIMIT;
            } else {
                maxValidSize = NORMAL_LEVLE_SIZE_MAX_LIMIT_HUAWEI;
            }
        }
        Camera.Size tempPreview = null;
        Camera.Size tempPicture = null;
        List<Camera.Size> supportedPreviewSizes = previewSize;
        List<Camera.Size> supportedPictureSizes = pictureSize;
        //根据大小排序，方便后面上方不用写increase和decrease循环
        Collections.sort(supportedPreviewSizes, new CameraSizeComparator());
        Collections.sort(supportedPictureSizes, new CameraSizeComparator());
        //遍历所有的支持尺寸寻找满足要求的最大尺寸数据
        for (Camera.Size tempPic : supportedPictureSizes) {
            for (Camera.Size tempPrv : supportedPreviewSizes) {
                //尺寸大于了指定范围则跳过
                if (!(tempPic.width < maxValidSize && tempPic.height < maxValidSize)) {
                    continue;
                }
                //实际计算不简化，避免多次对自定义Size类型取属性
                if (tempPrv.width * tempPic.height == tempPic.width * tempPrv.height) {
                    tempPreview = tempPrv;
                    tempPicture = tempPic;
                }
            }
        }

        // Both stay null unless some pair matched, which gives an empty list.
        if (tempPreview != null && tempPicture != null) {
            maxSizes.add(tempPreview);
            maxSizes.add(tempPicture);
        }

        return maxSizes;
    }

    public static class CameraSizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Compares by pixel area only, so sizes with equal area such as 1600x900 and 1200x1200
            // tie. Tied sizes keep their list order because Collections.sort is stable.
            if (lhs.width * lhs.height > rhs.width * rhs.height) {
                return 1;
            } else if (lhs.width * lhs.height == rhs.width * rhs.height) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
