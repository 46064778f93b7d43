/*
 * Shows a grid of photo thumbnails, four per row, built from PhotoSlot image views placed by
 * RelativeLayout rules that point at each slot's id (baseId plus its index). Two parallel lists
 * drive it: paths holds chosen image paths in display order, and imageViews holds the slots in
 * child order, with at most one trailing slot past the paths that acts as the add button while
 * editing is allowed and maxCount is not reached. setImage, setImages, clearImage and clearImages
 * keep the lists, ids and layout rules in step. Clicks go to an IImageClickListener with the
 * slot's index and whether it already holds a photo.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.autonavi.gxdtaojin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片网格控件，每行4个，支持点击、添加和清除图片
 */
public class VTakeImageView extends RelativeLayout implements View.OnClickListener {

    // 每行4列
    private static final int columnCount = 4;
    // 基本的ImageView控件id
    private static final int baseId = 11110;
    /**
     * Static, so the 800 ms click debounce in onClick is shared by every instance of this view in
     * the process, not kept per grid.
     */
    private static long lastClickTime = 0;
    private static final int itemSizeDp = 65;// Item尺寸
    private static final int marginDp = 12;// Item间距
    private static final int defaultMaxCount = 3;// 默认最多添加3张照片
    /**
     * Chosen image paths, one per filled slot. Position i belongs to the slot with index i, so
     * comparing against paths.size() tells filled slots from the add slot.
     */
    private List<String> paths = new LinkedList<String>();

    /**
     * Slots in the same order as the child views, so a list index can be passed to removeViewAt.
     */
    private List<PhotoSlot> imageViews = new LinkedList<PhotoSlot>();

    /**
     * Caps the slot count: setImage and clearImage only append an add slot while the number of
     * slots is below it.
     */
    private int maxCount = defaultMaxCount;
    private DisplayImageOptions displayOptions;
    private int defaultDrawableId;
    /**
     * Background for the trailing add slot created after the last filled slot.
     */
    private int addAgainDrawableId = R.drawable.btn_next_pic_selector;

    private IImageClickListener imageClickListener;
    /**
     * When false, no add slot is appended, and setImage instead creates plain slots up to the
     * requested index.
     */
    private boolean canEdited = true;
    /**
     * Screen density used to turn dp values into pixels; set in init and reused by
     * setImageViewSizeMargin.
     */
    private float density;
    /**
     * Run by both constructors. Converts the dp sizes to pixels, places slot 0 with the
     * first-photo background, and builds the shared display options, which cache decoded images in
     * memory only and use RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888).
     */
    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        // The cast truncates: at density 2.75, 65 dp gives 178.75, stored as 178 px.
        itemSize = (int) (itemSizeDp * density);
        itemMargin = (int) (marginDp * density);

        // 布局第一个ImageView
        PhotoSlot iv = new PhotoSlot(getContext(), 0);
        iv.setOnClickListener(this);
        iv.setBackgroundResource(R.drawable.btn_first_photo_selector);
        LayoutParams params = new LayoutParams(itemSize, itemSize);
        layoutImageView(iv, params);
        imageViews.add(iv);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Places a slot from its index alone. An index with index % 4 == 0 starts a row below the slot
     * four ids back (index 0 gets no rule). Indexes 1 to 3 sit right of the previous id. Later
     * slots that are not row starts sit below the slot four ids back and align left with it.
     * Example: index 6 has id baseId+6 and goes below and aligned with baseId+2. This is why ids
     * must stay index-based.
     */
    private void layoutImageView(PhotoSlot iv, LayoutParams params) {
        if (iv.getIndex() % columnCount == 0) {
            // 每行的第一个
            params.leftMargin = 0;// 设置左边距
            if (iv.getIndex() > 0) {
                params.addRule(RelativeLayout.BELOW, iv.getId() - columnCount);// 在它的上一行之下
                params.topMargin = itemMargin;// 设置上边距
            }
        } else {
            // Index 4 is caught by the modulo branch above, so this branch only sees indexes from
            // 5 up that are not row starts.
            if (iv.getIndex() > columnCount) {
                // 第二行及以后，不是每行的第一个
                params.addRule(RelativeLayout.BELOW, iv.getId() - columnCount);// 在它的上一行之下
                params.addRule(RelativeLayout.ALIGN_LEFT, iv.getId() - columnCount); // 并且与它的上一行左对齐
                params.topMargin = itemMargin;// 设置上边距
                params.leftMargin = 0;// 设置左边距,防止父布局去设置
            } else {
                // 第一行，不是第一个
                params.addRule(RelativeLayout.RIGHT_OF, iv.getId() - 1); // 放在前一个的右边
                params.leftMargin = itemMargin;// 设置左边距
            }
        }
        // Adds at the end of the children, keeping child order equal to the imageViews order.
        addView(iv, params);
    }

