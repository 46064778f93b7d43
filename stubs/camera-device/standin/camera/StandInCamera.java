// Stand-in for the camera device (the phone's back camera behind android.hardware.Camera and
// camera2), not the real thing: there is no sensor or lens here, so a focus always succeeds, and where a job shoots a photo this makes
// a small picture and hands it back in the form the caller reads: JPEG bytes for a Camera1
// PictureCallback, or drawn into a camera2 capture target such as an ImageReader's surface.
// The picture is a sky-and-ground scene with the shot's time and a running number written on it,
// so two shots never come out the same.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInCamera {

    public static final int WIDTH = 640, HEIGHT = 480;
    private static final AtomicInteger shots = new AtomicInteger();

    private StandInCamera() {
    }

    /** One shot as a bitmap of the given size. */
    public static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), width, height);
        return bitmap;
    }

    /** One shot as JPEG bytes, as the camera's JPEG callback gives them. */
    public static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture(width, height).compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** Camera1: the shutter, then the JPEG of one shot to the jpeg callback (raw gets none, as on most devices). */
    public static void takePicture(Camera camera, Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (raw != null) raw.onPictureTaken(null, camera);
        if (jpeg != null) jpeg.onPictureTaken(jpeg(WIDTH, HEIGHT), camera);
    }

    /** Camera1: opens the camera with the parameters that a device's driver fills in (the lens's view angles). */
    public static Camera open(int cameraId) {
        Camera camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("horizontal-view-angle", "65.0");
        parameters.set("vertical-view-angle", "50.0");
        camera.setParameters(parameters);
        return camera;
    }

    /** Camera1: a focus run; the fixed lens is always sharp, so it reports success, later on the caller's looper as a device does. */
    public static void autoFocus(Camera camera, Camera.AutoFocusCallback callback) {
        new Handler(Looper.myLooper()).post(() -> callback.onAutoFocus(true, camera));
    }

    /** camera2: draws one shot into a capture target (an ImageReader's or a preview's surface). */
    public static void expose(Surface target, int width, int height) {
        Canvas canvas = target.lockCanvas(null);
        try {
            draw(canvas, width, height);
        } finally {
            target.unlockCanvasAndPost(canvas);
        }
    }

    private static void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(135, 190, 235));
        canvas.drawRect(0, 0, width, height * 0.6f, paint);
        paint.setColor(Color.rgb(110, 110, 105));
        canvas.drawRect(0, height * 0.6f, width, height, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, height / 16f));
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        canvas.drawText(stamp + " #" + shots.incrementAndGet(), width / 20f, height - height / 20f, paint);
    }
}
