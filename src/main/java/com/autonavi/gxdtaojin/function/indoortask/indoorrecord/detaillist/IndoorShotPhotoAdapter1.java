/*
 * Backs a grid or list of photos taken on one indoor floor, with a normal mode and an edit mode
 * for selecting photos. reloadData sets the floor and counts the photos already selected, and
 * getView binds each row from that floor's data. The adapter keeps selectedCount in step with the
 * items' own selected flags on every reload, row tap and select-all. In normal mode a tap on a
 * photo opens the slide activity for that position; in edit mode a tap on the row toggles that
 * photo's selection and reports whether all are now selected.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.indoortask.CPIndoorPicEditActivity;
import com.autonavi.gxdtaojin.function.indoortask.CPIndoorPicSlideActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class IndoorShotPhotoAdapter1 extends IndoorListBaseAdapter<IndoorShotFloorInfo> implements
        View.OnClickListener {


    public static class ViewHolder {
        public View checkboxLayout;

        public CheckBox checkBox;

        public ImageView imageView;

        /**
         * Row index last bound to this holder; views are recycled, so onClick reads it to find the
         * right item and activity position.
         */
        public int position;
    }

    private Activity activity;

    private IndoorShotFloorInfo floorInfo = null;

    private boolean editable = false;

    // 选中
    private int selectedCount = 0;


    // 图片为空或加载失败时显示的图片
    private DisplayImageOptions displayOptions;

    public IndoorShotPhotoAdapter1(Activity act) {
        this.activity = act;

        // Missing or failed files show the image_missed drawable; bitmaps are cached only in
        // memory and decoded as RGB_565.
        this.displayOptions =
                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_missed)
                        .showImageOnFail(R.drawable.image_missed).delayBeforeLoading(100)
                        .cacheInMemory(true).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
    }

    @Override
    public void changeToEditable() {
        this.editable = true;

        super.notifyDataSetChanged();
    }

    @Override
    public void changeToNormal() {
        this.editable = false;

        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows until reloadData has supplied a floor.
        return this.floorInfo == null ? 0 : this.floorInfo.getDataNum();
    }

    @Override
    public Object getItem(int position) {
        return this.floorInfo == null ? null : this.floorInfo.getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSelectNum() {
        return this.selectedCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_indoor_shot_list1, null);
            vh = new ViewHolder();
            vh.checkboxLayout = convertView.findViewById(R.id.indoor_list_checkbox_layout);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.indoor_list_item_checkbox);
            vh.imageView = (ImageView) convertView.findViewById(R.id.indoor_list_item_image);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        IndoorShotFloorInfo.IndoorPoiInfo item = (IndoorShotFloorInfo.IndoorPoiInfo) getItem(position);
        if (item != null) {
            // Rebinding overwrites the position, so a recycled row always points at the item it
            // now shows.
            vh.position = position;
            if (item.tagCount() > 1) {
                StringBuilder str = null;
                str = new StringBuilder("");
                for (int i = 0; i < item.getNames().size(); i++) {
                    if (i == 0)
                        ;
                    else
                        str.append("、");
                    str.append(item.getNames().get(i).getmName());
                }
            }
            // The checkbox area shows only in edit mode; both mode switches call
            // notifyDataSetChanged so every visible row is rebound.
            vh.checkboxLayout.setVisibility(this.editable ? View.VISIBLE : View.GONE);

            // Selection is shown through the view's selected state rather than its checked state,
            // and onClick toggles that same state.
            vh.checkBox.setSelected(item.isSelected());
            vh.imageView.setOnClickListener(this);
            // In edit mode the image stops taking clicks, and the row's own listener, clickable
            // only then, handles the tap instead.
            vh.imageView.setClickable(!this.editable);
            // The holder is stored on the image too, so onClick can get the position from
            // whichever view was tapped.
            vh.imageView.setTag(vh);


            ImageLoader.getInstance().displayImage(
                    Uri.fromFile(new File(item.photoPath())).toString(), vh.imageView,
                    displayOptions, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // When the URI names a local file that no longer exists, the whole
                            // in-memory cache is cleared, not just that one entry.
                            if (imageUri != null && imageUri.startsWith("file://")) {
                                String path = imageUri.replaceFirst("file://", "");
                                if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                                    ImageLoader.getInstance().clearMemoryCache();
                                }
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }

        convertView.setOnClickListener(this);
        convertView.setClickable(this.editable);

        return convertView;
    }

    @Override
    public boolean isAllSelected() {
        // A floor with no photos never counts as all selected; for example 3 photos with
        // selectedCount 3 gives true, while 0 photos with 0 selected gives false.
        return this.floorInfo != null && this.selectedCount == this.floorInfo.getDataNum()
                && this.selectedCount > 0;
    }

    // view的点击事件
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.indoor_list_item_name_layout: { // 点击名字
                ViewHolder vh = (ViewHolder) v.getTag();
                if (vh != null) {
                    // 设置数据变化
                    this.floorInfo.setDirty();
                    CPIndoorPicEditActivity.show(this.activity, this.floorInfo.getTaskId(),
                            this.floorInfo.getFloor(), vh.position, 0);
                }
            }
                break;

            case R.id.indoor_list_item_image: { // 点击图片
                ViewHolder vh = (ViewHolder) v.getTag();
                if (vh != null) {
                    // 设置数据变化
                    this.floorInfo.setDirty();
                    CPIndoorPicSlideActivity.show(this.activity, this.floorInfo.getTaskId(),
                            this.floorInfo.getFloor(), vh.position, 0);
                }
            }
                break;

            case R.id.item_indoor_shot_list_layout: { // 整个item的点击事件
                ViewHolder vh = (ViewHolder) v.getTag();
                {
                    // Toggles the row's selected state, then adjusts the count by one: selecting
                    // raises 2 to 3, deselecting lowers it to 1.
                    vh.checkBox.setSelected(!vh.checkBox.isSelected());
                    this.selectedCount += vh.checkBox.isSelected() ? 1 : -1;

                    IndoorShotFloorInfo.IndoorPoiInfo item =
                            (IndoorShotFloorInfo.IndoorPoiInfo) getItem(vh.position);
                    if (item != null) {
                        // Writes the new state back to the item so it survives rebinding and
                        // reloads.
                        item.selected(vh.checkBox.isSelected());
                    }

                    // Listeners receive the all-selected result after every single toggle, so a
                    // select-all control can stay in step.
                    notifyAllSelectChangeListener(isAllSelected());
                }
            }
                break;

            default:
                break;
        }
    }

    @Override
    public void selectAllItem(boolean selected) {

        // With no floor loaded, nothing changes.
        if (this.floorInfo != null) {
            this.floorInfo.selectedAll(selected);

            // 刷新页面
            super.notifyDataSetChanged();

            // 设置当前的选中数目
            this.selectedCount = selected ? this.floorInfo.getDataNum() : 0;
        }
    }

    @Override
    public void reloadData(IndoorShotFloorInfo floorInfo) {
        this.floorInfo = floorInfo;
        this.selectedCount = 0;

        // floorInfo must not be null here, because its data is iterated; for example 5 photos of
        // which 2 are already selected restore selectedCount to 2.
        for (IndoorShotFloorInfo.IndoorPoiInfo poiInfo : floorInfo.getData()) {
            if (poiInfo.isSelected()) {
                this.selectedCount++;
            }
        }

        // 刷新页面
        super.notifyDataSetChanged();
    }

}
