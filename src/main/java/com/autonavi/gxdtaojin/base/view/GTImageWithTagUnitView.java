/*
 * Compound view that shows a title, a content line and up to three square thumbnails inflated from
 * a layout. setImageList takes URLs as a list or as a JSON array, keeps only those starting with
 * "http", loads each thumbnail and records the accepted URLs in imageUrls in display order. Each
 * thumbnail's tag is its index in that list. A tap opens a pager preview of all accepted URLs at
 * that index, then tells the optional click listener.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GTImageWithTagUnitView extends RelativeLayout implements View.OnClickListener {


    /**
     * Fixed 80dp square thumbnail; FIT_XY stretches the image to fill it whatever its aspect
     * ratio.
     */
    static public class ThumbnailImageView extends AppCompatImageView {

        public ThumbnailImageView(Context context) {
            super(context);

            // custom setting
            int thumbnailSize = DisplayUtils.dp2Px(context, 80);
            LayoutParams params = new LayoutParams(thumbnailSize, thumbnailSize);
            setLayoutParams(params);
            setScaleType(ScaleType.FIT_XY);
        }
    }

    private TextView   titleView;
    private TextView   contentView;
    private LinearLayout     imageListLayout;
    
    /**
     * Accepted URLs in thumbnail order, so index i here matches the tag of the i-th thumbnail.
     */
    private List<String>     imageUrls         = new LinkedList<>();

    public GTImageWithTagUnitView(Context context) {
        super(context);

        initView(null);
    }

    public GTImageWithTagUnitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public GTImageWithTagUnitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    /**
     * Every constructor ends here, and the three child views must be bound before any setter is
     * called.
     */
    private void initView(@Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.view_image_with_tag, this);
        titleView = findViewById(R.id.image_with_tag_title);
        contentView = findViewById(R.id.image_with_tag_content);
        imageListLayout = findViewById(R.id.image_with_tag_image_list);
    }

    @Override
    public void onClick(View view) {
        if (view instanceof ThumbnailImageView) {
            // The tag is the index that setImageList assigned, so it selects the same URL in the
            // preview list.
            int tag = (int) view.getTag();
            ImagePreviewPagerActivity.startWithUriListAt(this.getContext(), this.imageUrls, tag);
            
            OnImageClick listener = this.imageClickListener;
            if (null != listener) {
                // An index outside the list yields an empty URL instead of an exception.
                String url = tag < this.imageUrls.size() ? this.imageUrls.get(tag) : "";
                listener.onClick(tag, url);
            }
        }
    }

    private OnImageClick  imageClickListener   = null;

    public interface OnImageClick {
        void onClick(int idx, String imageUrl);
    }


    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setContent(@StringRes int resId) {
        contentView.setText(resId);
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setContent(@Nullable String content) {
        contentView.setText(content);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setImageClick(@Nullable OnImageClick imageClick) {
        this.imageClickListener = imageClick;
    }
    
    /**
     * Gson parses the text into an ArrayList of String; null input gives null, which the list
     * overload turns into false.
     */
    public boolean setImageList(@Nullable String imageUrlStringsJsonArray) {
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        List<String> imageUrlStrings = new Gson().fromJson(imageUrlStringsJsonArray, type);
        return setImageList(imageUrlStrings);
    }

    public boolean setImageList(@Nullable List<String> imageUrlStrings) {
        
        // Becomes true once at least one thumbnail is added.
        boolean displayComplete = false;
        // Null or empty input returns false and leaves the current thumbnails and URLs as they
        // were.
        if (null != imageUrlStrings
                && imageUrlStrings.size() > 0) {
            imageListLayout.removeAllViews();
            imageUrls.clear();
            for (String value : imageUrlStrings) {
                // Stops at three thumbnails; with five valid URLs only the first three are shown
                // and kept in imageUrls.
                if (imageListLayout.getChildCount() >= 3)
                    break;

                // Entries not starting with "http" are skipped without using an index, so the tags
                // stay 0, 1, 2 with no gaps.
                if (value.length() > 0 && value.startsWith("http")) {
                    displayComplete = true;
                    ThumbnailImageView imageView = new ThumbnailImageView(getContext());
                    // imageUrls.size() before the add below is exactly the index this URL will
                    // get.
                    imageView.setTag(imageUrls.size());
                    imageListLayout.addView(imageView);

                    imageView.setOnClickListener(this);

                    // "?type=4" is appended only for the thumbnail load; the stored URL and the
                    // preview use the plain value.
                    ImageLoader.getInstance()
                            .displayImage(value + "?type=4", imageView,
                                          ImageLoaderConfigManager.getImageLoaderOptionInList());

                    imageUrls.add(value);
                }
            }
        }

        return displayComplete;
    }
}
