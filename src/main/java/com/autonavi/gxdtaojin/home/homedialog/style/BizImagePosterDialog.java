/*
 * Poster home dialog that behaves like BizImageContentDialog but inflates the poster layout. Glide
 * loads the content field into the image, and tapping it runs the first button's jump. The second
 * icon only dismisses, and the base onCreateView sequence is otherwise kept.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import android.view.View;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.bumptech.glide.Glide;

/**
 * 业务弹窗 biz_image_poster
 */
public class BizImagePosterDialog extends CommonHomeDialog {

    public ImageView contentImage;
    public ImageView secondIcon;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_page_biz_image_poster;
    }

    @Override
    public void readArguments() {
        super.readArguments();

    }

    @Override
    public void bindViews(View itemView) {
        super.bindViews(itemView);
        contentImage = itemView.findViewById(R.id.iv_dialog_content);
        secondIcon = itemView.findViewById(R.id.icon_dialog_second);
    }

    @Override
    public void bindContent() {
        // Glide.with(this) binds the load to this fragment's lifecycle, so it is cleared when the
        // fragment is destroyed.
        Glide.with(this).load(displayData.getContent()).into(contentImage);
        contentImage.setOnClickListener(this::onContentClick);
    }

    @Override
    public void setupSecondButton() {
        secondIcon.setVisibility(View.VISIBLE);
        secondIcon.setOnClickListener(this::onSecondButtonClick);
    }


    private void onSecondButtonClick(View view) {
        dismiss();
    }

    private void onContentClick(View view) {
        performFirstAction();
    }
}
