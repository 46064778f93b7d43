/*
 * Pager adapter that shows one remote image per page from a list of URLs, loaded by Glide with
 * rounded corners and an empty-image fallback. Each page also gets an "n/total" counter. The
 * counter is filled in and positioned only after the image loads, because its offset depends on
 * the image's aspect ratio. Each page's key object is its inflated view, matched by identity in
 * isViewFromObject and removed in destroyItem.
 */
package lorvario.task.community.pkg.work.view.subviews;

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

import com.autonavi.mapcontroller.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import lorvario.task.community.R;

public class ImageViewPagerAdapter extends PagerAdapter {

    private ArrayList<String> imageUrls;
    private Context context;
    private int screenWidth;
    private LayoutInflater mInflater ;

    public ImageViewPagerAdapter(Context mContext, ArrayList<String> mImageUrls, int mScreenWidth){
        this.context = mContext;
        this.imageUrls = mImageUrls;
        this.screenWidth = mScreenWidth;
        this.mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so it can be removed from the container
        // directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing.
        if(imageUrls == null){
            return 0;
        }
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = mInflater.inflate(R.layout.item_view_community_sample_image, container, false);

        final ImageView imageView = view.findViewById(R.id.item_sample_img);
        final TextView tipText = view.findViewById(R.id.item_sample_img_tip);
        container.addView(view);

        // Pages are numbered from 1: position 0 of 5 URLs gives "1/5", and the two spans enlarge
        // and bold only the "1".
        final String targetString = String.valueOf(position+1);
        String tempString = "/"+imageUrls.size();
        SpannableStringBuilder spannable = new SpannableStringBuilder(targetString + tempString);
        int fontSize = DisplayUtils.dip2Px(context,20);
        spannable.setSpan(new AbsoluteSizeSpan(fontSize), 0 ,targetString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0 ,targetString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int convertRadus = DisplayUtils.dip2Px(context,16);
        // A failed load shows the empty-sample drawable, and the counter text is then never set,
        // because only onResourceReady sets it.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(convertRadus)).error(R.drawable.ic_community_sample_image_empty);

        RequestListener listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // ratio is height over width. With screenWidth 1000 and an image 800 wide and 600
                // high, ratio is 0.75, tipMaginTop is 1000*0.8*0.75/2 = 300, and 280 is passed to
                // dip2Px as the top margin.
                float ratio = (float) resource.getIntrinsicHeight()/resource.getIntrinsicWidth();
                float tipMaginTop = (float)(screenWidth*0.8*ratio)/2.0F;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tipText.getLayoutParams();
                lp.topMargin = DisplayUtils.dip2Px(context,(int)tipMaginTop -20);
                tipText.setText(spannable);
                // Returning false lets Glide still put the image into the target after this
                // listener runs.
                return false;
            }
        };

        Glide.with(context)
                .load(imageUrls.get(position))
                .apply(options)
                .listener(listener)
                .into(imageView);


        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