    /**
     * 清空这些图片.<br>
     *
     * @return
     */
    public VTakeImageView clearImages() {
        // 保留第一个ImageView
        PhotoSlot iv = imageViews.get(0);
        paths.clear();
        imageViews.clear();
        // Every child goes, slot 0 included, so it can be re-added with clean layout rules.
        removeAllViews();
        LayoutParams params = new LayoutParams(itemSize, itemSize);

        layoutImageView(iv, params);
        imageViews.add(iv);
        iv.setImageBitmap(null);
        if (defaultDrawableId != 0)
            iv.setBackgroundResource(defaultDrawableId);

        return this;
    }

    /**
     * 根据ImageView 序号，清除对应的图片
     *
     * @param index
     * @return
     */
    public VTakeImageView clearImage(int index) {
        if (index < paths.size()) {
            // Two cases keep the slot and only drop its bitmap: the grid is full and its last slot
            // is cleared (so no add slot follows it), or only one slot exists. After paths.remove
            // below, that slot's index equals paths.size(), so it acts as the add slot again.
            if ((paths.size() == maxCount && index == maxCount - 1) || imageViews.size() == 1) {
                // 最后一张图，已经达到最大数量，只能清除图片
                imageViews.get(index).setImageBitmap(null);
            } else {
                // 把index后面的id减1
                for (int i = index + 1; i < imageViews.size(); i++) {
                    PhotoSlot view = imageViews.get(i);
                    view.decrementIndex();;
                    view.setId(view.getIndex() + baseId);
                }
                // 删除index的view
                imageViews.remove(index);
                removeViewAt(index);
                // 修改对应的图片位置
                LayoutParams params = (LayoutParams) imageViews.get(0).getLayoutParams();
                params.leftMargin = 0;
                imageViews.get(0).setLayoutParams(params);

                // Rebuilds every slot's params from scratch with the same rules as
                // layoutImageView, because the old RIGHT_OF and BELOW rules point at ids that have
                // moved. Width and height are copied from the old params, so a size set by
                // setImageViewSizeMargin survives.
                for (int i = 0; i < imageViews.size(); i++) {
                    PhotoSlot iv = imageViews.get(i);

                    LayoutParams oldParams = (LayoutParams) iv.getLayoutParams();
                    LayoutParams newParams = new LayoutParams(oldParams.width, oldParams.height);

                    if (iv.getIndex() % columnCount == 0) {
                        // 每行的第一个
                        newParams.leftMargin = 0;// 设置左边距
                        if (iv.getIndex() > 0) {
                            newParams.addRule(RelativeLayout.BELOW, iv.getId() - columnCount);// 在它的上一行之下
                            newParams.topMargin = itemMargin;// 设置上边距
                        }
                    } else {
                        if (iv.getIndex() > columnCount) {
                            // 第二行及以后，不是每行的第一个
                            newParams.addRule(RelativeLayout.BELOW, iv.getId() - columnCount);// 在它的上一行之下
                            newParams.addRule(RelativeLayout.ALIGN_LEFT, iv.getId() - columnCount); // 并且与它的上一行左对齐
                            newParams.topMargin = itemMargin;// 设置上边距
                            newParams.leftMargin = 0;// 设置左边距,防止父布局去设置
                        } else {
                            // 第一行，不是第一个
                            newParams.addRule(RelativeLayout.RIGHT_OF, iv.getId() - 1); // 放在前一个的右边
                            newParams.leftMargin = itemMargin;// 设置左边距
                        }
                    }

                    iv.setLayoutParams(newParams);
                }
            }
            // 修改path
            paths.remove(index);
            // With nothing left, slot 0 gets the default background back if one was set.
            if (imageViews.size() == 1 && paths.size() == 0) {
                if (defaultDrawableId != 0) {
                    PhotoSlot iv = imageViews.get(0);
                    iv.setBackgroundResource(defaultDrawableId);
                }
            } else if (imageViews.size() < maxCount
                    && canEdited
                    && paths.size() == imageViews.size()) {
                // 最后一张添加新图片按钮图
                PhotoSlot itemView = new PhotoSlot(getContext(), paths.size());
                itemView.setOnClickListener(this);
                itemView.setBackgroundResource(addAgainDrawableId);
                LayoutParams itemParams = new LayoutParams(itemSize, itemSize);
                layoutImageView(itemView, itemParams);
                imageViews.add(itemView);
            }
        }
        return this;
    }

