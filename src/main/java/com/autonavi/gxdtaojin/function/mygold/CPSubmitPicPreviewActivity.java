/*
 * Opens a full-screen preview of a set of images. Either show overload joins the paths into one
 * ";"-separated string extra and adds the index of the image to open first. Launches that follow
 * the last accepted one too closely are dropped through a static timestamp. onCreate splits the
 * string back into a list and hands it to the SlideImageView. Paths must therefore not contain
 * ";", or they would come back as several entries.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.SlideImageView;

import java.util.Arrays;
import java.util.List;

public class CPSubmitPicPreviewActivity extends CPBaseActivity {

    private static final String IMAGES_PATH_EXTRA = "images_path";
    private static final String SHOW_IMAGE_INDEX_EXTRA = "show_image_index";
    private static final String PATH_SEPARATOR = ";";

    private SlideImageView previewImageView;

    /**
     * Static, so the throttle is shared by both overloads and by every caller in the process.
     */
    private static long lastShowTime;

    private void initView() {
        previewImageView = (SlideImageView) this.findViewById(R.id.gallery_preview_big_image);
    }

    /**
     * @param files     页面展示的所有图片路径
     * @param showIndex 默认展示哪张
     */
    public static void show(@Nullable Context context, @Nullable List<String> files, int showIndex) {
        // Null input returns without touching lastShowTime, so it does not start a throttle
        // window.
        if (context == null || files == null) {
            return;
        }
        // A call is ignored when less than 800 ms have passed since the last accepted one. After
        // an accepted call at t=1000, a call at 1500 is dropped and one at 1800 goes through.
        if (System.currentTimeMillis() - lastShowTime < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        String filesPath = "";
        for (String path : files) {
            // ["a","b"] becomes "a;b". An empty first path leaves the string empty, so ["", "b"]
            // becomes just "b".
            filesPath += filesPath.length() == 0 ? path : PATH_SEPARATOR + path;
        }
        Intent intent = new Intent(context, CPSubmitPicPreviewActivity.class);
        intent.putExtra(IMAGES_PATH_EXTRA, filesPath);
        intent.putExtra(SHOW_IMAGE_INDEX_EXTRA, showIndex);
        context.startActivity(intent);
    }

    /**
     * @param files     页面展示的所有图片路径
     * @param showIndex 默认展示哪张
     */
    public static void show(@Nullable Context context, @Nullable String[] files, int showIndex) {
        // Same null guard, throttle and joining as the List overload.
        if (context == null || files == null) {
            return;
        }
        if (System.currentTimeMillis() - lastShowTime < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        String filesPath = "";
        for (String path : files) {
            filesPath += filesPath.length() == 0 ? path : PATH_SEPARATOR + path;
        }
        Intent intent = new Intent(context, CPSubmitPicPreviewActivity.class);
        intent.putExtra(IMAGES_PATH_EXTRA, filesPath);
        intent.putExtra(SHOW_IMAGE_INDEX_EXTRA, showIndex);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.submit_details_activity);
        initView();
        String filesPath = getIntent().getStringExtra(IMAGES_PATH_EXTRA);
        // With no paths, the preview view is left without data.
        if (filesPath == null || filesPath.length() == 0) {
            return;
        }
        // String.split drops trailing empty strings, so "a;b;" yields two entries.
        String[] files = filesPath.split(PATH_SEPARATOR);
        // The start index defaults to 0 when the extra is missing. Both callbacks are left empty.
        previewImageView.setData(Arrays.asList(files), getIntent().getIntExtra(SHOW_IMAGE_INDEX_EXTRA, 0),
                new SlideImageView.Callback() {
                    @Override
                    public void onItemClick(int position) {

                    }

                    @Override
                    public void onPageChanged(int position) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
