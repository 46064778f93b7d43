/*
 * Binds the POI entries of one IndoorDetailFloorInfo to list rows that show a remote thumbnail, a
 * name, a validity label, an invalid reason, a price and a floor-validity label. reloadData stores
 * the floor object and notifies the list, and getCount and getItem both read through it, so the
 * list stays empty until reloadData is called. The edit-mode and selection hooks from
 * IndoorListBaseAdapter do nothing here. Tapping a row opens ImagePreviewPagerActivity with either
 * the entry's own picture list or a single URL built from its uuid.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class IndoorDetailPhotoAdapter extends IndoorListBaseAdapter<IndoorDetailFloorInfo> {
    /**
     * Used to inflate rows, read colours and strings from resources, and start the preview
     * activity.
     */
    private Context context;

    /**
     * Stays null until reloadData is called; while it is null the adapter reports zero rows and
     * null items.
     */
    private IndoorDetailFloorInfo floorInfo = null;

    public IndoorDetailPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * This adapter has no edit mode and no selection, so the base-class hooks are empty and report
     * that nothing is selected.
     */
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
        // Entries are later cast to IndoorDetailFloorInfo.PoiInfoInDetail in getView.
        return floorInfo == null ? null : floorInfo.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        // A row is inflated only when the list has no recycled view to offer. The holder is stored
        // as the view's tag so that later binds can skip the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_indoor_detail, null);
            viewHolder = new PhotoViewHolder();

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgV);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.validView = (TextView) convertView.findViewById(R.id.tvValid);
            viewHolder.reasonView = (TextView) convertView.findViewById(R.id.tvReason);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.floorView = (TextView) convertView.findViewById(R.id.tv_floor);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        final IndoorDetailFloorInfo.PoiInfoInDetail poiInfo = (IndoorDetailFloorInfo.PoiInfoInDetail) getItem(position);
        // For a null item the old click listener is removed, so a recycled row does not keep
        // opening the previous item's photos.
        if (poiInfo != null) {

            // True only for a non-null, non-empty picture list. It picks the row mode: with
            // pictures only the floor label is shown beside the image and price; without pictures
            // the name, validity and reason are shown instead.
            boolean  isHavePic = false;
            if(poiInfo
                    .getmPics()!=null&&poiInfo.getmPics().size()>0){
                isHavePic =true;
            }
            if(isHavePic) {
                viewHolder.nameView.setVisibility(View.GONE);
                viewHolder.validView.setVisibility(View.GONE);
                viewHolder.reasonView.setVisibility(View.GONE);
                viewHolder.floorView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.validView.setVisibility(View.VISIBLE);
                viewHolder.reasonView.setVisibility(View.VISIBLE);
                // This overrides the line above, so the reason is visible only when isValid is 0.
                viewHolder.reasonView.setVisibility(poiInfo.isValid() != 0 ? View.GONE : View.VISIBLE);
                viewHolder.floorView.setVisibility(View.GONE);
            }




            // A value of 0 gives the invalid-floor text and any other value gives the valid-floor
            // text.
            if(poiInfo.isValid() == 0){
                viewHolder.floorView.setText("楼层无效");
            }else{
                viewHolder.floorView.setText("楼层有效");
            }



            // The thumbnail always comes from the uuid-based URL with the type=6 query and the
            // shared list options, even when the entry has its own pictures.
            ImageLoader.getInstance().displayImage("https://photos.example/showpic/" + poiInfo.getmUuid() + "?type=6", viewHolder.imageView,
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
            // Texts are set on every bind, including views hidden in the current mode.
            viewHolder.nameView.setText(poiInfo.getName());
            // A zero price is shown as "0". Any other price goes through DoubleArith.round with a
            // scale of 2, and then the yuan suffix from resources is appended.
            StringBuilder sb = new StringBuilder(poiInfo.getPrice() == 0 ? "0" : String.valueOf(DoubleArith.round(poiInfo.getPrice(), 2)));
            sb.append(context.getResources().getString(R.string.indoor_record_yuan));
            viewHolder.priceView.setText(sb);
            viewHolder.reasonView.setText("无效原因: "+poiInfo.getInvalidReason());
            // Validity mapping: 2 gives empty text, 1 or 3 gives "(有效)" in
            // categary_selected_color, and 0 gives "(无效)" in home_tab_text_select. Any other value
            // leaves the text and colour from the row's previous bind.
            if(poiInfo.isValid() == 2){
                viewHolder.validView.setText("");
            }else if(poiInfo.isValid() == 1 || poiInfo.isValid() == 3){
                viewHolder.validView.setTextColor(context.getResources().getColor(R.color.categary_selected_color));
                viewHolder.validView.setText("(有效)");
            }else if(poiInfo.isValid() == 0){
                viewHolder.validView.setTextColor(context.getResources().getColor(R.color.home_tab_text_select));
                viewHolder.validView.setText("(无效)");
            }
            // A final copy, so the click listener captures the mode this row was bound with.
            final boolean finalIsHavePic = isHavePic;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without pictures the preview opens the single uuid URL; with pictures it
                    // pages through getmPics().
                    if(!finalIsHavePic) {
                        ImagePreviewPagerActivity.startWithUri(context,
                                "https://photos.example/showpic/" + poiInfo.getmUuid() + "?type=6");
                    }else{
                        ImagePreviewPagerActivity.startWithUriList(context,
                                poiInfo.getmPics());
                    }

                }
            });
        }else{
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches the row's child views. It is created once per inflated row and reused through the
     * view tag.
     */
    public static class PhotoViewHolder{

        public ImageView imageView;
        public TextView nameView;
        public TextView validView;
        public TextView priceView;
        public TextView reasonView;

        public TextView floorView;
    }

}
