/*
 * Image home dialog: Glide loads the content field into an image, and tapping that image runs the
 * first button's jump. A separate icon only dismisses the dialog, with no routing. It keeps the
 * base onCreateView sequence and replaces only content binding and the second button.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import android.view.View;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.bumptech.glide.Glide;

/**
 * 业务弹窗 biz_image_content
 */
public class BizImageContentDialog extends CommonHomeDialog {

    public ImageView contentImage;
    public ImageView secondIcon;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_page_biz_image_content;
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
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops when
        // the fragment is destroyed.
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
