/*
 * Toggle button with two looks chosen by the feedback flag: one icon and label when feedback has
 * been given, another when it has not. toggleFeedback and setFeedback change the flag and always
 * call updateView, which needs the icon and title found in onAfterInit.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.R;

public class NotFindView extends GGCView
{
    public ImageView markIcon;

    public TextView titleText;

    public boolean feedback;

    public NotFindView(Context context)
    {
        super(context);
    }

    public NotFindView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NotFindView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.aoi_package_work_notfind_btn;
    }

    @Override
    public void onAfterInit()
    {
        markIcon = this.findViewById(R.id.mark);
        titleText = this.findViewById(R.id.title);
    }

    @Override
    public void initListeners()
    {
        // This hook resets the flag to false without redrawing; updateView must be called to show
        // that state.
        feedback = false;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs)
    {

    }

    /**
     * Reads only the flag and rewrites both the icon and the label, so calling it again with the
     * same flag gives the same result.
     */
    public final void updateView()
    {
        if ( feedback )
        {
            markIcon.setImageResource(R.drawable.ic_community_work_marked_cannot_found);
            titleText.setText("\u5df2\u53cd\u9988");
        }
        else
        {
            markIcon.setImageResource(R.drawable.ic_community_work_cannot_found);
            titleText.setText("\u627e\u4e0d\u5230");
        }
    }

    public void toggleFeedback()
    {
        feedback = !feedback;
        updateView();
    }

    public void setFeedback(boolean feedback)
    {
        // Redraws even when the value is unchanged.
        this.feedback = feedback;
        updateView();
    }
}
