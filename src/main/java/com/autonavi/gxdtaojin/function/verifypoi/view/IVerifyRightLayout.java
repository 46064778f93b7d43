package com.autonavi.gxdtaojin.function.verifypoi.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 单个POI 提交不同类型功能上传区域 接口
 */
public interface IVerifyRightLayout {

    /**
     * 追加图片到上传区域中
     * @param bitmap 图片
     * @return
     */
    boolean addBitmap(Bitmap bitmap);

    /**
     * 指定位置添加或追加图片到上传区域中
     * @param position 位置
     * @param bitmap   图片
     */
    void addOrUpdateBitmap(int position, Bitmap bitmap);
    /**
     * 删除一个图片
     * @param index 位置
     * @return
     */
    boolean deleteBitmap(int index);

    /**
     *获取当前最大图片数量
     * @return
     */
    int getPicMaxSize();

    /**
     * 获取当前数组里的数量
     */
    int getPicCurrentContent();


    /**
     * 指定回调地址
     * @param listener
     */
    void setOnViewListener(IVerifyPOIAdapterItemClickListener listener);

    /**
     * 设置POI名称
     * @param name  POI名称
     */
    void setPOIName(@NonNull CharSequence name);

    /**
     * 设置POI 价格
     * @param price 价格
     */
    void setPOIPrice(@NonNull CharSequence price);

    /**
     * POI 提示
     * @param tips 提示
     */
    void setPOITips(@NonNull CharSequence tips);

    /**
     * 默认占位符
     * @param count 占位数量
     * @param picMaxSize 图片最大数量
     */
    void setPlaceholdCountAndSize(int count , int picMaxSize);


    /**
     * 更新图片
     * @param index  指定位置
     * @param bitmap 图片
     */
    boolean updateBitmap(int index, Bitmap bitmap);
    /**
     * 更新图片列表
     * @param picArray 图片列表
     */
    void updatePicData(@NonNull ArrayList<RecycleViewItemModel> picArray);
}
