/*
 * Shows sample pictures in a dialog, either as one rounded image loaded with Glide or as a
 * swipeable pager of several. onCreate captures the screen metrics first. onCreateView then reads
 * the arguments and builds the views, and onStart sizes the dialog window from those metrics. When
 * a URL list is present it wins over the single URL. With a single image the close button appears
 * once Glide reports success or failure; with the pager it appears at once.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.app.Dialog;
import android.content.Context;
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

public class SampleImageFragment extends DialogFragment {

    private ImageView closeButton;
    private ImageView imageView;
    private String imageUrl;
    /**
     * Screen width converted by DisplayUtils.px2Dip and passed to the pager adapter.
     */
    private int imageWidthDp;
    /**
     * Replaced in onCreateView whenever arguments exist, and then null if the list key is absent;
     * with no arguments the initial empty list stays and the pager path is taken.
     */
    private ArrayList<String> imageUrls = new ArrayList<>(5);
    private ViewPager viewPager;
    /**
     * Filled in onCreate only when the activity, window manager and display are all available;
     * otherwise it keeps its default values, which onStart and setupViewPager still read.
     */
    private DisplayMetrics displayMetrics;
    private Display display;
    private WindowManager windowManager;
    public static final String IMAGE_URL = "imageUrl";
    public static final String IMAGE_URL_ARRAY = "imageUrls";


    private void bindListeners() {
        closeButton.setOnClickListener(this::closeDialog);
    }

    private void loadImage() {
        // A null URL becomes an empty string before it reaches Glide.
        if (TextUtils.isEmpty(imageUrl)) imageUrl = "";
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no context to give Glide, so the dialog is closed
        // instead of loading.
        if (activity == null) {
            dismiss();
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dip2Px(getActivity(), 16))) // 16dp corner radius
                .error(R.drawable.ic_community_sample_image_empty);
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            // Both callbacks return false, so Glide still sets the loaded drawable, or the error
            // drawable, into the image view after showing the close button.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                getCloseButton(SampleImageFragment.this).setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                getCloseButton(SampleImageFragment.this).setVisibility(View.VISIBLE);
                return false;
            }
        };
        Glide.with((Context) activity).load(imageUrl).listener(requestListener).apply(options).into(imageView);
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.sample_image_viewpager);
        imageView = view.findViewById(R.id.sample_img);

        closeButton = view.findViewById(R.id.sample_image_close);
        bindListeners();
        // The list is checked first, so when both arguments are given only the pager is shown.
        if (imageUrls != null) {
            setupViewPager();
            viewPager.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (imageUrl != null) {
            loadImage();
            imageView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        if (imageUrls != null) {
            imageWidthDp = DisplayUtils.px2Dip(getContext(), displayMetrics.widthPixels);
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getContext(), imageUrls, imageWidthDp);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
        }
        // Unlike the single-image path, the close button is shown straight away without waiting
        // for any load.
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The fragment framework needs this empty public constructor to recreate the dialog; data
     * comes in through the argument bundle under IMAGE_URL and IMAGE_URL_ARRAY.
     */
    public SampleImageFragment() {
    }

    /**
     * Gives the Glide listener in loadImage its way to reach the close button.
     */
    public static ImageView getCloseButton(SampleImageFragment sampleImageFragment) {
        return sampleImageFragment.closeButton;
    }

    private void closeDialog(View view) {
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = new DisplayMetrics();
        if (getActivity() == null) {
            return;
        }
        windowManager = getActivity().getWindowManager();
        if (windowManager == null) {
            return;
        }
        display = windowManager.getDefaultDisplay();
        if (display == null) {
            return;
        }
        display.getMetrics(displayMetrics);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read here, just before initViews picks the display path from them.
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString(IMAGE_URL);
            imageUrls = args.getStringArrayList(IMAGE_URL_ARRAY);
        }
        View fragment = inflater.inflate(R.layout.fragment_sample_image, container, false);
        initViews(fragment);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Returning here also skips the outside-touch setting below.
            if (window == null) return;
            // The dialog takes 80% of the screen width, e.g. a 1080 px screen gives (int)(1080 *
            // 0.8) = 864 px, with the height wrapping the content and a transparent window
            // background behind the layout.
            window.setLayout((int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);

        }
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }


}
