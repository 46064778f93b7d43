/*
 * View pairing a reference picture with the user's taken picture and a count of photos taken.
 * onFindSubViews binds the child views, and onInitSubViews gives both image views a rounded
 * background. updateWithBundle pushes a Bundle into the views. The two click setters let the
 * caller open a preview of either image.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.shape.DrawableCreator;
import com.autonavi.floor.android.ui.widget.GGCView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import lorvario.task.community.R;
import lorvario.task.aoi.pkg.work.model.utility.CornerRadiusTransformer;

public class PictureContentView extends GGCView {

    /**
     * Input for updateWithBundle; a null bitmap selects the empty state described there.
     */
    public static class Bundle {
        public Bitmap consultPic;
        public Bitmap takedPic;
        public int pictureCount;
    }

    private TextView  consultMark;
    private ImageView consultPicture;
    private TextView  constraintText;
    private ImageView takedPicture;
    private TextView  takedCount;
    private TextView  takedPictureText;

    public PictureContentView(@NonNull Context context) {
        super(context);
    }

    public PictureContentView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureContentView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getConsultPicture() {
        return consultPicture;
    }

    /**
     * GONE removes the mark from the layout instead of only hiding it; isShowConsulText does the
     * same for the hint text.
     */
    public void isShowConsulMark(boolean isShow){
        this.consultMark.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void isShowConsulText(boolean isShow){
        this.constraintText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public int layoutID() {
        return R.layout.community_package_work_picture_content_view;
    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindSubViews() {
        this.consultPicture      = this.findViewById(R.id.consultPicture);
        this.constraintText      = this.findViewById(R.id.constraintText);
        this.takedPicture        = this.findViewById(R.id.takedPicture);
        this.takedCount          = this.findViewById(R.id.takedCount);
        this.takedPictureText    = this.findViewById(R.id.takedPictureText);
        this.consultMark         = this.findViewById(R.id.consultMark);
    }

    @Override
    public void onInitSubViews() {
        // A single drawable instance is set as the background of both image views.
        Drawable drawable = DrawableCreator.create("#F8F8F8", 20);
        this.consultPicture.setBackground(drawable);
        this.takedPicture.setBackground(drawable);
    }

    /**
     * Both listeners attach to views found in onFindSubViews, so call these after the view has
     * initialized.
     */
    public void setConsultPicturePreview(@NonNull View.OnClickListener listener) {
        this.consultPicture.setOnClickListener(listener);
    }

    public void setTakePhotoPreviewClick(@NonNull View.OnClickListener listener) {
        this.takedPicture.setOnClickListener(listener);
    }

    @SuppressLint("SetTextI18n")
    public void updateWithBundle(@NonNull PictureContentView.Bundle bundle) {
        //咨询照片的更新
        if(bundle.consultPic!=null){
            // A null consultPic leaves the current image and visibility unchanged instead of
            // hiding the picture.
            this.consultPicture.setImageBitmap(bundle.consultPic);
            this.consultPicture.setVisibility(View.VISIBLE);
        }

        if(bundle.takedPic!=null){

            // The rounded fill shows while Glide loads the bitmap, and the 10 passed to
            // CornerRadiusTransformer rounds the loaded result; the prompt text is swapped for the
            // count.
            Drawable placeholderDrawable = DrawableCreator.create("#F8F8F8", 20);

            Glide.with(this).load(bundle.takedPic)
                    .apply(new RequestOptions()
                            .placeholder(placeholderDrawable)
                            .transform(new CornerRadiusTransformer(10)))
                    .into(this.takedPicture);
            this.takedPictureText.setVisibility(View.GONE);
            this.takedCount.setVisibility(View.VISIBLE);
        }else{
            // With no taken picture, the same fill is shown as the image and the prompt text
            // replaces the count.
            Drawable placeholderDrawable = DrawableCreator.create("#F8F8F8", 20);
            this.takedPictureText.setVisibility(View.VISIBLE);
            this.takedCount.setVisibility(View.GONE);
            this.takedPicture.setImageDrawable(placeholderDrawable);
        }

        // The count is refreshed even while hidden, so it is current when a picture arrives; for
        // example, pictureCount 3 gives "已拍3张照片".
        String pictureCount = "已拍" + bundle.pictureCount + "张照片";
        this.takedCount.setText(pictureCount);
    }
}
