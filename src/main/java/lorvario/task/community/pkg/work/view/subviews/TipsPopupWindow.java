/*
 * Drop-down popup that shows a tip list below an anchor view and closes when its content is
 * tapped. The window spans the full width with wrapped height and no background.
 * setContentViewLayout stores a size that showPopupWindow applies to the content view on every
 * call, so it should be set first.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;

public class TipsPopupWindow extends PopupWindow {
    private PopupContentView contentView;
    private int height;
    private int width;

    private void dismissOnContentClick(View view) {
        dismiss();
    }

    public TipsPopupWindow(@NonNull Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        contentView = new PopupContentView(context);
        contentView.setOnClickListener(this::dismissOnContentClick);
        setContentView(contentView);

    }

    public void refreshListView(@NonNull ArrayList<InfoViewBundle.ReferenceCellBundel> data) {
        contentView.refreshListView(data);
    }

    /**
     * The order is height then width; without this call both stay 0 and the content is given a 0
     * size.
     */
    public void setContentViewLayout(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public void setTipsClick(@NonNull ITipsPopupWindowClick callBack) {
        contentView.setClickItemCallBack(callBack);
    }

    /**
     * Works as a toggle: it shows the popup below the anchor with no offset, or dismisses it if
     * already showing, and applies the stored size after either branch.
     */
    public void showPopupWindow(@NonNull View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 0);
        } else {
            this.dismiss();
        }
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }
}
