/*
 * Toggle button for marking a place as not found. The feedback flag chooses between the plain and
 * the marked icon, and between the labels "找不到" and "已反馈". onClickBtn flips the flag and
 * setFeedback sets it, and both then redraw through updateView.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.widget.GGCView;

import lorvario.task.community.R;

public class NotFindView extends GGCView {
    private TextView titleText;
    private ImageView markImage;
    private boolean feedback;

    public NotFindView(Context context) {
        super(context);
    }

    public NotFindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotFindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.community_package_work_notfind_btn;
    }

    @Override
    public void onInitSelf() {
        // Only resets the flag; the icon and text keep the layout's defaults until onClickBtn or
        // setFeedback calls updateView.
        this.feedback = false;
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindSubViews() {
        // updateView writes to both of these views, so this must run before any state change.
        this.markImage = this.findViewById(R.id.mark);
        this.titleText = this.findViewById(R.id.title);
    }

    private void updateView(){
        if(this.feedback){
            this.markImage.setImageResource(R.drawable.ic_community_work_marked_cannot_found);
            this.titleText.setText("已反馈");
        }else{
            this.markImage.setImageResource(R.drawable.ic_community_work_cannot_found);
            this.titleText.setText("找不到");
        }
    }

    public void onClickBtn() {
        // Each tap flips the state, so a second tap brings back the unmarked look.
        this.feedback = !this.feedback;
        this.updateView();
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
        this.updateView();
    }
}
