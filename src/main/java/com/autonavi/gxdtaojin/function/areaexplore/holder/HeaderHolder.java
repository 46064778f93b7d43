/*
 * Fills the area page header from the info's header data in one of two states. When isNewComer is
 * set the area is shown locked, with a content image over the background and both punch cards
 * hidden. Otherwise the lock image is hidden and the two punch cards are shown and given the
 * header data. Both states load picUrl into the background image.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.view.RegionPunchCard;
import com.autonavi.gxdtaojin.function.areaexplore.view.RegionPunchDataCard;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.HeaderBundle;
import unnamed.ImageLoader;

/**
 * 区域探索界面头view ViewHolder
 */
public class HeaderHolder extends RecyclerView.ViewHolder {
    public ImageView lockBgImage;
    public ImageView lockImage;
    public RegionPunchCard punchCard;
    public RegionPunchDataCard punchDataCard;

    public Context context;
    public HeaderBundle headerInfo;

    public HeaderHolder(@NonNull View itemView) {
        super(itemView);
        lockBgImage = itemView.findViewById(R.id.lock_bg_iv);
        lockImage = itemView.findViewById(R.id.lock_iv);
        punchCard = itemView.findViewById(R.id.region_punch_card);
        punchDataCard = itemView.findViewById(R.id.region_punch_data_card);
    }

    public void bind(Context context, AreaExploreChoseInfo bundle) {
        this.context = context;
        // Returns with the views untouched when the info or its header is null; the context is
        // stored first either way.
        if (bundle == null || bundle.headerBundle == null) {
            return;
        }

        headerInfo = bundle.headerBundle;

        if (bundle.isNewComer) {
            //锁定情况
            ImageLoader.loadImage(context, headerInfo.picUrl, lockBgImage, R.drawable.ic_home_area_explore_default);
            // The locked state also loads contentPicUrl with a radius argument of 16, passing the
            // same default drawable as the background.
            ImageLoader.loadImageWithRadius(context, headerInfo.contentPicUrl, R.drawable.ic_home_area_explore_default, 16, lockImage);
            lockImage.setVisibility(View.VISIBLE);
            punchCard.setVisibility(View.GONE);
            punchDataCard.setVisibility(View.GONE);
        } else {
            //解锁的情况
            ImageLoader.loadImage(context, headerInfo.picUrl, lockBgImage, R.drawable.ic_home_area_explore_default);
            // The unlocked state binds both cards below: the punch card also receives
            // regionPunchH5 from the info, while the data card gets only the header.
            lockImage.setVisibility(View.GONE);
            punchCard.setVisibility(View.VISIBLE);
            punchDataCard.setVisibility(View.VISIBLE);

            //区域打卡
            punchCard.bindData(headerInfo, bundle.regionPunchH5);
            //区域数据
            punchDataCard.setData(headerInfo);
        }
    }
}
