/*
 * Plays a folder of numbered JPG frames in a dialog with a seek bar. show checks the path,
 * inflates the layout and wires the close and seek handlers. It then loads the sorted frame files
 * into BitmapSequencePlayer and starts it. The player calls onFrame, which posts the bitmap and
 * position to the main thread. Seek bar positions are times multiplied by 1000, and any dismissal
 * runs release to stop the player.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

public class VideoPlayerDialog implements BitmapSequencePlayer.OnFrameListener {

    public BitmapSequencePlayer player = new BitmapSequencePlayer(this);
    public ImageView imageView;
    public SeekBar seekBar;
    public Context context;
    public Dialog dialog;
    public String filePath = "";

    public VideoPlayerDialog(Context context) {
        this.context = context;
    }

    @Override
    public void onFrame(Bitmap bitmap, double time) {
        // View updates are posted to the main thread; a time of 2.5 sets progress to 2500.
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(bitmap);
                seekBar.setProgress((int) (1000D * time));
            }
        });
    }

    /**
     * Dismisses the dialog if it is still present, always stops the player, and drops the dialog
     * reference. It also runs from the dismiss listener.
     */
    public final void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
        player.stop();
        dialog = null;
    }

    public VideoPlayerDialog setPath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void show() {
        // For an empty or nonexistent path, shows a toast, logs the path and returns before any
        // dialog is created.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            ToastUtils.show("视频不存在");
            Logger6.e("VideoDialog", "视频不存在:" + filePath);
            return;
        }
        dialog = new Dialog(context);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_image_player, null);
        dialog.setContentView(root);
        imageView = root.findViewById(R.id.image1);
        seekBar = root.findViewById(R.id.seek_video);
        root.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. Programmatic updates from onFrame also fire
                // this callback and must not feed back into the player. Progress 2500 seeks to
                // 2.5.
                if (!fromUser) {
                    return;
                }
                player.seekTo(progress / 1000F);
                Logger6.e("devtester", "progress:" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger6.e("devtester", "onStartTrackingTouch:");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger6.e("devtester", "onStopTrackingTouch:");
            }
        });
        // Full width and content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Every way the dialog closes, including the close button, ends in release through this
        // listener.
        dialog.setOnDismissListener(this::onDismiss);
        List<File> lst = listImageFiles();
        // Null only if the path disappeared after the check above; the dialog then stays open with
        // no frames.
        if (lst == null) {
            return;
        }
        player.load(lst);
        // The maximum is the last frame time scaled by 1000, matching the scale used in onFrame
        // and seekTo.
        seekBar.setMax((int) (player.getLastTime() * 1000.0));
        player.start();
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    private void onDismiss(DialogInterface dialogInterface) {
        release();
    }

    public final List<File> listImageFiles() {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return null;
        }
        return FileUtils.listFiles(new File(filePath)).stream()
                .filter(VideoPlayerDialog::isVideoFile)
                .sorted(VideoPlayerDialog::compareByNumber)
                .collect(Collectors.toList());
    }

    /**
     * Accepts names ending in .jpg that contain no underscore, e.g. 12.jpg but not 12_a.jpg.
     */
    public static boolean isVideoFile(File file) {
        return file.getName().endsWith(".jpg") && !file.getName().contains("_");
    }

    /**
     * Orders by numeric value, so 9.jpg comes before 10.jpg, unlike plain string order. A
     * non-numeric stem makes parseDouble throw NumberFormatException.
     */
    public static int compareByNumber(File file1, File file2) {
        final double num1 = Double.parseDouble(file1.getName().replace(".jpg", ""));
        final double num2 = Double.parseDouble(file2.getName().replace(".jpg", ""));
        return Double.compare(num1, num2);
    }
}
