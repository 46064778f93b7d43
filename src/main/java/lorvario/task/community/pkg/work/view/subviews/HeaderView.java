/*
 * Header view showing a place name, a detail line, an indicator icon and an optional label, with
 * the views bound from layout ids in onFindSubViews. updateWithBundle copies the non-null Bundle
 * fields into the text views. calculateTitleMaxWith caps the name's width so the name leaves room
 * for the label.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.shape.DrawableCreator;
import com.autonavi.floor.android.ui.widget.GGCView;

import lorvario.task.community.R;

public class HeaderView extends GGCView {

    public TextView nameText;
    public TextView detailText;
    public ImageView indicateIcon;
    public TextView markText;

    public static class Bundle {
        public String poiName;
        public String poiDeatailInfo;
        public String poiLabel;
    }

    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subtracts the label's current width, 40 for margins and 4 more from maxWith. For maxWith 600
     * and a label 100 wide, the name gets 456. getWidth is 0 before the label is laid out, which
     * leaves 556.
     */
    public void calculateTitleMaxWith(int maxWith){
        //左右标边距的总和
        int marginSize = 40;
        //计算poiname的实际宽度
        int poiNamemaxWidth = maxWith - this.markText.getWidth() - marginSize - 4;
        //给poiName只最大值
        this.nameText.setMaxWidth(poiNamemaxWidth);
    }

    @Override
    public int layoutID() {
        return R.layout.communi_package_work_headview;
    }

    @Override
    public void onInitSelf() {

    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindSubViews() {
        // The public view fields stay null until this runs, so the setters below depend on it
        // having run first.
        nameText = findViewById(R.id.communityName);
        detailText = findViewById(R.id.communityDetailInfo);
        indicateIcon = findViewById(R.id.indicateIcon);
        markText = findViewById(R.id.taskMark);
    }

    /** 修改导航icon */
    public void setIndicateIcon(int res) {
        this.indicateIcon.setImageResource(res);
    }

    public void updateWithBundle(@NonNull Bundle bundle) {
        // A null field leaves that view's previous text in place, so a partial Bundle updates only
        // what it carries.
        if(bundle.poiDeatailInfo != null)
            this.detailText.setText(bundle.poiDeatailInfo);
        if(bundle.poiName != null)
            this.nameText.setText(bundle.poiName);

        if(bundle.poiLabel != null) {
            this.markText.setText(bundle.poiLabel);
            // The bordered background is applied only when the label text is non-empty.
            if(this.markText.length() != 0){
                Drawable drawable = DrawableCreator.create(Color.parseColor("#FFFFFF"), 5, 1, Color.parseColor("#979797"));
                this.markText.setBackground(drawable);
            }
        }
    }
}
