/*
 * Displays a grid of image items, some with an attached video, parsed from the "image_urls"
 * property. initListeners creates the grid layout manager, the adapter with its item binder, and
 * the spacing decoration; parseImageUrls then fills the adapter and sets the column count. The
 * binder sizes each cell by the current column count and, for a given item, opens either a photo
 * preview of all photo items or a video gallery for that one item through ARouter.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.lib_taskconfig.databinding.ViewImageGroupItemBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ImageGroupAdapter;
import unnamed.ImageGroupItem;
import unnamed.ImageGroupItemBinder;
import unnamed.ResIds.LayoutIds;
import unnamed.ResIds.ViewIds;

public class ImageGroup extends GGCView implements ConfigWidget {

    public ImageGroup(Context context) {
        super(context);
    }

    public GridLayoutManager layoutManager;
    public ImageGroupAdapter adapter;

    @Override
    public int getLayoutId() {
        return LayoutIds.view_image_group;
    }

    @Override
    public void initListeners() {
        // Starts with three columns; parseImageUrls later lowers it to the item count when there
        // are fewer.
        layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new ImageGroupAdapter();
        adapter.itemSpacing = dpToPx(8);
        adapter.binder = new ImageGroupItemBinder() {
            // Pixel sizes are computed once when the binder is created: 50dp for a single column,
            // 36dp otherwise.
            public final int largeSize = DisplayUtils.dipToPx(50);
            public final int smallSize = DisplayUtils.dipToPx(36);

            @Override
            public void bindItem(ImageGroupItem data, int pos) {
                // Items with a non-empty videoUrl go to the video gallery; all others open the
                // photo preview.
                if (TextUtils.isEmpty(data.videoUrl)) {
                    openPhotoPreview(data, pos);
                } else {
                    openVideoGallery(data, pos);
                }
            }

            @Override
            public void bindView(ViewImageGroupItemBinding binding) {
                // Cell aspect ratio follows the span: 669:300 for one column, 327:184 for two,
                // square for three; no ratio is set for other counts.
                int span = layoutManager.getSpanCount();
                if (span == 1) {
                    binding.getRoot().setRatio(669, 300);
                } else if (span == 2) {
                    binding.getRoot().setRatio(327, 184);
                } else if (span == 3) {
                    binding.getRoot().setRatio(1, 1);
                }
                // The cover view is square in both cases, larger only when one item fills the row.
                ViewGroup.LayoutParams params = binding.imageCover.getLayoutParams();
                if (span == 1) {
                    params.height = params.width = largeSize;
                } else {
                    params.height = params.width = smallSize;
                }
                binding.imageCover.setLayoutParams(params);
            }
        };
        RecyclerView rvImageGroupImages = findViewById(ViewIds.rv_image_group_images);
        rvImageGroupImages.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int spacing = DisplayUtils.dipToPx(8);

            @Override
            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the first row, gets the full spacing above it.
                out.top = spacing;

                // 列间距均分到各列，最外侧不留间距
                final int spanIndex = parent.getChildAdapterPosition(view) % layoutManager.getSpanCount();
                // Gives each column the same total inset while the outer edges get none; with
                // spacing 24px and 3 columns, columns 0, 1, 2 get left 0, 8, 16 and right 16, 8,
                // 0, i.e. 16px each.
                out.left = spacing * spanIndex / layoutManager.getSpanCount();
                out.right = spacing - spacing * (spanIndex + 1) / layoutManager.getSpanCount();
            }
        });
        rvImageGroupImages.setLayoutManager(layoutManager);
        rvImageGroupImages.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    /**
     * Needs initListeners to have run, since it uses layoutManager and adapter created there.
     * Entries are "|" separated, each "imageUrl[,videoUrl]", e.g. "a.jpg|b.jpg,b.mp4" gives a
     * photo and a video item.
     */
    public final void parseImageUrls(String imageUrls) {
        if (TextUtils.isEmpty(imageUrls)) {
            return;
        }
        String[] imageUrlArray = imageUrls.split("\\|");
        // Input made only of separators, such as "|", splits to an empty array because trailing
        // empty strings are dropped.
        if (imageUrlArray.length == 0) {
            return;
        }

        List<ImageGroupItem> displayList = new ArrayList<>();
        for (String imageUrl : imageUrlArray) {
            String[] urls = imageUrl.split(",");
            ImageGroupItem configModel = new ImageGroupItem();
            configModel.imageUrl = urls[0].trim(); // 图片地址
            configModel.videoUrl = urls.length > 1 ? urls[1].trim() : ""; // 视频地址
            displayList.add(configModel);
        }

        // Two items give two columns, while five items keep three columns.
        layoutManager.setSpanCount(Math.min(displayList.size(), 3));
        adapter.setData(displayList);

    }

    /**
     * Passes only the items without a video; the current index is reset to the tapped item's
     * position within that filtered list, e.g. for [photo A, video B, photo C] tapping C at
     * position 2 gives index 1.
     */
    public final void openPhotoPreview(ImageGroupItem data, int index) {
        ImageGroupGTPVIDataModel dataModel = new ImageGroupGTPVIDataModel();
        dataModel.setCurrentIndex(index);
        dataModel.setTitle("示例应用");
        adapter.getData().forEach(model -> {
            if (TextUtils.isEmpty(model.videoUrl)) {
                if (model == data) {
                    dataModel.setCurrentIndex(dataModel.arrayList.size());
                }
                GTPhotoInfoModel localPhoto = new GTPhotoInfoModel();
                localPhoto.setPhotoPath(model.imageUrl);
                dataModel.arrayList.add(localPhoto);
            }
        });
        GTPhotoViewIntentModel intentModel = new GTPhotoViewIntentModel();
        // The viewer is opened with rotate and delete disabled.
        intentModel.setOptionModel(new GTPVIOptionModel().setHasRotate(false).setHasDelete(false))
                .setDataModel(dataModel);
        ARouter.getInstance().build("/app/GTPhotoViewerActivity")
                .withSerializable("photo_viewer_intent_key_model", intentModel)
                .navigation();
    }

    /**
     * Sends only the tapped item's video and cover, each as a one-element list.
     */
    public final void openVideoGallery(ImageGroupItem data, int index) {

        ArrayList<String> videoArr = new ArrayList<>();
        ArrayList<String> coverArr = new ArrayList<>();
        videoArr.add(data.videoUrl);
        coverArr.add(data.imageUrl);

        ARouter.getInstance().build("/app/VideoGalleryActivity")
                .withStringArrayList("video_url", videoArr)
                .withStringArrayList("cover_url", coverArr)
                .navigation();
    }

    @Override
    public void setProperty(@NonNull String propertyName, @NonNull String propertyValue) {
        // Only "image_urls" is handled; other names are ignored.
        switch (propertyName) {
            case "image_urls":
                parseImageUrls(propertyValue);
                break;
            default:
                break;
        }
    }

    public ImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
