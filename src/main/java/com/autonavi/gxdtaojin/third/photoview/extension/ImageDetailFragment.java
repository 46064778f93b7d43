/*
 * Fragment that shows one zoomable image of the preview pager. onCreate reads the arguments that
 * newInstance wrote. onCreateView builds the PhotoView and its PhotoAttacher, and
 * onActivityCreated then loads the image into them, so loading depends on both earlier steps.
 * While resumed, the fragment is registered with PageSelectionBroadcaster, which lets the host
 * pager ask it to refresh its attacher. onDestroyView releases the attacher.
 */
package com.autonavi.gxdtaojin.third.photoview.extension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoAttacher;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestListener;

public class ImageDetailFragment extends Fragment implements PageSelectionBroadcaster.PageSelectionListener {
    public String imageUrl;
    public int pageIndex;
    public PhotoView photoView;
    public PhotoAttacher photoAttacher;

    /**
     * Factory method to generate a new instance of the fragment given an image
     * url and its page index.
     *
     * @param imageUrl  The image url to load
     * @param pageIndex The page index of the image
     * @return A new instance of ImageDetailFragment with url and page_index arguments
     */
    public static ImageDetailFragment newInstance(String imageUrl, int pageIndex) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putString("url", imageUrl);
        args.putInt("page_index", pageIndex);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onPageSelected(int index) {
        // Only the fragment whose own page index equals the broadcast index refreshes its
        // attacher.
        if (index == pageIndex) {
            photoAttacher.update();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (imageUrl.startsWith("file://")) {
            final String filePath = imageUrl.replaceFirst("file://", "");
            ImageLoader.loadFile(getContext(), filePath, photoView, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // On failure the attacher is reset. Returning false lets Glide carry on with
                    // its own failure handling.
                    photoAttacher.cleanup();
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Refreshing the attacher after the image arrives lets it work from the loaded
                    // image. Returning false keeps Glide's normal delivery of the resource to the
                    // view.
                    photoAttacher.update();
                    return false;
                }
            });
        } else {
            ImageLoader.loadFileNoCache(getContext(),imageUrl, photoView, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    photoAttacher.cleanup();
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    photoAttacher.update();
                    return false;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the URL is null and the index is 0.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        pageIndex = getArguments() != null ? getArguments().getInt("page_index") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.third_photoview_image_fragment, container, false);
        photoView = (PhotoView) v.findViewById(R.id.image);
        photoAttacher = new PhotoAttacher(photoView);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Zoom is kept between 0.3 and 2 times the fitted scale.
        photoView.setMaximumScale(2);
        photoView.setMinimumScale(0.3f);
        photoAttacher.setOnPhotoTapListener(new PhotoAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A single tap on the photo closes the whole preview screen, not just this page.
                requireActivity().finish();
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        photoAttacher.cleanup();
    }

    @Override
    public void onPause() {
        super.onPause();

        PageSelectionBroadcaster.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration follows the resumed state, so only resumed pages receive page selections.
        // Repeated resumes do not add duplicates.
        PageSelectionBroadcaster.addListener(this);
    }
}
