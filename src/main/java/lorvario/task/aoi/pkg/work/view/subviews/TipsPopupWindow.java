/*
 * A full-width popup holding a PopupContentView that lists reference tips. Callers pass items
 * through refreshListView, a tap handler through setTipsClick and a content size through
 * setContentViewLayout; showPopupWindow then toggles the popup under an anchor and applies that
 * size to the content view.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;

public class TipsPopupWindow extends PopupWindow {

    public PopupContentView mPopupContentView;
    private int contentWidth;
    private int contentHeight;
    public boolean isSpecification;


    public TipsPopupWindow(@NonNull Context context, boolean isSpecification) {
        super(context);

        // 设置PopupWindow的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow的背景
        setBackgroundDrawable(null);

        mPopupContentView = new PopupContentView(context, isSpecification);
        mPopupContentView.initView(null);
        // Tapping the content view itself closes the popup.
        mPopupContentView.setOnClickListener(this::dismissOnClick);
        setContentView(mPopupContentView);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    public void refreshListView(@NonNull ArrayList<InfoViewBundle.ReferenceCellBundel> bundels){
        mPopupContentView.setItems(bundels);
    }

    /**
     * Height comes first, then width; both stay 0 until this is called.
     */
    public void setContentViewLayout(int height,int width){
        contentHeight=height;
        contentWidth=width;
    }

    public void setTipsClick(@NonNull ITipsPopupWindowClick callBack){
        mPopupContentView.setClickItemCallBack(callBack);
    }

    public void showPopupWindow(@NonNull View anchor) {
        // A second call while showing dismisses instead, so the method acts as a toggle.
        if (!isShowing()) {
            showAsDropDown(anchor,0,0);
        } else {
            dismiss();
        }
        // The stored size is applied on both the show and the dismiss path.
        ViewGroup.LayoutParams contentViewParams=mPopupContentView.getLayoutParams();
        contentViewParams.width=contentWidth;
        contentViewParams.height=contentHeight;
        mPopupContentView.setLayoutParams(contentViewParams);
    }
}