    public boolean isCanEdited() {
        return canEdited;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 800 ms of the last accepted click, on any instance, are dropped.
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        if (null != imageClickListener) {
            PhotoSlot iv = (PhotoSlot) v;
            // A slot counts as holding a photo when its index is below the number of paths, so the
            // add slot reports false.
            boolean isSelectedImage = paths.size() > iv.getIndex();
            imageClickListener.onImageClick(iv.getIndex(), isSelectedImage, this);
        }
    }

    /**
     * 设置再次添加按钮的图片id.<br>
     *
     * @param againDrawableId
     * @return
     */
    public VTakeImageView setAddAgainDrawableId(int againDrawableId) {
        this.addAgainDrawableId = againDrawableId;
        return this;
    }

    public VTakeImageView setCanEdited(boolean canEdited) {
        this.canEdited = canEdited;
        return this;
    }

    /**
     * Applies to slot 0 at once. clearImages and clearImage reuse it when the grid becomes empty,
     * where zero means unset.
     */
    public VTakeImageView setDefaultDrawableId(int drawableId) {
        defaultDrawableId = drawableId;
        PhotoSlot iv = imageViews.get(0);
        iv.setBackgroundResource(defaultDrawableId);
        return this;
    }

    /**
     * 设置某一ImageView显示图片.<br>
     * 从左到右，从上到下排序，index从0 开始<br>
     *
     * @param index
     * @param imagePath 图片路径
     * @return
     */
    public VTakeImageView setImage(int index, String imagePath) {
        // 和当前图片一样，直接返回
        if (index >= 0 && index < paths.size()
                && paths.get(index).equals(imagePath)
                && new File(imagePath).exists()) {
            return this;
        }
        // In read-only mode no add slot exists, so slots are created up to index. The loop runs
        // index-size+1 times: with one slot and index 2 it adds slots 1 and 2, and when enough
        // slots exist it adds none.
        if (!canEdited && index < maxCount && index > 0) {
            int size = imageViews.size();
            // 如果不可更改照片，并且数量和要设置的显示的不相等，显示照片
            for (int i = 0; i <= index - size; i++) {
                PhotoSlot itemView = new PhotoSlot(getContext(), imageViews.size());
                itemView.setOnClickListener(this);
                itemView.setBackgroundResource(addAgainDrawableId);
                LayoutParams itemParams = new LayoutParams(itemSize, itemSize);
                layoutImageView(itemView, itemParams);
                imageViews.add(itemView);
            }
        }
        // Indexes beyond the existing slots are ignored.
        if (index < imageViews.size()) {
            File image=new File(imagePath);
            if (image.exists()) {
                // Loads asynchronously from a file URI through the shared ImageLoader singleton. A
                // missing file shows the image_missed placeholder instead, but the path is still
                // stored.
                ImageLoader.getInstance().displayImage(Uri.fromFile(image).toString(), imageViews.get(index), displayOptions);
            } else {
                imageViews.get(index).setImageResource(R.drawable.image_missed);
            }
            if (index < paths.size()) {
                paths.set(index, imagePath);
            } else {
                paths.add(imagePath);
            }
            // 最后一张添加新图片按钮图
            if (imageViews.size() < maxCount
                    && canEdited
                    && paths.size() == imageViews.size()) {
                PhotoSlot itemView = new PhotoSlot(getContext(), paths.size());
                itemView.setOnClickListener(this);
                itemView.setBackgroundResource(addAgainDrawableId);
                LayoutParams itemParams = new LayoutParams(itemSize, itemSize);
                layoutImageView(itemView, itemParams);
                imageViews.add(itemView);
            }
        }
        return this;
    }

