/*
 * Tip row that shows a reference item's description, a sample button and a pull-down icon.
 * setTextViewContent stores the item for getCellBundle and shows the sample button only when the
 * item has a URL. initData posts expandTouchArea so the small pull-down icon responds to touches
 * in a wider area around it. The getters hand the button and icon to the caller so it can attach
 * its own listeners.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;

import unnamed.R;
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;

public class TipsView extends GGCView
{
    public TextView switchText;

    public LinearLayout sampleBtn;

    public ImageView pulldownIcon;

    /**
     * Null until setTextViewContent is first called.
     */
    public InfoViewBundle.ReferenceCellBundel cellBundle;

    public TipsView(@NonNull Context context)
    {
        super(context);

    }

    public TipsView(@NonNull Context context, @NonNull AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TipsView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.aoi_package_work_tipsview;
    }

    @Override
    public void onAfterInit()
    {
        this.sampleBtn = this.findViewById(R.id.sample_btn);
        this.pulldownIcon = this.findViewById(R.id.tipShowDownList);
        this.switchText = this.findViewById(R.id.tipsSwitchView);
    }

    @Override
    public void initListeners()
    {

    }

    @Override
    public void initData()
    {
        View iconParent = (View)this.pulldownIcon.getParent();
        // Posted rather than run now, so it runs after pending layout work and getHitRect sees the
        // icon's laid-out bounds.
        iconParent.post(this::expandTouchArea);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs)
    {

    }

    private void expandTouchArea()
    {
        Rect bounds = new Rect();
        // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
        this.pulldownIcon.getHitRect(bounds);
        // Grows each side by 50 px, so an icon at (100, 20, 140, 60) gets the touch area (50, -30,
        // 190, 110).
        final int offset = 50;
        bounds.right += offset;
        bounds.left -= offset;
        bounds.top -= offset;
        bounds.bottom += offset;
        TouchDelegate delegate = new TouchDelegate(bounds, this.pulldownIcon);
        // A parent holds a single TouchDelegate, so this replaces any delegate already set on it.
        if (this.pulldownIcon.getParent() instanceof View)
        {
            ((View)this.pulldownIcon.getParent()).setTouchDelegate(delegate);
        }
    }

    @NonNull
    public View getSampleBtn()
    {
        return this.sampleBtn;
    }

    @Nullable
    public InfoViewBundle.ReferenceCellBundel getCellBundle()
    {
        return this.cellBundle;
    }

    @NonNull
    public ImageView getTipsPulldown()
    {
        return this.pulldownIcon;
    }

    public void setTextViewContent(@NonNull InfoViewBundle.ReferenceCellBundel item)
    {
        this.cellBundle = item;
        // A null description keeps the previous text.
        if (item.desc != null)
        {
            this.switchText.setText(item.desc);
        }
        // A null or empty URL hides the button with GONE, freeing its space; any other value shows
        // it.
        if (TextUtils.isEmpty(item.url))
        {
            this.sampleBtn.setVisibility(GONE);
        } else
        {
            this.sampleBtn.setVisibility(VISIBLE);
        }

    }
}
