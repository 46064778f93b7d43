package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Loads images by URL through a HttpRequestQueue, keeping the decoded bitmaps in a BitmapCache. A
 * cached image reaches its listener at once (isImmediate true); else the listener first gets an
 * empty container at once and later the loaded one, or the error. A cancelled container's
 * listener hears nothing more.
 */
public class NetworkImageLoader {

    /** Where loaded bitmaps are kept by URL. */
    public interface BitmapCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(Exception error);
    }

    /** One image asked for: its URL, its bitmap once loaded, and the listener that waits for it. */
    public class ImageContainer {
        private final String requestUrl;
        private Bitmap bitmap;
        private ImageListener listener;

        ImageContainer(String requestUrl, Bitmap bitmap, ImageListener listener) {
            this.requestUrl = requestUrl;
            this.bitmap = bitmap;
            this.listener = listener;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        /** The listener hears nothing more of this image. */
        public void cancelRequest() {
            listener = null;
        }
    }

    private final HttpRequestQueue requestQueue;
    private final BitmapCache cache;

    public NetworkImageLoader(HttpRequestQueue requestQueue, BitmapCache cache) {
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    public ImageContainer get(final String requestUrl, ImageListener listener) {
        Bitmap cached = cache.getBitmap(requestUrl);
        if (cached != null) {
            ImageContainer container = new ImageContainer(requestUrl, cached, null);
            listener.onResponse(container, true);
            return container;
        }
        final ImageContainer container = new ImageContainer(requestUrl, null, listener);
        listener.onResponse(container, true);
        requestQueue.add(new HttpRequestQueue.BytesRequest() {
            @Override
            public okhttp3.Request build() {
                return new okhttp3.Request.Builder().url(requestUrl).get().build();
            }

            @Override
            public void deliverBytes(byte[] body) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap == null) {
                    deliverError(new IOException("not an image: " + requestUrl));
                    return;
                }
                cache.putBitmap(requestUrl, bitmap);
                container.bitmap = bitmap;
                if (container.listener != null) {
                    container.listener.onResponse(container, false);
                }
            }

            @Override
            public void deliverError(Exception error) {
                if (container.listener != null) {
                    container.listener.onErrorResponse(error);
                }
            }
        });
        return container;
    }
}
