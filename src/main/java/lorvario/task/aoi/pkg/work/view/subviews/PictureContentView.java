/*
 * Panel pairing a reference picture with a taken picture, plus a count label, a prompt for when
 * nothing is taken yet, a constraint line and a reference mark. initData gives both images a
 * #F8F8F8 background from RoundDrawableHelper. bindData then fills the reference image from a
 * Bitmap and the taken image from a URL through Glide, switching between the prompt and the count.
 * The caller attaches preview click listeners for either image through the two setters.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.alsavio.basic.widget.GGCView;

import com.bumptech.glide.request.RequestOptions;
import unnamed.R;
import unnamed.RoundDrawableHelper;
import lorvario.task.aoi.pkg.work.model.utility.CornerRadiusTransformer;
import unnamed.TextValue;

public class PictureContentView extends GGCView
{
    public ImageView consultImage;

    public ImageView takenImage;

    public TextView takenCountText;

    public TextView takenPictureText;

    public TextView constraintText;

    public TextView consultMarkText;

    public PictureContentView(@NonNull Context context)
    {
        super(context);
    }

    public PictureContentView(@NonNull Context context, @NonNull AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PictureContentView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.aoi_package_work_picture_content_view;
    }

    @Override
    public void onAfterInit()
    {
        consultImage = this.findViewById(R.id.consultPicture);
        constraintText = this.findViewById(R.id.constraintText);
        takenImage = this.findViewById(R.id.takedPicture);
        takenCountText = this.findViewById(R.id.takedCount);
        takenPictureText = this.findViewById(R.id.takedPictureText);
        consultMarkText =this.findViewById(R.id.consultMark);
    }

    @Override
    public void initListeners()
    {
    }

    @Override
    public void initData()
    {
        // Same color and value (20) that bindData uses for its placeholder and its empty state, so
        // an unbound taken image and an emptied one look alike.
        Drawable bg = RoundDrawableHelper.colorStringDrawable("#F8F8F8",20);
        this.consultImage.setBackground(bg);
        this.takenImage.setBackground(bg);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs)
    {

    }

    public boolean isTakenCountVisible()
    {
        // True when the last bindData had a photo URL, unless other code has changed this label's
        // visibility since.
        return takenCountText.getVisibility() == View.VISIBLE;
    }

    public void setConsultMarkVisible(boolean visible)
    {
        consultMarkText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConstraintVisible(boolean visible)
    {
        constraintText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(@NonNull PictureInfo2 info)
    {
        // A null bitmap leaves the reference image and its visibility as they were.
        if (info.photo!=null)
        {
            this.consultImage.setImageBitmap(info.photo);
            this.consultImage.setVisibility(View.VISIBLE);
        }
        if (info.photoUrl != null)
        {
            Drawable bg = RoundDrawableHelper.colorStringDrawable("#F8F8F8",20);
            // Glide.with(this) ties the load to this view's lifecycle. The URL is wrapped in
            // TextValue as the model, the placeholder shows until the load ends, and
            // CornerRadiusTransformer(10) shapes the result.
            Glide.with(this).load(new TextValue(info.photoUrl)).apply(new RequestOptions().placeholder(bg).transform(new CornerRadiusTransformer(10))).into(takenImage);
            takenPictureText.setVisibility(GONE);
            takenCountText.setVisibility(VISIBLE);
        }
        else
        {
            // Without a URL the taken image is reset to the plain background, so a previously
            // loaded photo does not linger, and the prompt replaces the count.
            Drawable bg = RoundDrawableHelper.colorStringDrawable("#F8F8F8",20);
            takenPictureText.setVisibility(VISIBLE);
            takenCountText.setVisibility(GONE);
            takenImage.setImageDrawable(bg);
        }
        // Set on every bind, even while the label is hidden; photoCount is placed between two
        // fixed pieces of text.
        takenCountText.setText("\u5df2\u62cd" + info.photoCount + "\u5f20\u7167\u7247");
    }

    public ImageView getConsultPicture()
    {
        return consultImage;
    }

    public void setConsultPicturePreview(@NonNull final OnClickListener listener)
    {
        consultImage.setOnClickListener(listener);
    }

    public void setTakePhotoPreviewClick(@NonNull final OnClickListener listener)
    {
        takenImage.setOnClickListener(listener);
    }

    /**
     * Input to bindData: photo feeds the reference image, while photoUrl and photoCount feed the
     * taken side. A null photo or photoUrl each selects the branch described there.
     */
    public static class PictureInfo2
    {
        public String photoUrl;
        public int photoCount;
        public Bitmap photo;

    }
}
