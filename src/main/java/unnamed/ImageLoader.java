/*
 * Every view-based loader here goes through the private into method. It checks the context and the
 * view, applies a RequestOptions set, an optional cross-fade and an optional listener, and then
 * starts Glide on the view. The many public names differ only in the options they build:
 * placeholder gives one image for both loading and failure, and rounded adds a center-crop with or
 * without corners. The callback form of load stands apart: it fetches a bitmap with no view,
 * stores it by URL in a small memory cache and passes it on, and getCached reads that cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Static wrappers around Glide for loading URLs, files and resources into image views, with
 * placeholders, rounded corners, circles and fades. A null context or a destroyed activity only
 * logs, and nothing is loaded.
 */
public class ImageLoader {
    public static final String TAG = "ImageLoader";

    /** Told the bitmap that load(context, url, callback) fetched. */
    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    /** The bitmaps that load(context, url, callback) fetched, by URL. */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(16);

    /**
     * Only an Activity can be found invalid here: one that is finishing or destroyed, since Glide
     * will not start a load for a destroyed activity. Application and other contexts pass.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Glide.with(view) ties the load to the lifecycle of the view's fragment or activity.
     */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    private static void into(Context context, Object model, ImageView imageView, RequestOptions options,
                             boolean fade, @Nullable RequestListener<Drawable> listener) {
        // Each check logs and returns before Glide is touched, so the image view keeps whatever it
        // showed.
        if (isContextInvalid(context)) {
            AppLogger.log(TAG, "context is null or destroyed");
            return;
        }
        if (imageView == null) {
            AppLogger.log(TAG, "view is null");
            return;
        }
        // The model may be a String URL, a File, an Integer resource id or null, and Glide picks
        // its loader by that type.
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(model).apply(options);
        // Only loadWithFade and loadFileFade, and loadFileWithFade through the latter, ask for the
        // cross-fade.
        if (fade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(imageView);
    }

    private static RequestOptions placeholder(int placeholderId) {
        // One id serves as both the placeholder and the error image, so a failed load leaves the
        // placeholder showing.
        return new RequestOptions().placeholder(placeholderId).error(placeholderId);
    }

    private static RequestOptions rounded(int placeholderId, int radius) {
        RequestOptions options = placeholder(placeholderId);
        // With a positive radius the image is center-cropped first and then its corners are
        // rounded, so the curves lie on the visible edges; a radius of 12 rounds each corner of
        // the cropped image by 12 pixels. A radius of 0 or less gives a plain center-crop.
        return radius > 0 ? options.transform(new CenterCrop(), new RoundedCorners(radius)) : options.centerCrop();
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Uses empty options: Glide's defaults, with no placeholder.
        into(context, url, imageView, new RequestOptions(), false, null);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderId) {
        into(context, url, imageView, placeholder(placeholderId), false, null);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        load(context, url, imageView, placeholderId);
    }

    public static void loadPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        // Unlike load with a placeholder, this form also center-crops.
        into(context, url, imageView, placeholder(placeholderId).centerCrop(), false, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId) {
        load(context, url, imageView, placeholderId);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        // The int is boxed to an Integer, which Glide loads as a resource id.
        into(context, resId, imageView, new RequestOptions(), false, null);
    }

    public static void display(Context context, int resId, ImageView imageView) {
        loadImage(context, resId, imageView);
    }

    /** Loads an image sized to the view, so large pictures are decoded no bigger than shown. */
    public static void loadWithSizeHint(Context context, String url, ImageView imageView, int placeholderId) {
        into(context, url, imageView, placeholder(placeholderId).fitCenter(), false, null);
    }

    /** Center-crops the image; an empty URL shows the placeholder. */
    public static void loadSafeTransform(Context context, String url, ImageView imageView, int placeholderId) {
        // An empty URL becomes a null model, and for a null model Glide shows the fallback
        // drawable instead of trying a load.
        into(context, TextUtils.isEmpty(url) ? null : url, imageView, placeholder(placeholderId).centerCrop()
                .fallback(placeholderId), false, null);
    }

    public static void loadWithCircle(Context context, String url, ImageView imageView, int placeholderId) {
        into(context, url, imageView, placeholder(placeholderId).transform(new CircleCrop()), false, null);
    }

    public static void load(Context context, String url, int placeholderId, int radius, ImageView imageView) {
        into(context, url, imageView, rounded(placeholderId, radius), false, null);
    }

    public static void loadUrlRounded(Context context, String url, int placeholderId, int radius, ImageView imageView) {
        load(context, url, placeholderId, radius, imageView);
    }

    public static void displayRounded(Context context, String url, int placeholderId, int radius, ImageView imageView) {
        load(context, url, placeholderId, radius, imageView);
    }

    public static void loadImageWithRadius(Context context, String url, int placeholderId, int radius, ImageView imageView) {
        load(context, url, placeholderId, radius, imageView);
    }

    public static void loadRounded(Context context, String url, ImageView imageView, int radius, int placeholderId) {
        load(context, url, placeholderId, radius, imageView);
    }

    /** Loads a local file by its path. */
    public static void loadLocal(Context context, String path, int placeholderId, int radius, ImageView imageView) {
        // An empty path becomes a null model. With no fallback set, Glide then shows the error
        // image, which here is the placeholder.
        into(context, TextUtils.isEmpty(path) ? null : new File(path), imageView, rounded(placeholderId, radius), false, null);
    }

    /** Loads any model Glide takes (a Uri, a File, a URL). */
    public static void loadRoundedImage(Context context, Object model, int placeholderId, int radius, ImageView imageView) {
        into(context, model, imageView, rounded(placeholderId, radius), false, null);
    }

    public static void loadResourceRounded(Context context, int resId, int placeholderId, int radius, ImageView imageView) {
        into(context, resId, imageView, rounded(placeholderId, radius), false, null);
    }

    public static void loadWithFade(Context context, String url, ImageView imageView, int placeholderId) {
        into(context, url, imageView, placeholder(placeholderId).centerCrop(), true, null);
    }

    /** Loads a local file; the listener hears how it went. An empty path loads nothing. */
    public static void loadFile(Context context, String path, ImageView imageView, RequestListener<Drawable> listener) {
        // Here an empty path returns early, so unlike loadLocal the view is left unchanged and the
        // listener is never told.
        if (TextUtils.isEmpty(path)) {
            AppLogger.log(TAG, "file path is empty");
            return;
        }
        into(context, new File(path), imageView, new RequestOptions(), false, listener);
    }

    /** Like loadFile, but reads the file again instead of using any cached copy. */
    public static void loadFileNoCache(Context context, String path, ImageView imageView, RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(path)) {
            AppLogger.log(TAG, "file path is empty");
            return;
        }
        // The disk cache is off and the memory cache is skipped, so a file rewritten under the
        // same path shows its new content.
        into(context, new File(path), imageView, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true), false, listener);
    }

    public static void loadFileFade(Context context, String path, ImageView imageView, RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(path)) {
            AppLogger.log(TAG, "file path is empty");
            return;
        }
        into(context, new File(path), imageView, new RequestOptions(), true, listener);
    }

    public static void loadFileWithFade(Context context, String path, ImageView imageView, RequestListener<Drawable> listener) {
        loadFileFade(context, path, imageView, listener);
    }

    /** Fetches the bitmap at url, keeps it for getCached and hands it to the callback. */
    public static void load(Context context, final String url, final Callback callback) {
        // For an invalid context or an empty URL nothing is loaded and the callback is never
        // called.
        if (isContextInvalid(context) || TextUtils.isEmpty(url)) {
            return;
        }
        // No size is given, so a CustomTarget with no view loads the bitmap at its full original
        // size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is cached before the callback runs, so getCached already returns it
                // during the callback. The LruCache holds at most 16 bitmaps and drops the least
                // recently used.
                CACHE.put(url, resource);
                if (callback != null) {
                    callback.onLoaded(resource);
                }
            }

            // There is no view to clear, so nothing is done here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Nullable
    public static Bitmap getCached(String url) {
        // LruCache.get throws on a null key, so a null URL is answered with null before the
        // lookup. A URL never loaded, or already evicted, also gives null.
        return url == null ? null : CACHE.get(url);
    }
}
