/*
 * Shows a full-screen, swipeable preview of photos given as path strings, starting at a chosen
 * index. show ignores calls within 800 ms of the last one and passes the list and index as intent
 * extras. onCreate clears the image loader's memory cache, reads the extras and hands them to
 * SlideImageView. Tapping an image closes the screen, and page swipes update currentIndex.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.SlideImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class CPIndoorSwitchPreview extends CPBaseActivity {

    public static void show(Context context, List<String> PhotoPaths, int nowNum) {

        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        Intent intent = new Intent(context, CPIndoorSwitchPreview.class);
        // The cast needs a Serializable list such as ArrayList; any other list type throws
        // ClassCastException.
        intent.putExtra(INTENT_PIC_PREVIEW_PATH, (Serializable) PhotoPaths);
        intent.putExtra(INTENT_PIC_CURRENT_INDEX, nowNum);
        // NEW_TASK lets callers start this from a non-Activity context such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static long lastClickTime;


    private SlideImageView imageView;
    private Context context;
    private int currentIndex;

    private List<String> previewPaths;

    public static final String INTENT_PIC_PREVIEW_PATH = "previewPath";
    public static final String INTENT_PIC_CURRENT_INDEX = "currentIndex";

    private void initView() {

        imageView = (SlideImageView) findViewById(R.id.indoor_preview_big_image);
        imageView.setEmptyImageId(R.drawable.image_missed);

        // Only warns; setData below runs either way.
        if (previewPaths == null || previewPaths.size() <= 0) {
            showToast("数据丢失");
        }
        imageView.setData(previewPaths, currentIndex, new SlideImageView.Callback() {
            @Override
            public void onItemClick(int position) {
                finish();
            }

            public void onPageChanged(int nowPage) {
                currentIndex = nowPage;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImageLoader.getInstance().clearMemoryCache();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indoor_pic_slide);
        this.context = this;

        // Defaults to the first photo if no index was passed.
        currentIndex = getIntent().getIntExtra(INTENT_PIC_CURRENT_INDEX, 0);
        previewPaths = (List<String>) getIntent().getSerializableExtra(INTENT_PIC_PREVIEW_PATH);

        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
