/*
 * Binds the item_record_detail_new_area_inner layout: two ImageViews, a CardView, four TextViews
 * and a line view. Its only inflate overload requires a parent and inflates the layout directly
 * into it, so that parent becomes the binding's root. bind then searches that root for the eight
 * children in a fixed order. It throws a NullPointerException naming the first one missing, and
 * getRoot returns whatever view was bound.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemRecordDetailNewAreaInnerBinding implements ViewBinding {

/**
 * A plain View because, after inflate, it is the parent ViewGroup passed in; bind stores whatever
 * view it receives, with no cast.
 */
@NonNull
public final View rootView;

@NonNull
public final ImageView iconVideo;

@NonNull
public final ImageView ivFloorPhoto;

@NonNull
public final CardView layoutImageCover;

@NonNull
public final TextView tvFloorDistance;

@NonNull
public final TextView tvFloorInvalidReason;

@NonNull
public final TextView tvFloorTitle;

@NonNull
public final TextView tvImageCount;

@NonNull
public final View viewLine;

public ItemRecordDetailNewAreaInnerBinding(@NonNull View rootView, @NonNull ImageView iconVideo,
    @NonNull ImageView ivFloorPhoto, @NonNull CardView layoutImageCover, @NonNull TextView tvFloorDistance,
    @NonNull TextView tvFloorInvalidReason, @NonNull TextView tvFloorTitle, @NonNull TextView tvImageCount,
    @NonNull View viewLine) {
    this.rootView = rootView;
    this.iconVideo = iconVideo;
    this.ivFloorPhoto = ivFloorPhoto;
    this.layoutImageCover = layoutImageCover;
    this.tvFloorDistance = tvFloorDistance;
    this.tvFloorInvalidReason = tvFloorInvalidReason;
    this.tvFloorTitle = tvFloorTitle;
    this.tvImageCount = tvImageCount;
    this.viewLine = viewLine;
}

@NonNull
public static ItemRecordDetailNewAreaInnerBinding bind(@NonNull View view) {
    // id tracks the ID under lookup, so the exception names the first view missing, in the order
    // icon_video, iv_floor_photo, layout_image_cover, the three floor texts, tv_image_count,
    // view_line.
    int id = R.id.icon_video;
    ImageView iconVideo = ViewBindings.findChildViewById(view, R.id.icon_video);
    if (iconVideo != null) {
        id = R.id.iv_floor_photo;
        ImageView ivFloorPhoto = ViewBindings.findChildViewById(view, R.id.iv_floor_photo);
        if (ivFloorPhoto != null) {
            id = R.id.layout_image_cover;
            CardView layoutImageCover = ViewBindings.findChildViewById(view, R.id.layout_image_cover);
            if (layoutImageCover != null) {
                id = R.id.tv_floor_distance;
                TextView tvFloorDistance = ViewBindings.findChildViewById(view, R.id.tv_floor_distance);
                if (tvFloorDistance != null) {
                    id = R.id.tv_floor_invalid_reason;
                    TextView tvFloorInvalidReason = ViewBindings.findChildViewById(view, R.id.tv_floor_invalid_reason);
                    if (tvFloorInvalidReason != null) {
                        id = R.id.tv_floor_title;
                        TextView tvFloorTitle = ViewBindings.findChildViewById(view, R.id.tv_floor_title);
                        if (tvFloorTitle != null) {
                            id = R.id.tv_image_count;
                            TextView tvImageCount = ViewBindings.findChildViewById(view, R.id.tv_image_count);
                            if (tvImageCount != null) {
                                id = R.id.view_line;
                                View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                                if (viewLine != null) {
                                    // Unlike the other bindings here, the root is stored uncast,
                                    // so any view holding all eight IDs among its descendants
                                    // binds successfully.
                                    return new ItemRecordDetailNewAreaInnerBinding(view, iconVideo, ivFloorPhoto, layoutImageCover, tvFloorDistance, tvFloorInvalidReason, tvFloorTitle, tvImageCount, viewLine);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // getResourceName gives the package:type/name form of id, so the message identifies the
    // missing view by name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

@NonNull
public static ItemRecordDetailNewAreaInnerBinding inflate(@NonNull LayoutInflater layoutInflater,
    @NonNull ViewGroup viewGroup) {
    // The layout is attached straight to the parent, so a null parent is rejected first with
    // NullPointerException("parent").
    if (viewGroup != null) {
        // The two-argument inflate attaches the new views to viewGroup and returns viewGroup, so
        // its result is dropped and the parent itself is bound.
        layoutInflater.inflate(R.layout.item_record_detail_new_area_inner, viewGroup);
        // getRoot therefore returns viewGroup, not any view created by this call.
        return bind(viewGroup);
    }
    throw new NullPointerException("parent");
}

@Override // androidx.viewbinding.ViewBinding
@NonNull
public View getRoot() {
    return this.rootView;
}
}
