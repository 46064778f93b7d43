/*
 * Shows the indoor photos one per page and lets the user place, select, drag, rename and remove
 * name tags on each photo. The adapter builds a TagPage per position, which decodes a scaled-down
 * photo and rebuilds its tags from the info's tag list; the pages map ties each live position to
 * its page, so the public methods act on the current one. Tag positions are fractions of the page
 * size and become pixels in onLayout. saveCurrData writes the named tags back to the info and,
 * after a rotation, overwrites the photo file; the Callback hears of missing photos, taps,
 * selections, moves and page changes.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.base.imagetag.TagView;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 室内照片编辑的翻页控件：每页一张照片，照片上的商铺名称标签可以添加、选中、拖动、改名和删除。
 * 标签位置以照片页宽高的比例保存在 IndoorTaskDataInfo.mTagArray 中。
 */
public class IndoorImageTagPager extends ViewPager {

    /**
     * Supplied through setData, and it must be set before the adapter builds pages, because each
     * TagPage calls onBitmapMissed and hideTags while it is constructed.
     */
    public interface Callback {
        void onBitmapMissed(int index);

        /**
         * True makes the page show its photo without building any tags from the saved list.
         */
        boolean hideTags(int index);

        void onItemClick(int index, MotionEvent event);

        void onPageChanged(int currentPage);

        /**
         * tag is null when the selection is cleared, as after removing the selected tag or
         * cancelTagSelected.
         */
        void onTagSelected(int index, TagView tag);

        void onTagMoved();
    }

