/*
 * Shows one thumbnail per POI entry of an IndoorDetailFloorInfo, loaded from a URL built from the
 * entry's photo id. Tapping a row opens a pager over every photo id of that entry. reloadData
 * swaps in the floor object and notifies observers; getCount and getItem read from it and report
 * an empty list while it is null. The edit-mode and selection methods required by
 * IndoorListBaseAdapter do nothing and report nothing selected.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class IndoorDetailPhotoAdapter1 extends IndoorListBaseAdapter<IndoorDetailFloorInfo> {
    private Context context;

    /**
     * Null until reloadData is first called.
     */
    private IndoorDetailFloorInfo floorInfo = null;

    public IndoorDetailPhotoAdapter1(Context context) {
        this.context = context;
    }

    @Override
    public void changeToEditable() {

    }

    @Override
    public void changeToNormal() {

    }

    @Override
    public boolean isAllSelected() {
        return false;
    }

    @Override
    public void selectAllItem(boolean selected) {

    }

    @Override
    public int getSelectNum() {
        return 0;
    }

    @Override
    public void reloadData(IndoorDetailFloorInfo data) {
        floorInfo = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return floorInfo == null ? 0 : floorInfo.getDataNum();
    }

    @Override
    public Object getItem(int position) {
        // position is used directly as the index into the floor's data list.
        return floorInfo == null ? null : floorInfo.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        // The item_indoor_shot_list1 layout is inflated only when there is no recycled view. Its
        // single ImageView is cached in the tag for reuse.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_indoor_shot_list1, null);
            viewHolder = new ImageViewHolder();

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.indoor_list_item_image);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }

        final IndoorDetailFloorInfo.PoiInfoInDetail poiInfo = (IndoorDetailFloorInfo.PoiInfoInDetail) getItem(position);
        // A null item clears any click listener left on the recycled row.
        if (poiInfo != null) {
            // The thumbnail uses getPhotoId, while the click handler below uses the getPhotoIds
            // array.
            ImageLoader.getInstance().displayImage("https://photos.example/showpic/" +poiInfo.getPhotoId()+ "?type=6", viewHolder.imageView,
                    ImageLoaderConfigManager.getImageLoaderOptionInList(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            if(imageUri != null && imageUri.startsWith("file://")){
                                String path = imageUri.replaceFirst("file://", "");
                                if(!TextUtils.isEmpty(path) && !new File(path).exists()){
                                    ImageLoader.getInstance().clearMemoryCache();
                                }
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only entries with at least one photo id react to a tap. Each id becomes a
                    // URL in the same order; for example, ids {a, b} give two URLs, and the pager
                    // opens at index 0, which is a.
                    if(poiInfo.getPhotoIds() != null && poiInfo.getPhotoIds().length > 0) {
                        String[] list = new String[poiInfo.getPhotoIds().length];
                        int index = 0;
                        for(String uuid: poiInfo.getPhotoIds()){
                            list[index++] = "https://photos.example/showpic/" + uuid + "?type=6";
                        }
                        ImagePreviewPagerActivity.startWithUrisAt(context,
                                list, 0);
                    }
                }
            });
        }else{
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Holds the one view that getView binds; it is stored as the row's tag.
     */
    public static class ImageViewHolder {
        public ImageView imageView;
    }

}
