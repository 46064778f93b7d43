/*
 * Shows one permission as a list row with an icon, a name and a reason. layoutID supplies the row
 * layout, and onFindSubViews caches its three child views in fields. updateUIWithBundle then
 * copies a Bundle into those views. Because only onFindSubViews assigns the fields, it must run
 * before updateUIWithBundle, or the first dereference fails with a NullPointerException.
 */
package com.autonavi.gxdtaojin.permissions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView;
import com.autonavi.gxdtaojin.R;

public class PermissionItemView extends GGCView implements IItemView<PermissionItemView.Bundle> {

    private ImageView iconImageView;
    private TextView nameTextView;
    private TextView reasonTextView;

    public PermissionItemView(Context context) {
        super(context);
    }

    public PermissionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PermissionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public int layoutID() {
        // The layout must contain icon_image_view, name_text_view and reason_text_view, because
        // onFindSubViews looks up exactly these ids.
        return R.layout.item_view_permission_check;
    }

    @Override
    public void onFindSubViews() {
        // The casts assume these ids are an ImageView and two TextViews in the layout; any other
        // view type throws ClassCastException here.
        this.iconImageView = (ImageView) findViewById(R.id.icon_image_view);
        this.nameTextView = (TextView) findViewById(R.id.name_text_view);
        this.reasonTextView = (TextView) findViewById(R.id.reason_text_view);
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void updateUIWithBundle(Bundle bundle) {
        // The bundle must be non-null, and iconID must be a real drawable resource; name and
        // reason are shown as given.
        this.iconImageView.setImageResource(bundle.iconID);
        this.nameTextView.setText(bundle.name);
        this.reasonTextView.setText(bundle.reason);
    }

    @Override
    public void setData(String tag, Object data) {

    }

    public static class Bundle {
        /**
         * This is the resource passed unchanged to setImageResource.
         */
        @DrawableRes
        public int iconID;
        public String name;
        public String reason;

        public Bundle(@DrawableRes int iconID, String name, String reason) {
            this.iconID = iconID;
            this.name = name;
            this.reason = reason;
        }
    }
}
