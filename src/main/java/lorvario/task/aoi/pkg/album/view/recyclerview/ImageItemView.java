/*
 * Grid cell that inflates the photo layout, loads the bundle's image through Glide and shows the
 * bundle's state: the submitted mark, the caption texts, and a checkbox or white mask chosen by
 * mode. Binding registers the view's single observer on the bundle, so a later setMode on that
 * bundle redraws this cell without a new bind. Because cells are recycled, each bind first
 * detaches the observer from the bundle the cell showed before.
 */
package lorvario.task.aoi.pkg.album.view.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import unnamed.AppResources2;
import com.bumptech.glide.request.RequestOptions;
import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper;

public class ImageItemView extends ConstraintLayout {

    public ImageView imageView;
    public ImageView checkBoxImageView;
    public View whiteMaskView;

    public TextView leftBottomTextView;
    public TextView rightBottomTextView;
    public ImageView submitMarkImageView;

    /**
     * The bundle this view currently observes; it stays null until the first bind.
     */
    public ImageBundle bundle;
    public ImageBundle.ImageBundleObserver bundleObserver;
    public boolean initialized;

    public ImageItemView(Context context) {
        super(context);
        initViews();
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bind(ImageBundle bundle) {
        // The placeholder shows while the image loads and the error drawable shows if loading
        // fails; center-crop fills the image view and trims whatever overflows.
        RequestOptions options = new RequestOptions()
                .placeholder(AppResources2.drawable.camera_left_default) // 占位
                .error(AppResources2.drawable.image_error) // 错误
                .centerCrop();

        // The load runs against the view's context, so it follows that context's Glide request
        // manager and can be paused or resumed with it.
        Glide.with(getContext())
                .load(new PhotoInfoWrapper(bundle.getImagePath()))
                .apply(options)
                .into(imageView);

        // Without this, a recycled view would still redraw whenever the bundle it showed earlier
        // changes mode.
        if (this.bundle != null) {
            this.bundle.removeObserver(bundleObserver);
        }
        this.bundle = bundle;
        bundle.setObserver(bundleObserver);
        updateState(bundle);

        // The texts are set even when they are empty, because updateState has already hidden empty
        // captions.
        leftBottomTextView.setText(this.bundle.getLeftBottomText());
        rightBottomTextView.setText(this.bundle.getRightBottomText());
    }

    public void setOnCheckBoxClickListener(OnClickListener listener) {
        checkBoxImageView.setOnClickListener(listener);
    }

    public void setOnImageClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    // ImageBundle 的资源发生改变时，更新图片
    public final void updateState(@Nullable ImageBundle bundle) {
        if (bundle == null) {
            return;
        }

        // Hidden views use GONE rather than INVISIBLE, so they take no room in the layout.
        submitMarkImageView.setVisibility(bundle.getSubmittedStatus() ? View.VISIBLE : View.GONE);

        // 更新底部文字状态
        if (TextUtils.isEmpty(bundle.getLeftBottomText())) {
            leftBottomTextView.setVisibility(View.GONE);
        } else {
            leftBottomTextView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bundle.getRightBottomText())) {
            rightBottomTextView.setVisibility(View.GONE);
        } else {
            rightBottomTextView.setVisibility(View.VISIBLE);
        }

        // For example, MODE_SELECTED shows the checkbox with the selected icon and no mask, while
        // MODE_DISABLE hides the checkbox and covers the photo with the white mask. A mode outside
        // the four constants matches no case and leaves both views as the last update set them.
        switch (bundle.getMode()) {
            case ImageBundle.MODE_NORMAL:
                whiteMaskView.setVisibility(GONE);
                checkBoxImageView.setVisibility(GONE);
                break;
            case ImageBundle.MODE_WAIT_SELECT:
                whiteMaskView.setVisibility(GONE);
                checkBoxImageView.setVisibility(VISIBLE);
                checkBoxImageView.setImageResource(AppResources2.drawable.ic_community_album_recycler_item_unselect);
                break;
            case ImageBundle.MODE_SELECTED:
                whiteMaskView.setVisibility(GONE);
                checkBoxImageView.setVisibility(VISIBLE);
                checkBoxImageView.setImageResource(AppResources2.drawable.ic_community_album_recycler_item_selected);
                break;
            case ImageBundle.MODE_DISABLE:
                whiteMaskView.setVisibility(VISIBLE);
                checkBoxImageView.setVisibility(GONE);
                break;
        }
    }

    public final void initViews() {
        // All three constructors call this, and the flag keeps the layout from being inflated
        // twice into the same view.
        if (initialized) {
            return;
        }
        initialized = true;

        LayoutInflater.from(getContext())
                .inflate(AppResources2.layout.item_view_aoi_album_photo_list_image, this, true);

        imageView = findViewById(AppResources2.id.image_image_view);
        checkBoxImageView = findViewById(AppResources2.id.select_check_box_image_view);
        whiteMaskView = findViewById(AppResources2.id.white_mask_view);
        leftBottomTextView = findViewById(AppResources2.id.leftBottomTextView);
        rightBottomTextView = findViewById(AppResources2.id.rightBottomTextView);
        submitMarkImageView = findViewById(AppResources2.id.iv_submit_mark);

        // One observer instance is made per view, and only here, so removeObserver in bind can
        // match it by identity.
        bundleObserver = ImageItemView.this::updateState;
    }
}
