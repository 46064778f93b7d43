/*
 * Places the arrow image of a guide overlay at a fixed spot measured from the top and right of the
 * screen when the overlay is shown. The Activity supplies the screen width, the status bar height
 * and the context for dipToPxTyped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.hubert.guide.core.Controller;
import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.utils.StatusBarUtils;

/** 新手引导第2步的箭头定位 */
public class NewUserArrowPositioner implements ViewControllerCallback {
    public final Activity activity;

    public NewUserArrowPositioner(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(View GuideLayout, Controller controller) {
        // 计算并设置箭头的位置
        ImageView ivArrow = GuideLayout.findViewById(R.id.img_new_user_1_arrow);
        // The cast requires the arrow's parent to be a ConstraintLayout; the margins are changed
        // on the existing params object.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) ivArrow.getLayoutParams();
        marginLayoutParams.topMargin = DisplayUtils.dipToPxTyped(activity, 30) + StatusBarUtils.getStatusBarHeight(activity);
        // The left margin counts back from the screen width: a width of 1080 and a result of 282
        // for 94 put the arrow at x 798.
        marginLayoutParams.leftMargin = ScreenUtils.getScreenWidth(activity) - DisplayUtils.dipToPxTyped(activity, 94);
    }
}
