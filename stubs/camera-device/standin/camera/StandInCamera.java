// Stand-in for the camera device's sensor, not the real thing: the picture that the camera shadows beside
// it (ShadowDeviceCamera for android.hardware.Camera, the camera2 ones, CameraX's provider) hand over for
// a shot or a frame, at the capture's own size. It is a sky-and-ground scene with the shot's time and a
// running number written on it, so two shots never come out the same.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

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
