/*
 * Wraps Glide so callers can load an image from a URL string, Uri, resource id, File or Bitmap
 * into a view with one call, and can also clear caches, preload, and download a file decoded to a
 * Bitmap. Every loading method except downloadImage first passes the context to isNull, which
 * rejects a null context or a destroyed Activity; on rejection it logs and returns without
 * starting a request. Otherwise it builds RequestOptions and hands the request to Glide with the
 * view as target, so Glide binds the request to that context's lifecycle. downloadImage alone
 * leaves the caller's thread, decoding on its own worker thread and reporting through
 * onBmpCallback. No mutable state is shared between calls.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.toolbox.glidetransform.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoaderUtils {
	public static class Defaults {
		public static final float DEFAULT_SCALE = 0.5f;
		public static final int DEFAULT_SIZE = 20;
		public static final int DEFAULT_RADIUS = 20;
	}

	private static final String LOG_TAG = "ImageLoaderUtils";
	/**
	 * 清理内存
	 */
	public static void GuideClearMemory(final Context mContext) {
		// Glide requires clearMemory to run on the main thread, unlike clearDiskCache below.
		Glide.get(mContext).clearMemory();
	}

	/**
	 * 清理硬盘缓存要在异步线程进行
	 */
	public static void GuideClearDiskCache(final Context mContext) {
		// Glide requires clearDiskCache to run off the main thread, so callers must dispatch this
		// themselves.
		Glide.get(mContext).clearDiskCache();
	}

	/**
	 * 预加载
	 */
	public static void preload(final Context context, final String imgUrl) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// The application context makes the preload independent of the passed Activity's
		// lifecycle, so it is not cancelled when that Activity is destroyed. PREFER_RGB_565 stores
		// 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB instead of 4 MB.
		Glide.with(context.getApplicationContext())
				.load(imgUrl)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565))
				.preload();

	}

	/**
	 * load image to bgImage
	 */
	public static void intoBgImg(final Context context, final String imgUrl, final ViewGroup container) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// A SimpleTarget built without a size asks Glide for the image at its original size,
		// because there is no view to measure.
		SimpleTarget target = new SimpleTarget<Drawable>() {

			@Override
			public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
				// The drawable replaces the container's background rather than any child view's
				// content; setBackground needs API 16 or later.
				container.setBackground(resource);
			}
		};
		Glide.with(context)
				.load(imgUrl)
				.into(target);
	}

	/**
	 * load image to ImageView
	 */
	public static void into(final Context context, final String imgUrl, final ImageView view) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// centerCrop fills the whole view and cuts overflow, and dontAnimate drops the default
		// fade so the image appears at once.
		Glide.with(context)
				.load(imgUrl)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
						.dontAnimate()
						.centerCrop()
						.priority(Priority.NORMAL)
						.format(DecodeFormat.PREFER_RGB_565))
				.into(view);
	}

	//加载圆形图片
	public static void intoCircle(final Context context, final String imgUrl, final ImageView view, final int default_id) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		try {
			// CircleCrop runs after decoding, and the cached transformed result is kept because
			// the disk strategy is ALL; default_id is shown only while loading.
			Glide.with(context)
					.load(imgUrl)
					.apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(default_id).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
							.priority(Priority.NORMAL))
					.into(view);
		} catch (Exception e) {
		}
	}

	//加载圆形图片
	public static void intoCircle(final Context context, final String imgUrl, final ImageView view, final int default_id, final RequestListener<Drawable> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		try {
			Glide.with(context)
					.load(imgUrl)
					.apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(default_id).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
							.priority(Priority.NORMAL))
					.listener(listener)
					.into(view);
		} catch (Exception e) {
		}
	}

	//加载圆形图片
	public static void intoCircle(final Context context, final String imgUrl, final ImageView view, final int default_id, final int border_width) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		try {
			// The circle transform gets a border of border_width drawn in the app's white color,
			// read from resources on each call.
			Glide.with(context)
					.load(imgUrl)
					.apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context, border_width, context.getResources().getColor(com.autonavi.gxdtaojin.common.R.color.white))).placeholder(default_id).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
							.priority(Priority.NORMAL))
					.into(view);
		} catch (Exception e) {
		}
	}

	// 按FitCenter方式加载图片
	public static void intoFitCenter(final Context context, final String imgUrl, final ImageView view, final int default_id) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		try {
			// The return values of these calls are discarded, so this relies on a fresh
			// RequestOptions changing itself on each call rather than returning a copy.
			RequestOptions options = new RequestOptions();
			options.diskCacheStrategy(DiskCacheStrategy.ALL);
			options.format(DecodeFormat.PREFER_RGB_565);
			options.transform(new FitCenter());
			// The placeholder is set on the request builder after apply, so it is added to the
			// options above rather than replaced by them.
			Glide.with(context)
					.load(imgUrl)
					.apply(options)
					.placeholder(default_id)
					.into(view);
		} catch (Exception e) {
		}
	}

	/**
	 * load image to ImageView
	 */
	public static void into(final Context context, final String imgUrl, final ImageView view, final int default_id) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		Glide.with(context)
				.load(imgUrl)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(default_id)
						.dontAnimate()
						.centerCrop()
						.priority(Priority.NORMAL)
						.format(DecodeFormat.PREFER_RGB_565))
				.into(view);

	}

	/**
	 * load image to ImageView
	 */
	public static void into(final Context context, final Uri uri, final ImageView view, final int default_id) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// Same options as the URL overload above, but the source is a Uri, such as a content or
		// file Uri.
		Glide.with(context)
				.load(uri)
				.apply(new RequestOptions().placeholder(default_id).diskCacheStrategy(DiskCacheStrategy.ALL)
						.dontAnimate()
						.centerCrop()
						.priority(Priority.NORMAL)
						.format(DecodeFormat.PREFER_RGB_565))
				.into(view);
	}

	/**
	 * 以Bitmap形式加载图片
	 */
	public static void into(final Context context, final String imgUrl, final ImageView view, final RequestListener<Bitmap> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// asBitmap makes the listener receive a Bitmap rather than a Drawable; with no transform
		// set, Glide picks one from the ImageView's scale type.
		Glide.with(context)
				.asBitmap()
				.load(imgUrl)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.NORMAL))
				.listener(listener)
				.into(view);
	}

	/**
	 * 以Bitmap形式加载图片
	 */
	public static void into(final Context context, final String imgUrl, final ImageView view, final int default_res, final RequestListener<Bitmap> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		Glide.with(context)
				.asBitmap()
				.load(imgUrl)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.NORMAL))
				.placeholder(default_res)
				.listener(listener)
				.into(view);
	}

	/**
	 * 以Bitmap形式加载图片
	 */
	public static void into(final Context context, final int resourceId, final ImageView view, final RequestListener<Bitmap> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// Loads a drawable resource id, not a URL; the listener sees the decoded Bitmap or the
		// failure.
		Glide.with(context)
				.asBitmap()
				.load(resourceId)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.NORMAL))
				.listener(listener)
				.into(view);
	}

	/**
	 * load image to ImageView
	 */
	// 加载图片
	public static void into(Context context, int resourceId, ImageView view, int default_id) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// Even for a local resource the result is disk-cached with strategy ALL, which keeps the
		// center-cropped version for reuse.
		Glide.with(context).load(resourceId)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(default_id).dontAnimate().centerCrop()
						.priority(Priority.NORMAL).format(DecodeFormat.PREFER_RGB_565))
				.into(view);

	}


	/**
	 * load image to ImageView
	 */
	// 加载图片
	public static void into(Context context, int resourceId, ImageView view) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		Glide.with(context).load(resourceId)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop()
						.priority(Priority.NORMAL).format(DecodeFormat.PREFER_RGB_565))
				.into(view);

	}


	/**
	 * 加载本地文件图片
	 */

	public static void into(Context context, File file, ImageView view, int default_id) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// The File is read by Glide as a local source; the placeholder shows while it is decoded.
		Glide.with(context).load(file)
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(default_id).dontAnimate().centerCrop()
						.priority(Priority.NORMAL).format(DecodeFormat.PREFER_RGB_565))
				.into(view);


	}

	//加载图片，跳过内存缓存，加载失败时显示指定资源
	public static void intoWithSize(Context context, String url, final ImageView view, final int placeholderId) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		try {
			// skipMemoryCache makes every call reload from the disk cache or network, so the view
			// never shows a stale in-memory copy for the same URL.
			RequestOptions options = new RequestOptions().skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL);

			Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					// On failure the given resource is set on the view directly, because no error
					// drawable is set in the options. Returning true consumes the failure, so the
					// target does not clear the view afterwards.
					view.setImageResource(placeholderId);
					return true;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					// Returning false lets Glide set the loaded drawable on the view as usual.
					return false;
				}
			}).into(view);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取bitmap 形式的图片
	 */
	public static void downloadImage(final Context context, final String url, final onBmpCallback callback) {
		// A plain thread is used because submit().get() blocks, and Glide throws if get is called
		// on the main thread. Both callbacks therefore run on this worker thread, and callers must
		// post to the main thread before touching views.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// downloadOnly returns the cached source file on disk without decoding it.
					File file = Glide.with(context).downloadOnly().load(url).submit().get();
					final BitmapFactory.Options opts = new BitmapFactory.Options();
					// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
					// and allocates no pixels.
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
					KxLog.i(LOG_TAG, "width and height:" + opts.outWidth + "," + opts.outHeight);
					// The threshold is 3,000,000 pixels. A 2000x2000 image has 4,000,000, so
					// inSampleSize 2 decodes it at 1000x1000; a 1500x2000 image has exactly
					// 3,000,000 and is decoded at full size.
					if (opts.outWidth * opts.outHeight > 1500 * 2000) {
						opts.inSampleSize = 2;
					}
					// Bounds-only mode must be turned off, or the second decode would again return
					// no bitmap.
					opts.inJustDecodeBounds = false;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					// decodeFile returns null when the file cannot be decoded, and that null is
					// passed to onBmpReady unchanged.
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
					if (null != callback) {
						// 回调
						callback.onBmpReady(bitmap);
					}
				} catch (Throwable e) {
					// Any Throwable, including a failed download or an interrupted wait, is
					// reported as error code -1.
					e.printStackTrace();
					if (null != callback) {
						// 回调
						callback.onLoadFailed(-1);
					}
				}
			}
		}).start();
	}


	// 用bitmap加载圆角图片
	public static void loadBitmapRoundImage(final Context context, Bitmap bitmap, int default_res,
											final int radius, final ImageView imageView) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
		// frame. In the other order the rounded corners could be cropped away. A radius of 20
		// rounds each corner with a 20-pixel radius in the output bitmap.
		Glide.with(context)
				.load(bitmap).apply(
						new RequestOptions()
								.transforms(new CenterCrop(), new RoundedCorners(radius)).placeholder(default_res)
								.diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(imageView);
	}

	// 加载圆角图片
	public static void loadRoundImage(final Context context, String url, int default_res,
									  final int radius, final ImageView imageView) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// The same crop-then-round chain as above, with the image loaded from a URL string.
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)).placeholder(default_res).diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(imageView);
	}

	// 加载圆角图片
	public static void loadRoundImage(final Context context, int url, int default_res,
									  final int radius, final ImageView imageView) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// Identical to the URL version but takes a drawable resource id, despite the parameter
		// name.
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)).placeholder(default_res).diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(imageView);
	}

	// 加载圆角图片
	public static void loadRoundImage(final Context context, String url, int default_res,
									  final int radius, final ImageView imageView, RequestListener<Drawable> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// The listener sees the result after the crop and rounding, and its return value decides
		// whether Glide still sets the image.
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)).placeholder(default_res).diskCacheStrategy(DiskCacheStrategy.ALL))
				.listener(listener)
				.into(imageView);
	}

	// 加载圆角图片
	public static void loadRoundImage(final Context context, int url, int default_res,
									  final int radius, final ImageView imageView, RequestListener<Drawable> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)).placeholder(default_res).diskCacheStrategy(DiskCacheStrategy.ALL))
				.listener(listener)
				.into(imageView);
	}
	//加载Webp
	public static void loadWebpImage(final Context context, String resourceId, int default_res,
									 final ImageView imageView) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// No format-specific option is set; Glide's own decoders handle the string source, and
		// only a placeholder is added.
		Glide.with(context)
				.load(resourceId)
				.apply(new RequestOptions().placeholder(default_res))
				.into(imageView);
	}

	// 加载gif
	public static void loadGifImage(final Context context, ImageView imageView, final int resourceId) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// asGif makes the load fail if the resource does not decode as an animated GIF, instead of
		// falling back to a still image.
		Glide.with(context)
				.asGif()
				.load(resourceId)
				.apply(new RequestOptions().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(imageView);

	}

	// 加载gif
	public static void loadGifImage(final Context context, ImageView imageView, final String url) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		Glide.with(context)
				.asGif()
				.load(url)
				.apply(new RequestOptions().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(imageView);
	}

	// 暂停图片加载请求
	public void pauseRequests(final Context context) {
		// Pauses only the requests of the RequestManager bound to this context; resumeRequests
		// with the same context restarts them.
		Glide.with(context).pauseRequests();
	}

	// 恢复图片加载请求
	public void resumeRequests(final Context context) {
		Glide.with(context).resumeRequests();
	}

	/**
	 * 回调接口
	 */
	public interface onBmpCallback {
		// 下载完成回调
		void onBmpReady(final Bitmap bitmap);

		// 下载失败回调
		void onLoadFailed(final int error);
	}

	/**
	 * Only the context itself is checked; a context that wraps an Activity is not unwrapped, and
	 * application or service contexts always pass.
	 */
	public static boolean isNull(Context context) {
		if (context == null) return true;
		if (context instanceof Activity) {
			// Activity.isDestroyed exists only from API 17, so on older versions a destroyed
			// Activity is treated as usable. Glide.with throws on a destroyed Activity, which this
			// check avoids.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
					&& ((Activity) context).isDestroyed())
				return true;
		}
		return false;
	}

	/**
	 * 加载WebP
	 */
	public static void loadWebpImage(final Context context, String resourceId, int default_res,
									 final ImageView imageView, RequestListener<Drawable> listener) {
		if (isNull(context)) {
			KxLog.d(LOG_TAG, "context为Null或者已销毁");
			return;
		}
		// Same as the overload above, with a listener that can observe or consume the success or
		// failure.
		Glide.with(context)
				.load(resourceId)
				.apply(new RequestOptions().placeholder(default_res))
				.listener(listener)
				.into(imageView);
	}
}
