/*
 * Builder puts the aspect ratio, maximum width and both paths into an Intent as extras and starts
 * this activity for a result. onCreate reads the extras back and passes the ratio and the decoded
 * picture to ClipImageView. It then wires up two buttons. Cancel finishes with no file. Clip takes
 * the framed bitmap from the view, hands it to save, and maps save's outcome to the result code.
 */
package com.autonavi.gxdtaojin.function.userinfo.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.databinding.ActivityClipimageLayoutBinding;

import java.io.FileOutputStream;

/**
 * Cuts a rectangle of a given aspect ratio out of the picture at inputPath and writes it as a JPEG to
 * outputPath. The result is RESULT_OK once the file is written, RESULT_CANCELED otherwise.
 */
public class ClipImageActivity extends Activity {
    /**
     * Builder writes these extra keys and onCreate reads them, so a key must match on both sides.
     */
    private static final String EXTRA_ASPECT_X = "aspectX";
    private static final String EXTRA_ASPECT_Y = "aspectY";
    private static final String EXTRA_MAX_WIDTH = "maxWidth";
    private static final String EXTRA_INPUT = "inputPath";
    private static final String EXTRA_OUTPUT = "outputPath";

    public static Builder builder() {
        return new Builder();
    }

    private ActivityClipimageLayoutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClipimageLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // If either ratio extra is missing it defaults to 1, so the frame becomes a square.
        binding.clipImageView.setAspect(intent.getIntExtra(EXTRA_ASPECT_X, 1), intent.getIntExtra(EXTRA_ASPECT_Y, 1));
        // If the file cannot be decoded, the view gets a null source; clip then returns null and
        // save reports failure.
        binding.clipImageView.setSource(BitmapFactory.decodeFile(intent.getStringExtra(EXTRA_INPUT)));
        binding.cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        binding.clip.setOnClickListener(v -> {
            // maxWidth defaults to 0, which means no scaling. For example, maxWidth 300 applied to
            // a 600x400 cut gives 300x(400*300/600) = 300x200.
            setResult(save(binding.clipImageView.clip(intent.getIntExtra(EXTRA_MAX_WIDTH, 0)),
                    intent.getStringExtra(EXTRA_OUTPUT)) ? RESULT_OK : RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Returns false without writing when there is no bitmap or no path. Any exception from
     * opening, writing or closing the file is printed and also gives false.
     */
    private static boolean save(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes JPEG at quality 90 of 100; compress's own return value becomes save's result.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Collects every extra in one Intent, and each setter returns the builder so calls can be
     * chained. Any extra left unset falls back to onCreate's defaults.
     */
    public static class Builder {
        private final Intent intent = new Intent();

        public Builder aspectX(int x) {
            intent.putExtra(EXTRA_ASPECT_X, x);
            return this;
        }

        public Builder aspectY(int y) {
            intent.putExtra(EXTRA_ASPECT_Y, y);
            return this;
        }

        public Builder maxWidth(int width) {
            intent.putExtra(EXTRA_MAX_WIDTH, width);
            return this;
        }

        public Builder inputPath(String path) {
            intent.putExtra(EXTRA_INPUT, path);
            return this;
        }

        public Builder outputPath(String path) {
            intent.putExtra(EXTRA_OUTPUT, path);
            return this;
        }

        /**
         * The target class is set only at launch, from the calling activity, and the result
         * returns to that activity under requestCode.
         */
        public void startForResult(Activity activity, int requestCode) {
            intent.setClass(activity, ClipImageActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
