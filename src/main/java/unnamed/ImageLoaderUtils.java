/*
 * Static helpers that start Glide image loads from URLs, file paths, resource ids and bitmaps,
 * each with a fixed set of request options. Every load first passes the context to
 * isContextInvalid. On a null or destroyed-Activity context it logs under TAG and starts nothing,
 * except loadRoundedCorners, which stays silent. Otherwise it builds RequestOptions and chains
 * Glide.with(context).load(...).apply(...) into an ImageView or a Bitmap target, or in loadImage
 * into a cache-only preload. Only some methods also reject a null view or an empty path before
 * starting, and clearMemory and trimMemory are instance methods while the rest are static.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;

public class ImageLoaderUtils {
    /**
     * Log tag passed with each guard message below.
     */
    public static final String TAG = "ImageLoaderUtils";

    /**
     * Warms Glide's caches for url without drawing it anywhere, so a later load of the same url
     * can be served from cache.
     */
    public static void loadImage(Context context, String url) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            // ALL keeps both the fetched data and the decoded result on disk; PREFER_RGB_565 uses
            // 2 bytes per pixel instead of 4 when the image has no alpha, so a 1000x1000 image
            // takes about 2 MB instead of 4 MB.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565);
            // The application context ties the request to the app's lifecycle rather than a
            // screen's, so the preload is not cancelled when an Activity is destroyed; preload()
            // only fills the caches.
            com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .preload();
        }
    }

    /**
     * Pauses queued and running requests of the request manager for this context; pair it with
     * resumeRequests on the same context. Unlike the loaders, it makes no isContextInvalid check.
     */
    public static void pauseRequests(Context context) {
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    /**
     * Restarts requests that pauseRequests paused on the same context's request manager.
     */
    public static void resumeRequests(Context context) {
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }

    /**
     * placeholderId is passed to both placeholder and error.
     */
    public static void loadPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        // Checks run in order, context first and then the view; the first one that fails logs, and
        // no request is made.
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // centerCrop scales the image to fill the view and trims the overflow: a 400x200 image
            // in a 100x100 view is scaled to 200x100, then 50 px is cut from each side.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .centerCrop();
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * radius is handed to RoundedCorners, which treats it as a radius in pixels.
     */
    public static void loadRounded(Context context, String url, ImageView imageView, int radius, int placeholderId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap already
            // fitted to the view; rounding first would let the crop trim the rounded edges away.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .transform(new CenterCrop(), new RoundedCorners(radius));
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadWithFade(Context context, String url, ImageView imageView, int placeholderId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // Both the memory and the disk cache are bypassed, so every call fetches and decodes
            // the image from its source again.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop();
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * TextUtils.isEmpty rejects both a null and an empty path; listener is passed straight to the
     * request and is told of success or failure.
     */
    public static void loadFile(Context context, String path, ImageView imageView, RequestListener listener) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (TextUtils.isEmpty(path)) {
            Logger6.log(TAG, "filePath为空");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // No options are applied, so Glide's default caching is used, and into(ImageView)
            // picks a transform from the view's scale type.
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .listener(listener)
                    .into(imageView);
        }
    }

    public static void loadFileWithFade(Context context, String path, ImageView imageView, RequestListener listener) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (TextUtils.isEmpty(path)) {
            Logger6.log(TAG, "filePath为空");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // With caching off in both layers, a file rewritten at the same path shows its new
            // contents instead of a cached copy.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .listener(listener)
                    .into(imageView);
        }
    }

    /**
     * Only the context is checked here; imageView must be non-null.
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            // dontAnimate drops Glide's default transition so the image appears at once;
            // Priority.NORMAL is Glide's default priority.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .priority(Priority.NORMAL);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);
            com.bumptech.glide.Glide.with(context)
                    .load(resId)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * asBitmap makes the request decode to a Bitmap, so target receives a centre-cropped Bitmap
     * rather than a Drawable.
     */
    public static void loadIntoTarget(Context context, String url, SizedTarget target) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .priority(Priority.NORMAL);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .into(target);
        }
    }

    /**
     * Same option set as loadResource, with a URL as the model; imageView is not null-checked.
     */
    public static void loadPlain(Context context, String url, ImageView imageView) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .priority(Priority.NORMAL);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * With a placeholder but no error drawable, Glide shows the placeholder again when the load
     * fails.
     */
    public static void loadWithSizeHint(Context context, String url, ImageView imageView, int placeholderId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholderId)
                    .dontAnimate()
                    .centerCrop()
                    .priority(Priority.NORMAL);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Same as loadWithSizeHint, except that a failed load shows errorId instead of the
     * placeholder.
     */
    public static void loadWithSizes(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .dontAnimate()
                    .centerCrop()
                    .priority(Priority.NORMAL);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * CircleCrop scales and crops the image to a centred square and masks it into a circle. Any
     * exception thrown while building or starting the request is caught and dropped without a log.
     */
    public static void loadSafeTransform(Context context, String url, ImageView imageView, int placeholderId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            try {
                RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).load(url);
                new RequestOptions();
                // bitmapTransform gives options whose only transformation is CircleCrop;
                // placeholder, disk caching and no-animation are then added to them.
                RequestOptions baseOptions = RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(placeholderId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate();
                builder.apply(baseOptions.priority(Priority.NORMAL))
                        .into(imageView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same as loadSafeTransform, plus errorId for failed loads; exceptions are dropped the same
     * way.
     */
    public static void loadSafeTransformSized(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            try {
                RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).load(url);
                new RequestOptions();
                RequestOptions baseOptions = RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(placeholderId)
                        .error(errorId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate();
                builder.apply(baseOptions.priority(Priority.NORMAL))
                        .into(imageView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Here the option calls are made without using their return values, and placeholder is applied to the
     * request builder, not to the options.
     */
    public static void loadWithCircle(Context context, String url, ImageView imageView, int placeholderId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            // Exceptions while building or starting the request are caught and dropped without a
            // log.
            try {
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.format(DecodeFormat.PREFER_RGB_565);
                // FitCenter scales the whole image up or down to fit inside the view, keeps its
                // aspect ratio and crops nothing; no circle mask is applied.
                requestOptions.transform(new FitCenter());
                ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                        .load(url)
                        .apply(requestOptions)
                        .placeholder(placeholderId))
                        .into(imageView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * No crop transform is set, so into(ImageView) chooses one from the view's scale type.
     */
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .priority(Priority.NORMAL);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);
            com.bumptech.glide.Glide.with(context)
                    .load(resId)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Same checks as loadFile.
     */
    public static void loadFileNoCache(Context context, String path, ImageView imageView, RequestListener listener) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (TextUtils.isEmpty(path)) {
            Logger6.log(TAG, "filePath为空");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // No RequestOptions are applied, so Glide's default caching is used here.
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .listener(listener)
                    .into(imageView);
        }
    }

    public static void loadFileFade(Context context, String path, ImageView imageView, RequestListener listener) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else if (TextUtils.isEmpty(path)) {
            Logger6.log(TAG, "filePath为空");
        } else if (imageView == null) {
            Logger6.log(TAG, "view 为null");
        } else {
            // Same request as loadFileWithFade: both caches are off, so each call reads the file
            // again.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .listener(listener)
                    .into(imageView);
        }
    }

    public static void loadWithErrorFallback(Context context, String url, ImageView imageView, int errorId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
        } else {
            try {
                // The memory cache is skipped while disk caching stays on, so repeat calls decode
                // from disk instead of reusing a copy held in memory.
                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(context)
                        .load(url)
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            // Returning true marks the failure as handled, so Glide keeps
                            // the error image that has been set here.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                imageView.setImageResource(errorId);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable on the view
                                // as usual.
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only an Activity can count as destroyed. An Application or Service context is always treated
     * as valid here, and null is always invalid.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        return (context instanceof Activity) && ((Activity) context).isDestroyed();
    }

    /**
     * Instance method, so it needs an ImageLoaderUtils object; like the pause and resume helpers,
     * it makes no context check.
     */
    public void clearMemory(Context context) {
        com.bumptech.glide.Glide.with(context).onLowMemory();
    }

    /**
     * Passes the moderate trim level from ComponentCallbacks2 to this context's request manager.
     */
    public void trimMemory(Context context) {
        com.bumptech.glide.Glide.with(context).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
    }

    /**
     * Loads an in-memory Bitmap, crops it to the view, then applies the BlurTransform built from
     * blurRadius; imageView is not null-checked.
     */
    public static void loadBitmap(Context context, Bitmap bitmap, int placeholderId, int blurRadius, ImageView imageView) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new CenterCrop(), new BlurTransform(blurRadius));
        requestOptions.placeholder(placeholderId);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(context)
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * asGif decodes the resource as an animated GIF, so a resource that is not a GIF fails to load
     * instead of showing as a still image.
     */
    public static void loadGif(Context context, ImageView imageView, int resId) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority(Priority.NORMAL);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same as loadGif with a URL as the model; DiskCacheStrategy.ALL keeps the downloaded GIF on
     * disk for later calls.
     */
    public static void loadGifFromUrl(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority(Priority.NORMAL);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * A null or destroyed context returns silently with no log.
     */
    public static void loadRoundedCorners(Context context, String url, int placeholderId, int cornerRadius, int blurRadius, int borderColor, ImageView imageView) {
        if (!isContextInvalid(context)) {
            RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).load(url);
            // All four corners get the same cornerRadius; CornerTransformation also receives
            // blurRadius and borderColor, and it runs after CenterCrop.
            int[] corners = {cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            RequestOptions requestOptions = new RequestOptions();
            CornerTransformation cornerTransform = new CornerTransformation(corners, blurRadius, borderColor);
            requestOptions.transform(new CenterCrop(), cornerTransform);
            requestOptions.placeholder(placeholderId);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.apply(requestOptions).into(imageView);
        }
    }

    /**
     * cornerRadius rounds the corners, and blurRadius sizes the BlurTransform.
     */
    public static void loadResourceRounded(Context context, int resId, int cornerRadius, int blurRadius, ImageView imageView) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // The transforms run left to right: crop to the view, blur, then round the corners of the
        // blurred bitmap.
        requestOptions.transform(new CenterCrop(), new BlurTransform(blurRadius), new RoundedCorners(cornerRadius));
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * cornerRadius rounds the corners.
     */
    public static void loadUrlRounded(Context context, String url, int placeholderId, int cornerRadius, ImageView imageView) {
        if (isContextInvalid(context)) {
            Logger6.log(TAG, "context为Null或者已销毁");
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // Same crop-then-round order as loadRounded, but no error drawable is set, so the
        // placeholder also shows when the load fails.
        requestOptions.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        requestOptions.placeholder(placeholderId);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static class Defaults {
        public static final int CORNER_RADIUS = 20;
        public static final int PLACEHOLDER_SIZE = 20;
        public static final float SCALE_FACTOR = 0.5f;
    }
}
