/*
 * Full-width, wrap-height popup with no background that hosts a PopupContentView; items and the
 * item click listener pass straight to that view. showAsDropDownAt toggles it below an anchor and
 * then applies the size stored by setSize to the content's layout params.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lorvario.task.aoi.pkg.work.view.subviews.PopupContentView;
import lorvario.task.aoi.pkg.work.view.subviews.ITipsPopupWindowClick;
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;

public class ItemPopupWindow2 extends PopupWindow {

    public PopupContentView contentView;
    public int width;
    public int height;
    public boolean contentReady;

    public ItemPopupWindow2(@NonNull Context context, boolean b) {
        super(context);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);

        contentView = new PopupContentView(context, b);
        contentView.initView(null);
        // A click on the content view itself dismisses the popup.
        contentView.setOnClickListener(this::onContentClick);

        this.setContentView(contentView);
    }

    private void onContentClick(View view) {
        this.dismiss();
    }

    public void setItems(@NonNull ArrayList<InfoViewBundle.ReferenceCellBundel> items) {
        contentView.setItems(items);
    }

    /**
     * Takes height first; the values are only stored and reach the layout at the next
     * showAsDropDownAt, and until this is called both stay 0.
     */
    public void setSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public void setItemClickListener(@NonNull ITipsPopupWindowClick resultListener) {
        this.contentView.setClickItemCallBack(resultListener);
    }

    public void showAsDropDownAt(@NonNull View view) {
        // Acts as a toggle: shows below the anchor with no offset when hidden, dismisses when
        // already showing, and applies the size in both cases.
        if (!this.isShowing()) {
            this.showAsDropDown(view, 0, 0);
        } else {
            this.dismiss();
        }
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }


}
