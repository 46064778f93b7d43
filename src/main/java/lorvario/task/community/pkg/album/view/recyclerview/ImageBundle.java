/*
 * Data for one cell of the photo picker: image path, two corner captions, a selection mode, a
 * submitted flag and a unique key. Only the mode can change after construction. setMode notifies
 * the single attached observer right away, so the bound view can redraw.
 */
package lorvario.task.community.pkg.album.view.recyclerview;

import androidx.annotation.IntDef;

import java.io.Serializable;

/**
 * 照片选择器的数据类
 */
public class ImageBundle implements Serializable {

    /**
     * Marks int values expected to be one of the four mode constants below, for lint checks.
     */
    @IntDef({MODE_NORMAL, MODE_WAIT_SELECT, MODE_SELECTED, MODE_DISABLE})
    public @interface ImageBundleMode {
    }
    public static final int MODE_NORMAL = 0;
    public static final int MODE_WAIT_SELECT = 1;
    public static final int MODE_SELECTED = 2;
    public static final int MODE_DISABLE = 3;

    public interface Observer {
        void onChanged(ImageBundle bundle);
    }

    /**
     * 文件名称
     */
    private String mImagePath;
    /**
     * UI 右下角显示的文字
     */
    private String mRightBottomText;
    /**
     * UI 左下角显示的文字
     */
    private String mLeftBottomText;
    /**
     * 图片的编辑或选择状态
     */
    private @ImageBundleMode int mMode;
    /**
     * 图片是否已经提交过
     */
    private boolean mIsSubmitted;
    /**
     * 该图片的唯一码
     */
    private long uniqueKey;
    /**
     * Transient, so a deserialized bundle starts with no observer; only one observer is held at a
     * time.
     */
    private transient Observer mObserver;

    public ImageBundle(String imagePath, @ImageBundleMode int mode, long uniqueKey, String leftBottomText, String rightBottomText, boolean isSubmitted) {
        this.mImagePath = imagePath;
        this.mMode = mode;
        this.uniqueKey = uniqueKey;
        this.mLeftBottomText = leftBottomText;
        this.mRightBottomText = rightBottomText;
        this.mIsSubmitted = isSubmitted;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getLeftBottomText() {
        return mLeftBottomText;
    }

    public @ImageBundleMode int getMode() {
        return mMode;
    }

    public String getRightBottomText() {
        return mRightBottomText;
    }

    public boolean getSubmittedStatus() {
        return mIsSubmitted;
    }

    public long getUniqueKey() {
        return uniqueKey;
    }

    public void removeObserver(Observer observer) {
        // Clears only when the caller is the current observer, so a view detaching late cannot
        // remove an observer that another view has set since.
        if (mObserver == observer) mObserver = null;
    }

    public void setMode(int mode) {
        this.mMode = mode;
        // The observer runs synchronously before setMode returns.
        if (mObserver != null) mObserver.onChanged(this);
    }

    public void setObserver(Observer observer) {
        // Replaces any previous observer without telling it.
        this.mObserver = observer;
    }

}