    /**
     * 单位为dp
     *
     * @param imageSize
     * @param margin
     */
    public void setImageViewSizeMargin(int imageSize, int margin) {
        int pxImageSize = (int) (imageSize * density);
        int pxMargin = (int) (margin * density);
        if (pxImageSize != itemSize || itemMargin != pxMargin) {
            itemSize = (int) (imageSize * density);
            itemMargin = (int) (margin * density);
            for (PhotoSlot view : imageViews) {
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                // Only nonzero margins are replaced, so row starts and first-row tops keep zero.
                // Slots created later use the updated itemSize and itemMargin.
                if (params.leftMargin != 0) {
                    params.leftMargin = pxMargin;
                }
                if (params.topMargin != 0) {
                    params.topMargin = pxMargin;
                }
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Replaces the grid with imagePaths, keeping at most maxCount of them. It returns early when
     * the list is non-empty, matches paths element by element, and every file exists.
     */
    public VTakeImageView setImages(List<String> imagePaths) {
        // 都相同，直接返回
        if (imagePaths.size() == paths.size()
                && imagePaths.size() > 0) {
            boolean isAllTake = true;
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!imagePaths.get(i).equals(paths.get(i))
                        || !new File(imagePaths.get(i)).exists()) {
                    isAllTake = false;
                    break;
                }
            }
            if (isAllTake) {
                return this;
            }
        }
        // A different count first clears to slot 0 so setImage can refill in order; with the same
        // count, each slot is overwritten in place.
        if (imagePaths.size() != paths.size()) {
            clearImages();
        }
        for (int i = 0; i < maxCount && i < imagePaths.size(); i++) {
            setImage(i, imagePaths.get(i));
        }
        return this;
    }

    public VTakeImageView setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public VTakeImageView setOnImageClickListener(IImageClickListener listener) {
        imageClickListener = listener;
        return this;
    }

    public VTakeImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Item尺寸,单位：px
     */
    private int itemSize;
    /**
     * Item间距,单位：px
     */
    private int itemMargin;

    public interface IImageClickListener {
        /**
         * @param index           从左到右，从上到下排序
         * @param isSelectedImage 已经添加的图片 为 true, 没有添加的 为false
         * @param takeImageView   被点击的View
         */
        void onImageClick(int index, boolean isSelectedImage, VTakeImageView takeImageView);
    }

    public VTakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Image slot that knows its grid position. Its view id is set to baseId plus the index only at
     * creation, so after decrementIndex the caller must reset the id, as clearImage does.
     */
    public static class PhotoSlot extends AppCompatImageView {
        private int index;

        public PhotoSlot(Context context, int index) {
            super(context);

            setScaleType(ScaleType.CENTER_CROP);

            this.index = index;
            this.setId(index + baseId);
        }

        public int getIndex() {
            return index;
        }

        /**
         * Returns the value from before the decrement.
         */
        public int decrementIndex() {
            return index--;
        }

        @Override
        public void onDraw(Canvas canvas) {
            try {
                super.onDraw(canvas);
            } catch(Exception e) {
                e.printStackTrace();
                setImageBitmap(null);
            }
        }
    }
}
