/*
 * Drop-down menu built on a popup window: it inflates a layout holding a ListView, fills it from a
 * list of strings through the inner adapter, and marks one selected row with either a checkbox or
 * an icon and text colour. Items are added or replaced through the list methods, the window is
 * opened with showDropDown, showBelow or showAbove, and a touch-down outside the list plays a
 * slide animation on the content view before the window is dismissed. The adapter reads items,
 * selectedPosition and checkboxMode on every row bind, so changes to them appear at the next
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.Collections;

public class ListPopupMenu {
    public Context context;
    public ListView listView;
    public ArrayList<String> items;

    public final BasePopupWindow popupWindow;

    /**
     * Sentinel no row of a list shorter than 1001 items can match, so while it is selected no row
     * is drawn as selected.
     */
    public final int defaultPosition = 1000;
    public int selectedPosition = defaultPosition;

    // 是否是勾选模式
    public boolean checkboxMode;

    /**
     * The view the open and close animations run on, since the window itself uses animation style
     * 0.
     */
    public View contentView;

    public ListPopupMenu(Context context) {

        this.context = context;

        items = new ArrayList<String>();
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);

        listView = (ListView)view.findViewById(R.id.listView);

        contentView = view.findViewById(R.id.popup_view_cont);

        // The adapter reads items live; addItem calls show once the list redraws, but only the
        // replace methods notify it.
        listView.setAdapter(new MenuAdapter());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 272, this.context.getResources().getDisplayMetrics());

        popupWindow = new BasePopupWindow(context, view, -1, -1, true);
        // 填充背景，为了达到点击外部范围，window自动消失的目的
        popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(android.R.color.transparent));
        // 设置可触摸，这个属性为true的时候才会触发OnTouchListener
        popupWindow.setTouchable(true);
        // 设置点击外部范围，父控件是否消失
        popupWindow.setOutsideTouchable(true);
        // PopWindow会自动获取焦点，防止键盘事件穿透
        popupWindow.setFocusable(true);
        //禁止窗口出现一闪而过的情况
        popupWindow.setAnimationStyle(0);
        popupWindow.update();

        checkboxMode = false;

        // Default interceptor: a touch-down outside the ListView's focused rectangle is consumed
        // and starts the animated dismiss; other events pass through. setArrowTouchListener
        // replaces it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    getListView(ListPopupMenu.this).getFocusedRect(rect);
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {
                        dismissWithAnimation();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Appends without notifying the adapter.
     */
    public void addItem(String name) {
        items.add(name);
    }

    public void addItems(ArrayList<String> names) {
        items.addAll(names);
    }

    public void addItemArray(String[] names) {
        Collections.addAll(items, names);
    }

    /**
     * The window is dismissed only after the slide-up animation ends, so the content is not cut
     * off mid-animation.
     */
    public void dismissWithAnimation() {

        Animation anima = AnimationUtils.loadAnimation(ListPopupMenu.this.context, R.anim.dlg_top_up);

        // 为切换动画设置监听
        anima.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            // 在切换动画结束后，去掉自定义的布局
            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted to run after the animation callback returns rather than
                // inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getPopupWindow(ListPopupMenu.this).dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 启动自定义布局的切换动画
        contentView.startAnimation(anima);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Only stores the position; nothing notifies the adapter, so the highlight moves at the next
     * rebind.
     */
    public void setSelection(int position) {
        selectedPosition = position;
    }

    public void replaceItemArray(String[] names) {
        // Refills the same list instance the adapter reads, then notifies it so visible rows
        // rebind.
        items.clear();
        Collections.addAll(items, names);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<String> names) {
        items.clear();
        items.addAll(names);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setCheckboxMode(boolean mode) {
        this.checkboxMode = mode;
    }

    /**
     * Replaces the default interceptor: when the current selection equals the given position, a
     * down or outside touch resets the arrow image, sets the selection back to the sentinel and
     * dismisses with animation; otherwise events pass through.
     */
    public void setArrowTouchListener(final ImageView arrow, final int position) {
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(getSelectedPosition(ListPopupMenu.this) == position &&
                        (event.getAction() == MotionEvent.ACTION_OUTSIDE ||
                                event.getAction() == MotionEvent.ACTION_DOWN)) {

                    arrow.setBackgroundResource(R.drawable.tab_arrow_down_2x);

                    // 设置一个默认的Item值,使其不在选中状态
                    setSelectedPositionOf(ListPopupMenu.this, defaultPosition);
                    dismissWithAnimation();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Inflated rows keep their child views in a ViewHolder tag, so recycled rows skip the view
     * lookups.
     */
    public final class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getItems(ListPopupMenu.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getItems(ListPopupMenu.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder menuHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext(ListPopupMenu.this)).inflate(R.layout.pomenu_item, null);
                menuHolder = new ViewHolder();
                convertView.setTag(menuHolder);

                menuHolder.textView = (TextView) convertView
                        .findViewById(R.id.textView);

                menuHolder.selectIcon = (ImageView) convertView.findViewById(R.id.select_one_item);

                menuHolder.rightIcon = (ImageView) convertView.findViewById(R.id.popmenu_right);
            } else {
                menuHolder = (ViewHolder) convertView.getTag();
            }

            menuHolder.textView.setText((CharSequence) getItems(ListPopupMenu.this).get(position));

            // Checkbox mode shows a checked or unchecked box on every row; otherwise only the
            // selected row gets the right icon and highlight colour, and the rest hide the icon as
            // INVISIBLE, keeping its space.
            if (isCheckboxMode(ListPopupMenu.this)) {
                if (getSelectedPosition(ListPopupMenu.this) == position) {
                    menuHolder.selectIcon.setImageResource(R.drawable.blue_checkbox_selected);
                } else {
                    menuHolder.selectIcon.setImageResource(R.drawable.blue_checkbox_default);
                }
                menuHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                if (getSelectedPosition(ListPopupMenu.this) == position) {
                    menuHolder.rightIcon.setVisibility(View.VISIBLE);
                    menuHolder.textView.setTextColor(getContext(ListPopupMenu.this).getResources().getColor(R.color.gold_color_task_name));
                } else {
                    menuHolder.rightIcon.setVisibility(View.INVISIBLE);
                    menuHolder.textView.setTextColor(getContext(ListPopupMenu.this).getResources().getColor(R.color.plot_address));
                }
            }

            return convertView;
        }
    }

    public void showBelow(View anchor) {

        // Horizontal offset is minus half the window width, e.g. -300 for a width of 600, passed
        // with a vertical offset of 5.
        int xOff = -popupWindow.getWidth()/2;
        popupWindow.showWithOffset(anchor, xOff, 5);
    }

    public void showAbove(View anchor) {

        int xOff = popupWindow.getWidth() / 2;

        // Half the width divided by four again gives a positive quarter, e.g. 150 for a width of
        // 600.
        popupWindow.showWithOffset(anchor, xOff/4, 5);
    }

    public void showDropDown(View anchor) {
        // The slide-down animation starts on the content view before the window is shown.
        Animation anima = AnimationUtils.loadAnimation(context, R.anim.dlg_top_down);

        // 启动切换动画
        contentView.startAnimation(anima);

        int xOff = -popupWindow.getWidth() / 2;

        popupWindow.show(anchor);
    }

    public static class ViewHolder {
        public TextView textView;
        public ImageView selectIcon;
        public ImageView rightIcon;
    }

    /**
     * Static accessors through which the adapter and touch listeners reach this menu's fields.
     */
    public static int getSelectedPosition(ListPopupMenu menu) {
        return menu.selectedPosition;
    }

    public static int setSelectedPositionOf(ListPopupMenu menu, int position) {
        return menu.selectedPosition = position;
    }

    public static BasePopupWindow getPopupWindow(ListPopupMenu menu) {
        return menu.popupWindow;
    }

    public static ArrayList getItems(ListPopupMenu menu) {
        return menu.items;
    }

    public static Context getContext(ListPopupMenu menu) {
        return menu.context;
    }

    public static ListView getListView(ListPopupMenu menu) {
        return menu.listView;
    }

    public static boolean isCheckboxMode(ListPopupMenu menu) {
        return menu.checkboxMode;
    }
}
