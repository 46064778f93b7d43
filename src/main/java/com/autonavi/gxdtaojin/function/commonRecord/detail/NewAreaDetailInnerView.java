/*
 * Row view for one FloorDetail inside a building card. setData shows the floor number, then either
 * the floor's effective length or its fail reason depending on the audit result. It also shows a
 * thumbnail from the first material, with an image count or a video icon. Tapping the row opens an
 * image or video gallery with all the floor's materials, chosen by materialType. The floor stored
 * by setData is what onClick reads later, and materialCount guards both paths against a missing
 * list. During init, the cover layer's bottom constraint is removed after the first layout so it
 * stays where it was placed.
 */
package com.autonavi.gxdtaojin.function.commonRecord.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.preview.ImageGalleryActivity;
import com.autonavi.gxdtaojin.function.preview.VideoGalleryActivity;
import com.autonavi.gxdtaojin.function.preview.VideoGalleryData;
import com.bumptech.glide.Glide;
import com.alsavio.basic.widget.GGCView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.ClickUtil;
import unnamed.ToastUtils;

public class NewAreaDetailInnerView extends GGCView implements View.OnClickListener {

    public View coverView;
    public TextView titleView;
    public TextView distanceView;
    public TextView invalidReasonView;
    public ImageView photoView;

    public BuildingDetail.FloorDetail floor;

    /**
     * The values of FloorDetail.materialType that setData and onClick recognise.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Relies on the views found in onBeforeInit, and stores floor so that onClick can reuse it
     * later.
     */
    public void setData(BuildingDetail.FloorDetail floor) {
        this.floor = floor;
        titleView.setText(floor.getFloorNo());

        // Exactly one of the distance and reason texts is visible, chosen by the floor's pass
        // flag.
        if(floor.isAuditResult()) {
            invalidReasonView.setVisibility(View.GONE);
            distanceView.setVisibility(View.VISIBLE);
            String distance = String.format("有效里程：%s米", new DecimalFormat("#.##").format(floor.getEffectiveLength()));
            distanceView.setText(distance);
        } else {
            distanceView.setVisibility(View.GONE);
            invalidReasonView.setVisibility(View.VISIBLE);
            invalidReasonView.setText(String.format("审核无效：%s", floor.getFailReason()));
        }

        // materialCount returns 0 for a null floor or a null list, so the get(0) below runs only
        // when at least one item exists.
        int count = materialCount(floor);
        if(count > 0) {
            // For both types, the first item's material URL, not its cover URL, is loaded as the
            // thumbnail.
            Glide.with(this).load(floor.getMaterials().get(0).getMaterialUrl()).into(photoView);
            switch (floor.getMaterialType()) {
                case TYPE_IMAGE: {
                    TextView countView = findViewById(R.id.tv_image_count);
                    countView.setVisibility(View.VISIBLE);
                    // For example, three image materials show "3" followed by the unit character;
                    // a video floor shows only the icon instead.
                    countView.setText(String.format("%s张", count));
                }
                break;
                case TYPE_VIDEO: {
                    findViewById(R.id.icon_video).setVisibility(View.VISIBLE);
                }
                break;
            }
        }

    }

    /**
     * Null-safe size: a null floor or a null materials list gives 0, otherwise the list size is
     * returned.
     */
    public static int materialCount(BuildingDetail.FloorDetail floor) {
        if(floor != null && floor.getMaterials() != null) {
            return floor.getMaterials().size();
        }
        return 0;
    }

    public NewAreaDetailInnerView(Context context) {
        super(context);
    }

    public NewAreaDetailInnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_detail_new_area_inner;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        titleView = findViewById(R.id.tv_floor_title);
        distanceView = findViewById(R.id.tv_floor_distance);
        invalidReasonView = findViewById(R.id.tv_floor_invalid_reason);
        photoView = findViewById(R.id.iv_floor_photo);

        coverView = findViewById(R.id.layout_image_cover);
        // Posted so that alignCover runs after the view has been laid out, when getTop returns the
        // real position instead of 0.
        coverView.post(this::alignCover);
    }

    @Override
    public void initListeners() {
        this.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    /**
     * Records the cover's laid-out top, removes its bottom constraint, then sets that top as its
     * top margin. This keeps the cover at the same height instead of following its bottom anchor.
     * The top is read before the constraint change is applied.
     */
    private void alignCover() {
        int top = coverView.getTop();
        clearCoverConstraint();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverView.getLayoutParams();
        params.topMargin = top;
        coverView.setLayoutParams(params);
    }

    public final void clearCoverConstraint() {
        // Clones this layout's current constraints so that only the cover's bottom anchor changes
        // when they are applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        set.clear(R.id.layout_image_cover, ConstraintSet.BOTTOM);
        set.applyTo(this);
    }

    @Override
    public void onClick(View v) {
        // With no floor data or no materials there is nothing to open; this also covers taps that
        // arrive before setData.
        if(materialCount(floor) == 0) {
            return;
        }

        // Ignores rapid repeat taps so the gallery is not launched twice.
        if(ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (floor.getMaterialType()) {
            case TYPE_IMAGE: {
                ArrayList<String> list = new ArrayList<>();
                for(BuildingDetail.MaterialItem m : floor.getMaterials()) {
                    list.add(m.getMaterialUrl());
                }
                ImageGalleryActivity.Companion.start(getContext(), list);
            }
            break;
            case TYPE_VIDEO: {
                ArrayList<VideoGalleryData> list = new ArrayList<>();
                for(BuildingDetail.MaterialItem m : floor.getMaterials()) {
                    // Each video entry pairs its material URL with its cover URL.
                    list.add(new VideoGalleryData(m.getMaterialUrl(), m.getCoverUrl()));
                }
                VideoGalleryActivity.Companion.launch(getContext(), list);
            }
            break;
            // Any materialType other than 0 or 1 shows an error toast instead of opening a
            // gallery.
            default: {
                ToastUtils.show("资源类型错误");
            }
        }

    }
}
