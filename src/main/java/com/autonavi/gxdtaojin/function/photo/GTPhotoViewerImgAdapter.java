/*
 * Supplies the photo viewer's pages, one zoomable PhotoView per photo model, loading web addresses
 * and local paths with different image-loader calls. The adapter keeps its own list of models;
 * setPhotos and replacePhoto change it and call notifyDataSetChanged, after which getItemPosition
 * rebuilds only the pages within one of the listener's current position. Each page is tagged with
 * its position for that check. A local image that fails to load gets a placeholder and is reported
 * through onPhotoLoadFailed.
 */
package com.autonavi.gxdtaojin.function.photo;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;

import com.bumptech.glide.request.target.Target;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestListener;

public class GTPhotoViewerImgAdapter extends PagerAdapter {

    public ArrayList<GTPhotoInfoModel> photos = new ArrayList<>();
    /**
     * The page the pager last marked as primary; null until the first setPrimaryItem.
     */
    public View primaryView;
    public PhotoAdapterListener listener;


    /**
     * getCurrentPosition decides which pages are rebuilt; onPhotoLoadFailed receives the index of
     * a local page whose image failed.
     */
    public interface PhotoAdapterListener {
        int getCurrentPosition();

        void onPhotoLoadFailed(int index);
    }

    public View getPrimaryView() {
        return primaryView;
    }

    public GTPhotoInfoModel getPhoto(int index) {
        if (index < 0 || index >= photos.size()) {
            return null;
        }
        return photos.get(index);
    }

    /**
     * Copies the entries into the adapter's own list, so adding or removing entries in the
     * caller's list afterwards doesn't change the pages.
     */
    public void setPhotos(ArrayList<GTPhotoInfoModel> photos) {
        if (this.photos.size() > 0) {
            this.photos.clear();
        }
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Tagged pages within one of the current position return POSITION_NONE, so the pager destroys
     * and recreates them: with current position 3, pages 2, 3 and 4 reload and the rest stay. An
     * untagged page or a missing listener also gives POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {
        View itemView = (View) object;
        if (null != listener) {
            int currentItem = listener.getCurrentPosition();
            if (itemView.getTag() instanceof Integer) {
                int index = (int) itemView.getTag();
                //当前页及相邻页需要重新创建
                if (index >= currentItem - 1 && index <= currentItem + 1) {
                    return POSITION_NONE;
                } else {
                    return POSITION_UNCHANGED;
                }
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PhotoView photoView = new PhotoView(container.getContext());
        final GTPhotoInfoModel photoInfo = photos.get(position);
        String imgPath = photoInfo.getPhotoPath();

        // An empty path leaves a blank page that is still added and tagged.
        if (!TextUtils.isEmpty(imgPath)) {
            //网络图片会有长截屏或异常图片，因此需要区分
            if (imgPath.startsWith("http://")
                    || imgPath.startsWith("https://")) {
                ImageLoader.loadFileFade(photoView.getContext(), imgPath, photoView, new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable after this listener; posting
                        // delays the scale type and rotation until that has happened.
                        photoView.post(new Runnable() {
                            @Override
                            public void run() {
                                photoView.setScaleType(ImageView.ScaleType.CENTER);
                                photoView.setPhotoViewRotationWithAdjust(photoInfo.getPhotoAngle());

                                if (resource != null) {
                                    int intrinsicWidth = resource.getIntrinsicWidth();
                                    int intrinsicHeight = resource.getIntrinsicHeight();
                                    float scale = (1.0f * photoView.getContext().getResources().getDisplayMetrics().widthPixels) / (1.0f * intrinsicWidth);
                                    // An image more than twice as tall as wide is zoomed to the
                                    // screen width from the top-left corner: on a 1080px-wide
                                    // screen a 540x1500 image gets scale 2.0.
                                    if (intrinsicHeight > intrinsicWidth * 2) {
                                        photoView.getAttacher().setScale(scale, 0, 0);
                                    }
                                }
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
            } else {
                ImageLoader.loadFileWithFade(photoView.getContext(), imgPath, photoView, new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        photoView.post(() -> {
                            photoView.setScaleType(ImageView.ScaleType.CENTER);
                            photoView.setPhotoViewRotationWithAdjust(photoInfo.getPhotoAngle());
                        });
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Shows a placeholder and reports the page index, which the activity turns
                        // into a missing-photo description.
                        photoView.setImageResource(R.drawable.image_missed);
                        if (listener != null) {
                            listener.onPhotoLoadFailed(position);
                        }
                        return false;
                    }
                });
            }
        }

        container.addView(photoView);
        // The tag is the position getItemPosition compares with the current page.
        photoView.setTag(position);
        return photoView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryView = (View) object;
    }

    public void setListener(PhotoAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException; the notify call rebuilds the
     * pages around the current one so the new model is drawn.
     */
    public void replacePhoto(int index, GTPhotoInfoModel photoInfo) {
        photos.set(index, photoInfo);
        notifyDataSetChanged();
    }
}
