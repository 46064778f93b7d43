/*
 * PagerAdapter that gives each image URL in a list its own page, with a Glide-loaded, blurred
 * image and a position counter such as "3/5". The URL list and width come from the constructor.
 * instantiateItem inflates and attaches a page and returns that same view as the page key;
 * isViewFromObject compares keys by identity and destroyItem removes them. The counter's vertical
 * position is computed only after the image has loaded, from its aspect ratio.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;

import unnamed.BlurTransform;
import unnamed.DisplayUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import unnamed.R;
import com.bumptech.glide.request.RequestListener;

public class ImageViewPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * Width the counter placement scales by. The derived margin goes through dipToPxRounded, so
     * this value is treated as dp.
     */
    public int screenWidth;
    public ArrayList<String> imageUrls;
    public LayoutInflater inflater;

    public ImageViewPagerAdapter(Context context, ArrayList<String> imageUrls, int screenWidth) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.screenWidth = screenWidth;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching and then added explicitly, so the view in the container and
        // the returned key are the same object.
        View view = inflater.inflate(R.layout.item_view_aoi_sample_image, container, false);
        ImageView imageView = view.findViewById(R.id.item_sample_img);
        TextView tipText = view.findViewById(R.id.item_sample_img_tip);
        container.addView(view);

        // Position is zero-based, so page 2 of 5 reads "3/5". Only the leading number, here
        // characters 0 to 1, gets the 20 dp size and bold style.
        String boldText = String.valueOf(position + 1);
        String subText = "/" + imageUrls.size();
        SpannableStringBuilder builder = new SpannableStringBuilder(boldText + subText);
        int textSizePx = DisplayUtils.dipToPxRounded(context, 20);
        builder.setSpan(new AbsoluteSizeSpan(textSizePx), 0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Failed loads show the empty-sample drawable in place of the image; successful ones pass
        // through BlurTransform with a 16 dp value.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new BlurTransform(DisplayUtils.dipToPxRounded(context, 16)))
                .error(R.drawable.ic_community_sample_image_empty);

        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide put the error drawable into the ImageView. The
                // counter text is left unset on this path.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Height-to-width ratio of the loaded image, used to place the counter relative to
                // the image's drawn height.
                float imgRatio = (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipText.getLayoutParams();
                // Half the image height when drawn at 80% of the width. For example, width 360 and
                // an 800x600 image give 360 * 0.8 * 0.75 / 2 = 108, so the top margin becomes 88
                // dp converted to px.
                float translationY = (float) (screenWidth * 0.8 * imgRatio) / 2;
                layoutParams.topMargin = DisplayUtils.dipToPxRounded(context, (int) translationY - 20);
                tipText.setText(builder);
                // Returning false still lets Glide set the drawable on the target ImageView.
                return false;
            }
        };

        Glide.with(context).load(imageUrls.get(position)).apply(requestOptions).listener(requestListener).into(imageView);
        return view;
    }
}
