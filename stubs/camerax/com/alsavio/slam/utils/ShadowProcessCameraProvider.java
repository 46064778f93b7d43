// Stand-in, under Robolectric, for CameraX's camera provider over the phone's back camera: Robolectric
// shadows registered for every run (robolectric.properties).
package com.alsavio.slam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import standin.camera.StandInCamera;

/**
 * Stand-in, under Robolectric, for CameraX's camera provider over the phone's back camera, which the
 * test device lacks; not the real thing. Binding an ImageAnalysis use case starts a stream of
 * YUV_420_888 frames of the camera stand-in's picture (25 a second) to the analyzer that the app set,
 * on the app's executor, for as long as the owner's lifecycle is not destroyed. There is no camera
 * control to hand back, so the bind answers no Camera.
 */
@Implements(ProcessCameraProvider.class)
public class ShadowProcessCameraProvider {

    @Implementation
    protected void unbindAll() {
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (!(useCase instanceof ImageAnalysis)) continue;
            ShadowImageAnalysis analysis = Shadow.extract(useCase);
            ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "camera stand-in");
                t.setDaemon(true);
                return t;
            });
            int w = StandInCamera.WIDTH, h = StandInCamera.HEIGHT;
            ByteBuffer[] yuv = yuv(StandInCamera.picture(w, h), w, h);
            long start = SystemClock.elapsedRealtimeNanos();
            AtomicLong frames = new AtomicLong(); // the sensor's clock: 40 ms a frame
            clock.scheduleAtFixedRate(() -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) clock.shutdown();
                else analysis.executor.execute(() -> analysis.analyzer.analyze(new Frame(yuv, w, h, start + frames.incrementAndGet() * 40_000_000L)));
            }, 0, 40, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    private static ByteBuffer[] yuv(Bitmap picture, int w, int h) {
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        ByteBuffer y = ByteBuffer.allocateDirect(w * h), u = ByteBuffer.allocateDirect(w * h / 4), v = ByteBuffer.allocateDirect(w * h / 4);
        for (int i = 0; i < argb.length; i++) {
            int r = argb[i] >> 16 & 0xff, g = argb[i] >> 8 & 0xff, b = argb[i] & 0xff;
            y.put(i, (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16));
            if (i / w % 2 == 0 && i % 2 == 0) {
                int j = i / w / 2 * (w / 2) + i % w / 2;
                u.put(j, (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128));
                v.put(j, (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128));
            }
        }
        return new ByteBuffer[]{y, u, v};
    }

    /** The provider, at once (Kotlin callers reach it through the companion). */
    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion")
    public static class ShadowCompanion {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(Shadow.newInstanceOf(ProcessCameraProvider.class));
        }
    }

    /** Records the analyzer that the app sets, for the provider's stand-in to feed. */
    @Implements(ImageAnalysis.class)
    public static class ShadowImageAnalysis {
        volatile Executor executor;
        volatile ImageAnalysis.Analyzer analyzer;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    /** One frame as CameraX hands it over: the proxy and the media image behind it share three planes. */
    private static class Frame implements ImageProxy {
        private final Image image;
        private Rect crop;

        Frame(ByteBuffer[] yuv, int w, int h, long timestamp) {
            Image.Plane[] planes = new Image.Plane[3];
            for (int i = 0; i < 3; i++) {
                int stride = i == 0 ? w : w / 2;
                ByteBuffer buffer = yuv[i].duplicate();
                planes[i] = new Image.Plane() {
                    public int getRowStride() { return stride; }
                    public int getPixelStride() { return 1; }
                    public ByteBuffer getBuffer() { return buffer; }
                };
            }
            crop = new Rect(0, 0, w, h);
            image = new Image() {
                public int getFormat() { return ImageFormat.YUV_420_888; }
                public int getWidth() { return w; }
                public int getHeight() { return h; }
                public long getTimestamp() { return timestamp; }
                public int getTransform() { return 0; }
                public int getScalingMode() { return 0; }
                public Plane[] getPlanes() { return planes; }
                public void close() { }
            };
        }

        public void close() { }
        public Rect getCropRect() { return crop; }
        public void setCropRect(Rect rect) { crop = rect; }
        public int getFormat() { return image.getFormat(); }
        public int getHeight() { return image.getHeight(); }
        public int getWidth() { return image.getWidth(); }
        public ImageInfo getImageInfo() { return null; }
        public Image getImage() { return image; }

        public PlaneProxy[] getPlanes() {
            PlaneProxy[] planes = new PlaneProxy[3];
            for (int i = 0; i < 3; i++) {
                Image.Plane p = image.getPlanes()[i];
                planes[i] = new PlaneProxy() {
                    public int getRowStride() { return p.getRowStride(); }
                    public int getPixelStride() { return p.getPixelStride(); }
                    public ByteBuffer getBuffer() { return p.getBuffer(); }
                };
            }
            return planes;
        }
    }
}
