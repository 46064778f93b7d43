/*
 * Adapts road photo details to the indoor tag pager. setData turns each PoiRoadDetailInfo into a
 * new IndoorTaskDataInfo page and hands the list to the parent pager. saveCurrData goes the other
 * way after the parent has written a page. Pages hold their own tag objects, so tags edited in the
 * pager are written back to a detail by saveCurrData.
 */
package com.autonavi.gxdtaojin.function.poiroad;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.function.indoortask.IndoorImageTagPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路照片编辑的翻页控件：IndoorImageTagPager 的翻页和标签，照片和标签取自 PoiRoadDetailInfo，
 * saveCurrData 把标签写回它。
 */
public class PoiRoadImageTagPager extends IndoorImageTagPager {

    public interface Callback extends IndoorImageTagPager.Callback {
    }

    public PoiRoadImageTagPager(Context context) {
        super(context);
    }

    public PoiRoadImageTagPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<PoiRoadDetailInfo> list, int index, Callback callback) {
        List<IndoorTaskDataInfo> pages = new ArrayList<>();
        for (PoiRoadDetailInfo detail : list) {
            pages.add(toPage(detail));
        }
        super.setData(pages, index, callback);
    }

    /** 把 index 页的标签(以及旋转过的照片)写回 info；这一页还没画出时 info 不变。 */
    public void saveCurrData(int index, PoiRoadDetailInfo info) {
        if (info == null) {
            return;
        }
        // info is turned into a page first, so if the parent leaves that page as it was, the tags
        // copied back below equal info's own tags.
        IndoorTaskDataInfo page = toPage(info);
        super.saveCurrData(index, page);
        // The tag list is replaced, not merged, and mTagCount is reset from it, so the two stay
        // equal after each save.
        info.mTagArray.clear();
        for (IndoorTaskDataInfo.PicTagInfo tag : page.mTagArray) {
            info.mTagArray.add(new PoiRoadDetailInfo.PicTagInfo(tag.getmLocX(), tag.getmLocY(), tag.getmName()));
        }
        info.mTagCount = info.mTagArray.size();
    }

    private static IndoorTaskDataInfo toPage(PoiRoadDetailInfo detail) {
        IndoorTaskDataInfo page = new IndoorTaskDataInfo();
        page.mPicturePath = detail.mPictruePath;
        page.mNotEdit = detail.mNotEdit;
        for (PoiRoadDetailInfo.PicTagInfo tag : detail.mTagArray) {
            // Road tags carry only position and name, so the indoor tag's fourth argument is
            // passed as null.
            page.mTagArray.add(new IndoorTaskDataInfo.PicTagInfo(tag.getmLocX(), tag.getmLocY(),
                    tag.getmName(), null));
        }
        return page;
    }
}
