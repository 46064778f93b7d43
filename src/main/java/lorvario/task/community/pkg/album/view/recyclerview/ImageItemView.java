/*
 * Grid cell that shows one ImageBundle: the photo loaded through Glide, optional captions in the
 * bottom corners, a submitted mark, and a checkbox or white mask chosen by the bundle's mode.
 * updateUIWithBundle loads the image, moves this view's observer from the previous bundle to the
 * new one, and draws the state. Later setMode calls on the bound bundle reach bindBundleState
 * through that observer, so the cell redraws without being rebound. Click listeners for the
 * checkbox and the image are supplied from outside.
 */
package lorvario.task.community.pkg.album.view.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import lorvario.task.community.R;

public class ImageItemView extends ConstraintLayout {

    private ImageView imageView;
    private ImageView checkBoxImageView;
    private TextView leftBottomTextView;
    private TextView rightBottomTextView;
    private ImageView submitMarkImageView;
    private View whiteMaskView;
    /**
     * Lets initViews run only once, although every constructor calls it.
     */
    private boolean initialized;
    /**
     * Bundle currently bound; this view's observer field is registered on it.
     */
    private ImageBundle bundle;


    //////////////////////[监听bundle发出来的事件]/////////////////////////////

    /**
     * 监听bundle发出来的事件
     */
    private ImageBundle.Observer observer =  this::bindBundleState;



    /////////////////////[UI逻辑区]////////////////////////////////////

    private void bindBundleState(@Nullable ImageBundle bundle) {
        // A null bundle leaves the cell as it was.
        if (bundle == null) return;
        //1. 如果已经提交过[提示下]
        submitMarkImageView.setVisibility(bundle.getSubmittedStatus() ? VISIBLE : GONE);
        //2. 是否有显示左下角文字
        if (TextUtils.isEmpty(bundle.getLeftBottomText())) {
            // Only visibility is decided here; the caption text is set by updateUIWithBundle, so a
            // mode change arriving through the observer never touches text.
            leftBottomTextView.setVisibility(GONE);
        } else {
            leftBottomTextView.setVisibility(VISIBLE);
        }
        //3. 是否有显示右下角文字
        if (TextUtils.isEmpty(bundle.getRightBottomText())) {
            rightBottomTextView.setVisibility(GONE);
        } else {
            rightBottomTextView.setVisibility(VISIBLE);
        }
        //4. 对图片蒙层更新
        @ImageBundle.ImageBundleMode int mode = bundle.getMode();
        // Example: MODE_SELECTED hides the mask and shows the checkbox with the selected icon,
        // while MODE_DISABLE shows the mask and hides the checkbox. A value outside the four
        // constants matches no case and leaves mask and checkbox as the previous binding left
        // them.
        switch (mode) {
            case ImageBundle.MODE_NORMAL:
                whiteMaskView.setVisibility(GONE);
                checkBoxImageView.setVisibility(GONE);
                break;
            case ImageBundle.MODE_WAIT_SELECT:
                whiteMaskView.setVisibility(GONE);
                checkBoxImageView.setVisibility(VISIBLE);
                checkBoxImageView.setImageResource(R.drawable.ic_community_album_recycler_item_unselect);
                break;
            case ImageBundle.MODE_SELECTED:
                whiteMaskView.setVisibility(GONE);
                checkBoxImageView.setVisibility(VISIBLE);
                checkBoxImageView.setImageResource(R.drawable.ic_community_album_recycler_item_selected);
                break;
            case ImageBundle.MODE_DISABLE:
                whiteMaskView.setVisibility(VISIBLE);
                checkBoxImageView.setVisibility(GONE);
                break;
        }
    }

    public ImageItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        if (initialized) return;
        initialized = true;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout's views are added under this ConstraintLayout and
        // the findViewById calls below search them.
        inflater.inflate(R.layout.item_view_community_album_photo_list_image, this, true);
        imageView = findViewById(R.id.image_image_view);
        checkBoxImageView = findViewById(R.id.select_check_box_image_view);
        whiteMaskView = findViewById(R.id.white_mask_view);
        leftBottomTextView = findViewById(R.id.leftBottomTextView);
        rightBottomTextView = findViewById(R.id.rightBottomTextView);
        submitMarkImageView = findViewById(R.id.iv_submit_mark);
    }

    public void setOnCheckBoxClickListener(OnClickListener onClickListener) {
        // checkBoxImageView is set by initViews, which every constructor runs first.
        checkBoxImageView.setOnClickListener(onClickListener);
    }

    public void setOnImageClickListener(OnClickListener onClickListener) {
        imageView.setOnClickListener(onClickListener);
    }

    public void updateUIWithBundle(ImageBundle bundle) {
        //1. 更新图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.camera_left_default)
                .error(R.drawable.image_error)
                .centerCrop();
        // The placeholder shows while loading, the error image shows on failure, and centerCrop
        // fills the view.
        Glide.with(getContext()).load(new PhotoInfoWrapper(bundle.getImagePath())).apply(options).into(imageView);
        //2. 更新UI
        if (this.bundle != null) {
            // 清空原始的 bundle
            this.bundle.removeObserver(observer);
        }
        // Order matters: the old bundle was detached first, so its later mode changes cannot
        // redraw this recycled cell. The new bundle then takes this observer, replacing any
        // observer another view had set on it.
        this.bundle = bundle;
        bundle.setObserver(observer);
        bindBundleState(this.bundle);
        // 设置左下角和右下角文字
        leftBottomTextView.setText(this.bundle.getLeftBottomText());
        // Captions are set after bindBundleState, which only decided whether they are visible.
        rightBottomTextView.setText(this.bundle.getRightBottomText());
    }


    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
