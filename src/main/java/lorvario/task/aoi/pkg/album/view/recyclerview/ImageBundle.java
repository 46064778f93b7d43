/*
 * Serializable description of one album photo: its path, a unique key, two optional caption texts,
 * a submitted flag and a selection mode. Only the mode can change after construction. setMode
 * notifies the one registered observer so that the item view showing this bundle can redraw.
 */
package lorvario.task.aoi.pkg.album.view.recyclerview;

import androidx.annotation.IntDef;

import java.io.Serializable;

public class ImageBundle implements Serializable {

    private String mImagePath;

    @ImageBundleMode
    private int mMode;

    private long uniqueKey;

    private String mLeftBottomText;

    private String mRightBottomText;

    private boolean mIsSubmitted;

    /**
     * Transient, so a deserialized copy comes back with no observer and must have one registered
     * again.
     */
    private transient ImageBundleObserver mObserver;

    public ImageBundle(String mImagePath, @ImageBundleMode int mMode, long mKey, String mLeftBottomText, String mRightBottomText, boolean mIsSubmitted) {
        super();
        this.mImagePath = mImagePath;
        this.mMode = mMode;
        this.uniqueKey = mKey;
        this.mLeftBottomText = mLeftBottomText;
        this.mRightBottomText = mRightBottomText;
        this.mIsSubmitted = mIsSubmitted;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getLeftBottomText() {
        return mLeftBottomText;
    }

    public int getMode() {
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

    /**
     * The observer is called after the field changes, so it reads the new mode. Setting the same
     * value still notifies it.
     */
    public void setMode(int mode) {
        mMode = mode;
        if (mObserver != null) {
            mObserver.onChanged(ImageBundle.this);
        }
    }

    /**
     * Only one observer is kept, and setting another replaces the previous one.
     */
    public void setObserver(ImageBundleObserver observer) {
        mObserver = observer;
    }

    public void removeObserver(ImageBundleObserver observer) {
        // The observer is compared by identity, so a view unbinding from a bundle that another
        // view has since claimed leaves that other view's observer in place.
        if (mObserver == observer) {
            mObserver = null;
        }
    }

    public static final int MODE_NORMAL = 0;
    public static final int MODE_WAIT_SELECT = 1;
    public static final int MODE_SELECTED = 2;
    public static final int MODE_DISABLE = 3;

    @IntDef({MODE_NORMAL, MODE_WAIT_SELECT, MODE_SELECTED, MODE_DISABLE})
    public @interface ImageBundleMode {
    }

    public interface ImageBundleObserver {
        void onChanged(ImageBundle bundle);
    }
}
