/*
 * Plain data holder that the work view model fills for the info area, plus the nested reference
 * cell type that the reference list adapter binds.
 */
package lorvario.task.community.pkg.work.view.viewBundle;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 信息区
 */


public class InfoViewBundle {

    /**
     * 拍照按钮上方图片
     */
    public Bitmap takePictureBtm;

    /**
     * 已拍几张照
     */
    public int takedPicCount;

    /**
     * 点位名称
     */
    public String pointName;

    /**
     * 点位详情文字
     */
    public String pointDetailInfo;

    /**
     * 点位所属poi
     */
    public String poiLabel;

    /**
     * 参考图路径
     */
    public String referencePictureUrl;

    /**
     * Reference cells built from a poi's sample texts and urls, one entry per text.
     */
    public ArrayList<ReferenceCellBundel> referenceList;

    /**
     * 备注文字
     */
    public String remarkText;

    /**
     * 是否为必经点
     */
    public boolean isNecessary;

    /**
     *
     * 是否个为不可到达点
     */
    public boolean isUnableApproach;

    /**
     *
     * 是否为 未找到点
     */
    public boolean isNotFind;

    public String price;

    /**
     * One reference entry: an optional image url, the text shown, and a color string passed to
     * Color.parseColor.
     */
    public static class ReferenceCellBundel {
        public String url;
        public String desc;
        public String  color;
    }
}