    /**
     * The caller's list is kept by reference, so deleteImageFile removes from that same list.
     */
    private List<IndoorTaskDataInfo> dataList = new ArrayList<>();
    private Callback callback;
    /**
     * Filled in instantiateItem and emptied on destroy or data change, so a lookup can return null
     * for a page not built yet.
     */
    private final SparseArray<TagPage> pages = new SparseArray<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so after a
            // delete each position reads its photo from the shifted list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TagPage page = new TagPage(getContext(), position);
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // A rebuilt page may already be registered at this position; only the entry still
            // holding this view is removed.
            if (pages.get(position) == object) {
                pages.remove(position);
            }
        }
    };

    public IndoorImageTagPager(Context context) {
        super(context);
    }

    public IndoorImageTagPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<IndoorTaskDataInfo> list, int index, Callback callback) {
        this.dataList = list;
        this.callback = callback;
        setAdapter(adapter);
        setCurrentItem(index, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndoorImageTagPager.this.callback.onPageChanged(position);
            }
        });
    }

    public int getSize() {
        return dataList.size();
    }

    public void notifyDataSetChanged() {
        // Cleared before notifying so no lookup returns a page the adapter is about to drop.
        pages.clear();
        adapter.notifyDataSetChanged();
    }

    private TagPage currentPage() {
        return pages.get(getCurrentItem());
    }

    public int getTagCount() {
        TagPage page = currentPage();
        return page == null ? 0 : page.tags.size();
    }

    public TagView getCurrTag() {
        TagPage page = currentPage();
        return page == null ? null : page.selected;
    }

    /**
     * 照片标为不可编辑(mNotEdit)时，选中的标签既不能改名也不能删除。
     */
    public boolean canEditOrDeleteTag() {
        int index = getCurrentItem();
        // The bounds check keeps dataList.get from throwing when the current item lies past the
        // end of the list.
        return getCurrTag() != null && index < dataList.size() && dataList.get(index).mNotEdit == 0;
    }

    /** 在点按处添加一个空名称的标签，并选中它等待命名。 */
    public void addTag(MotionEvent event) {
        TagPage page = currentPage();
        // A page not laid out yet has zero size; returning avoids dividing by zero. Example: a tap
        // at (300, 400) on a 1000 by 800 page places the tag at (0.3, 0.5).
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return;
        }
        TagView tag = page.addTag(event.getX() / page.getWidth(), event.getY() / page.getHeight(), "");
        page.select(tag);
    }

    public void removeSelectedTag() {
        TagPage page = currentPage();
        if (page != null && page.selected != null) {
            page.removeTag(page.selected);
        }
    }

    public void removeEmptyTag() {
        TagPage page = currentPage();
        if (page == null) {
            return;
        }
        // Iterates a copy because removeTag changes page.tags; tags never given a committed name,
        // like the blank one addTag makes, are dropped.
        for (TagView tag : new ArrayList<>(page.tags)) {
            if (TextUtils.isEmpty(tag.committedText)) {
                page.removeTag(tag);
            }
        }
        // Makes every remaining tag visible again, undoing hideOtherTags.
        page.showTags();
    }

    /**
     * text 为 null 且 cancel 时，选中的标签回到上次提交的名称；否则以 text 为新名称提交。
     */
    public void setCurrTagText(String text, boolean cancel) {
        TagPage page = currentPage();
        if (page == null || page.selected == null) {
            return;
        }
        TagView tag = page.selected;
        // Cancelling only restores the shown text; committedText stays as it was, so a new blank
        // tag keeps an empty name and removeEmptyTag can drop it.
        if (cancel || text == null) {
            tag.setText(tag.committedText);
        } else {
            tag.setText(text);
            // Both calls are needed: saving and the empty check read committedText, not the shown
            // text.
            tag.commitText(text);
        }
        page.showTags();
    }

    /** 取消 index 页上的选中标签；原本有选中的标签时返回 true。 */
    public boolean cancelTagSelected(int index) {
        TagPage page = pages.get(index);
        if (page == null || page.selected == null) {
            return false;
        }
        // select(null) also sends onTagSelected with a null tag.
        page.select(null);
        return true;
    }

    public void hideOtherTags() {
        TagPage page = currentPage();
        if (page == null) {
            return;
        }
        for (TagView tag : page.tags) {
            if (tag != page.selected) {
                // Only the selected tag stays visible; showTags, reached through removeEmptyTag or
                // setCurrTagText, brings the others back.
                tag.setVisibility(View.GONE);
            }
        }
    }

    public void rotateCurrImage() {
        TagPage page = currentPage();
        if (page != null) {
            page.rotate();
        }
    }

    /** 把 index 页的标签(以及旋转过的照片)写回 info。 */
    public void saveCurrData(int index, IndoorTaskDataInfo info) {
        TagPage page = pages.get(index);
        if (page == null || info == null) {
            return;
        }
        // The list is rebuilt from the page, so tags removed on the page vanish from info too;
        // nameless tags are skipped and mTagCount follows the kept count.
        info.mTagArray.clear();
        for (TagView tag : page.tags) {
            if (TextUtils.isEmpty(tag.committedText)) {
                continue;
            }
            // The view tag holds the uuid: the saved one for tags read from info, a fresh random
            // one for tags added on the page.
            info.mTagArray.add(new IndoorTaskDataInfo.PicTagInfo(tag.x, tag.y, tag.committedText,
                    (String) tag.getTag()));
        }
        info.mTagCount = info.mTagArray.size();
        // The rotated bitmap overwrites the photo as JPEG at quality 90; rotated is reset only
        // after a successful write, so a failed write is tried again on the next save.
        if (page.rotated && page.bitmap != null && !TextUtils.isEmpty(info.mPicturePath)) {
            try (FileOutputStream out = new FileOutputStream(info.mPicturePath)) {
                page.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                page.rotated = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 删掉 index 页：它从列表和翻页中去掉，之后的照片前移。 */
    public void deleteImageFile(int index) {
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        dataList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 一页：照片和它上面的标签。
     */
    private class TagPage extends FrameLayout {
        final int position;
        final ImageView imageView;
        final List<TagView> tags = new ArrayList<>();
        TagView selected;
        Bitmap bitmap;
        boolean rotated;
        private float downX, downY;
        private boolean dragging;

        TagPage(Context context, int position) {
            super(context);
            this.position = position;
            imageView = new ImageView(context);
            // FIT_XY stretches the photo over the whole page, so a fraction of the page is the
            // same fraction of the photo.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            IndoorTaskDataInfo info = dataList.get(position);
            bitmap = decode(info.mPicturePath);
            if (bitmap == null) {
                // Without a photo the page stays blank and builds no tags.
                callback.onBitmapMissed(position);
                return;
            }
            imageView.setImageBitmap(bitmap);
            if (callback.hideTags(position)) {
                return;
            }
            for (IndoorTaskDataInfo.PicTagInfo tagInfo : info.mTagArray) {
                TagView tag = addTag(tagInfo.getmLocX(), tagInfo.getmLocY(), tagInfo.getmName());
                // Replaces the random uuid that addTag assigned with the saved one, so the tag
                // keeps its identity when saved again.
                tag.setTag(tagInfo.getmUuid());
            }
        }

        private Bitmap decode(String path) {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; the sample then doubles until both sides fit
            // 1600 pixels. Example: 4000 by 3000 gives 2000 at sample 2, then 1000 by 750 at
            // sample 4, so sample is 4.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / sample > 1600 || options.outHeight / sample > 1600) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }

        TagView addTag(float x, float y, String text) {
            final TagView tag = new TagView(getContext(), x, y, text);
            tag.setTag(UUID.randomUUID().toString());
            tag.setBackgroundColor(0xAA000000);
            tag.setTextColor(0xFFFFFFFF);
            tag.setPadding(12, 6, 12, 6);
            tag.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onTagTouch(tag, event);
                }
            });
            tags.add(tag);
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return tag;
        }

        void removeTag(TagView tag) {
            // Clearing goes through select so the callback also learns the selection is gone.
            tags.remove(tag);
            removeView(tag);
            if (selected == tag) {
                select(null);
            }
        }

        void select(TagView tag) {
            if (selected != null) {
                selected.setSelected(false);
            }
            selected = tag;
            if (tag != null) {
                tag.select();
            }
            // Called on every change, including a change to null.
            callback.onTagSelected(position, tag);
        }

        void showTags() {
            for (TagView tag : tags) {
                tag.setVisibility(View.VISIBLE);
            }
        }

        void rotate() {
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // The 90 degree matrix yields a new bitmap with width and height swapped; it is only
            // shown until saveCurrData writes it to the file.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
            rotated = true;
        }

        private boolean onTagTouch(TagView tag, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the tag itself moves while dragging,
                    // which would shift coordinates relative to the tag.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Until a move reaches 10 pixels on either axis the gesture still counts as a
                    // tap, so ACTION_UP selects the tag.
                    if (!dragging && Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                        return true;
                    }
                    dragging = true;
                    if (getWidth() > 0 && getHeight() > 0) {
                        // The pixel delta becomes a fraction of the page and is clamped to 0..1.
                        // Example: dx 50 on a 1000 pixel wide page moves x by 0.05.
                        tag.x = Math.max(0, Math.min(1, tag.x + dx / getWidth()));
                        tag.y = Math.max(0, Math.min(1, tag.y + dy / getHeight()));
                    }
                    // The reference point resets on each move, so every step adds only the new
                    // delta.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // onLayout places tags from their fractions, so the relayout shows the new
                    // position.
                    requestLayout();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        // A dragged tag is not selected; the callback only learns that something
                        // moved.
                        callback.onTagMoved();
                    } else {
                        select(tag);
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches outside any tag land here; returning true for every action, ACTION_DOWN
            // included, is what lets ACTION_UP arrive.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                callback.onItemClick(position, event);
            }
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int width = right - left;
            int height = bottom - top;
            for (TagView tag : tags) {
                // The fraction sets the tag's top-left corner: 0.25 across 800 pixels puts its
                // left edge at 200.
                int x = (int) (tag.x * width);
                int y = (int) (tag.y * height);
                tag.layout(x, y, x + tag.getMeasuredWidth(), y + tag.getMeasuredHeight());
            }
        }
    }
}
