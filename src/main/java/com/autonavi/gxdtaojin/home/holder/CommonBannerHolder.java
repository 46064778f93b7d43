/*
 * Shows one banner image and, when tapped, routes to the skip target of the BannerInfo from the
 * latest bind.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import unnamed.BannerInfo;
import unnamed.ImageLoaderUtils;
import unnamed.SkipRouter;

public class CommonBannerHolder extends RecyclerView.ViewHolder {
    private ImageView bannerImage;
    private BannerInfo info;


    public CommonBannerHolder(@NonNull View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.banner_iv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.handleSkip(itemView.getContext(), info.skipType, info.skipParam);
            }
        });
    }

    public void bindData(Context context, BannerInfo info) {
        // A null info returns at once, keeping the earlier image and click target.
        if(info==null) {
            return;
        }
        this.info = info;
        // Loads the image with a circle transform and shows the default image as the placeholder.
        ImageLoaderUtils.loadWithCircle(context, info.imageUrl, bannerImage, R.drawable.ic_image_default);
    }

}
