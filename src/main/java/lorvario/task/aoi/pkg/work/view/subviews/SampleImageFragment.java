/*
 * Dialog that previews sample images, either as a swipeable pager over a URL list or as one
 * blurred image for a single URL, both passed as fragment arguments. onCreate captures the screen
 * metrics, onCreateView reads the arguments and wires the views through initViews, and onStart
 * sizes the window to 80% of the screen width. A close button dismisses it; the button is shown at
 * once for the pager and only after the single image finishes loading or fails.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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

public class SampleImageFragment extends DialogFragment
{
    /**
     * Argument keys read in onCreateView: a String under KEY_IMAGE_URL and an ArrayList<String>
     * under KEY_IMAGE_URLS.
     */
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_IMAGE_URLS = "imageUrls";
    public ImageView closeButton;
    public ImageView sampleImage;
    public ViewPager viewPager;
    public String imageUrl;
    /**
     * Starts as an empty non-null list, so a fragment created without arguments takes the pager
     * path with no pages.
     */
    public ArrayList<String> imageUrls = new ArrayList<>(5);
    public int imageWidth;
    public DisplayMetrics displayMetrics;
    public WindowManager windowManager;
    public Display display;

    private void onCloseClicked(View v)
    {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before the checks so later reads never see null. If any early return fires,
        // widthPixels stays 0 and the dialog width computed in onStart becomes 0.
        this.displayMetrics = new DisplayMetrics();
        if (getActivity() == null)
        {
            return;
        }
        this.windowManager = getActivity().getWindowManager();
        if (this.windowManager == null)
        {
            return;
        }
        this.display = this.windowManager.getDefaultDisplay();
        if (this.display == null)
        {
            return;
        }
        this.display.getMetrics(this.displayMetrics);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle arguments = this.getArguments();
        if (arguments != null)
        {
            imageUrl = arguments.getString(KEY_IMAGE_URL);
            // getStringArrayList returns null when the key is absent, replacing the empty default,
            // so a caller that passes only KEY_IMAGE_URL gets the single-image path.
            imageUrls = arguments.getStringArrayList(KEY_IMAGE_URLS);
        }
        View view = inflater.inflate(R.layout.fragment_aoi_sample_image, container, false);

        this.initViews(view);
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            if (window == null)
            {
                return;
            }
            // Sets the width to 80% of the screen width, e.g. 864 px on a 1080 px screen; -2 is
            // WRAP_CONTENT for the height.
            window.setLayout((int)((double)this.displayMetrics.widthPixels * 0.8), -2);
            // Transparent window background, so only the inflated layout's own background shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        if (dialog != null)
        {
            // Touches outside the dialog no longer close it, leaving the close button as the
            // on-screen way out.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public final void setCloseListener()
    {
        this.closeButton.setOnClickListener((view) -> {
            onCloseClicked(view);
        });
    }

    public final void loadSingleImage()
    {
        // Null or empty URLs become "" so Glide receives a non-null string.
        if (TextUtils.isEmpty(imageUrl))
        {
            imageUrl = "";
        }
        FragmentActivity activity = this.getActivity();
        if (activity == null)
        {
            // Without a host activity there is nothing to load into, so the dialog closes.
            this.dismiss();
            return;
        }
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new BlurTransform(DisplayUtils.dipToPxRounded(this.getActivity(), 16)))
                .error(R.drawable.ic_community_sample_image_empty);
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object modelOrUrl, Target<Drawable> target, boolean isFirstResource)
            {
                // The close button appears on either outcome, so the user can leave once the load
                // settles. Returning false lets Glide show the error drawable.
                closeButton.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                // Returning false lets Glide set the blurred image on sampleImage.
                closeButton.setVisibility(View.VISIBLE);
                return false;
            }
        };
        Glide.with(activity).load(imageUrl).listener(listener).apply(requestOptions).into(this.sampleImage);
    }

    public final void initViews(View view)
    {
        this.viewPager = view.findViewById(R.id.sample_image_viewpager);
        this.sampleImage = view.findViewById(R.id.sample_img);
        this.closeButton = view.findViewById(R.id.sample_image_close);
        this.setCloseListener();
        // A list, even an empty one, wins over a single URL. With neither, no branch runs and the
        // close button keeps its layout visibility.
        if (imageUrls != null)
        {
            this.setupPager();
            this.viewPager.setVisibility(View.VISIBLE);
            this.sampleImage.setVisibility(View.GONE);
        } else if (imageUrl != null)
        {
            this.loadSingleImage();
            this.sampleImage.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.GONE);
        }

    }

    public final void setupPager()
    {
        if (this.imageUrls != null)
        {
            // Screen width in px, converted with DisplayUtils.pxToDp. The adapter scales the
            // counter margin by 0.8 of this value, matching the 80% dialog width.
            this.imageWidth = DisplayUtils.pxToDp(getContext(), this.displayMetrics.widthPixels);
            ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter(this.getContext(), this.imageUrls, imageWidth);
            this.viewPager.setAdapter(pagerAdapter);
            this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
        }
        // Shown immediately, since no load has to finish on the pager path.
        this.closeButton.setVisibility(View.VISIBLE);
    }

}
