/*
 * Card that shows a title and body text next to an animated icon, used by CPRemindViewSet for the
 * special POI notice. Each constructor inflates the layout into this view, binds the three
 * children, loads the GIF icon and sets the card background. setContent then replaces both texts
 * and may be called any number of times.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;

import unnamed.ImageLoaderUtils;

public class CPSpecialPoiRemindView extends ConstraintLayout {

    @BindView(R.id.special_poi_remind_icon)
    ImageView mIconView;

    @BindView(R.id.special_poi_remind_title)
    TextView mTitleView;

    @BindView(R.id.special_poi_remind_content)
    TextView mContentView;

    public CPSpecialPoiRemindView(Context context) {
        super(context);
        initView(context);
    }

    public CPSpecialPoiRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPSpecialPoiRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.camera_special_poi_remind_view_layout, this);
        ButterKnife.bind(this, view);

        ImageLoaderUtils.loadGif(context,mIconView, R.drawable.camera_special_poi_remind_git_icon);
		// In the layout editor preview no caller supplies content, so sample texts fill the card
		// there.
		if (this.isInEditMode()) {
			mTitleView.setText("高楼");
			mContentView.setText("附近可能有高楼，请拍摄完整");
		}

        setBackgroundResource(R.drawable.camera_special_poi_remind_background);
    }

    /**
     * Either argument may be null; TextView.setText then shows empty text.
     */
    public void setContent(@Nullable String title, @Nullable String content) {
        mTitleView.setText(title);
        mContentView.setText(content);
    }
}
