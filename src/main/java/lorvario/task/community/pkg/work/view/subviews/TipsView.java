/*
 * Tip bar view built on GGCView that names its layout, looks up a sample button, a pull-down arrow
 * and a text view, and shows the desc of a given item. The arrow gets a larger touch area once its
 * parent has been laid out. The button and arrow are handed out through getters, and the last item
 * passed in is kept for getCellBundle.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.floor.android.ui.widget.GGCView;

import lorvario.task.community.R;
import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;

public class TipsView extends GGCView {
    private LinearLayout sampleBtn;
    private ImageView tipsPulldown;
    private TextView tipsText;
    private InfoViewBundle.ReferenceCellBundel cellBundle;

    /**
     * Grows the arrow's hit rect by 50 px on every side and has the parent forward touches in that
     * area to the arrow, e.g. a hit rect of (10, 10, 40, 40) becomes (-40, -40, 90, 90).
     */
    private void expandTouchArea() {
        Rect bound = new Rect();
        tipsPulldown.getHitRect(bound);
        bound.right += 50;
        bound.left -= 50;
        bound.top -= 50;
        bound.bottom += 50;
        TouchDelegate touchDelegate = new TouchDelegate(bound, tipsPulldown);
        // A parent that is not a View cannot hold a TouchDelegate, so the touch area stays as it
        // is.
        if (tipsPulldown.getParent() instanceof View) {
            ((View) tipsPulldown.getParent()).setTouchDelegate(touchDelegate);
        }
    }

    @Nullable
    public InfoViewBundle.ReferenceCellBundel getCellBundle() {
        return cellBundle;
    }

    @NonNull
    public View getSampleBtn() {
        return sampleBtn;
    }

    @NonNull
    public ImageView getTipsPulldown() {
        return tipsPulldown;
    }

    @Override
    public int layoutID() {
        return R.layout.community_package_work_tipsview;
    }

    @Override
    public void onFindSubViews() {
        sampleBtn = findViewById(R.id.sample_btn);
        tipsPulldown = findViewById(R.id.tipShowDownList);
        tipsText = findViewById(R.id.tipsSwitchView);


    }

    /**
     * The expansion is posted to the parent so the hit rect is read after layout, when it holds
     * the arrow's real bounds.
     */
    @Override
    public void onInitSubViews() {
        ((View) tipsPulldown.getParent()).post(this::expandTouchArea);
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    /**
     * The bundle is stored even when its desc is null; in that case the old text stays while
     * getCellBundle returns the new item.
     */
    public void setTextViewContent(@NonNull InfoViewBundle.ReferenceCellBundel bundle) {
        cellBundle = bundle;
        String desc = bundle.desc;
        if (desc != null) {
            tipsText.setText(desc);
        }
    }

    @Override
    public void onInitSelf() {

    }

    public TipsView(@NonNull Context context) {
        super(context);
    }

    public TipsView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
