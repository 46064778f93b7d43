/*
 * Bottom-anchored dialog that offers either one action or two stacked actions, plus a cancel
 * button. Both setters inflate the shared layout once and keep its views in a ViewHolder stored as
 * the content view's tag. They then fill in the texts, attach click listeners, set the content
 * view and return the dialog for chaining. Calling one setter after the other reuses the same
 * views, so state left by the first can carry over. onCreate sizes the window and places it at the
 * bottom of the screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class SubmitOperDialog extends Dialog {

    /**
     * Inflated lazily by the first setter call; its tag holds the ViewHolder that both setters
     * read back.
     */
    public View contentView;

    public static class ViewHolder {
        public TextView  nameView;
        public TextView  topTextView;
        public TextView  bottomTextView;
        public Button    cancelButton;
    }

    public interface OnSingleActionListener {
        void onAction();
    }

    public interface OnDualActionListener {
        void onTopClick();
        void onBottomClick();
    }

    public SubmitOperDialog(Activity context) {
        super(context, R.style.BottomInFullScreenDialog);
    }

    public SubmitOperDialog setSingleAction(String name, String taskStr,
                                int taskStrColor,
                                final OnSingleActionListener listener) {
        ViewHolder viewHolder;
        // The first call inflates the layout and caches the looked-up views; later calls reuse
        // them, so listeners and text are replaced in place.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = getLayoutInflater().inflate(R.layout.task_submit_oper_dialog, null);
            viewHolder.nameView = contentView.findViewById(R.id.submit_oper_dlg_name);
            viewHolder.topTextView = contentView.findViewById(R.id.submit_oper_dlg_tv_top);
            viewHolder.bottomTextView = contentView.findViewById(R.id.submit_oper_dlg_tv_bottom);
            viewHolder.cancelButton = contentView.findViewById(R.id.submit_oper_dlg_btn_cancel);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)contentView.getTag();
        }
        viewHolder.nameView.setText(name);
        // Hidden only here. setDualAction sets the top text and makes it visible again.
        viewHolder.topTextView.setVisibility(View.GONE);
        viewHolder.bottomTextView.setText(taskStr);
        // A color of 0 leaves the current text color unchanged. setDualAction never resets it, so
        // a color set here remains if the dialog is later switched to two actions.
        if (taskStrColor != 0)
            viewHolder.bottomTextView.setTextColor(taskStrColor);
        viewHolder.bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener does not dismiss the dialog; that is left to the caller.
                listener.onAction();
            }
        });
        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while showing, so repeated taps are harmless.
                if(isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(contentView);
        return this;
    }

    public SubmitOperDialog setDualAction(String name, String topTaskStr, String bottomTaskStr,
                                          final OnDualActionListener listener) {
        ViewHolder viewHolder;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = getLayoutInflater().inflate(R.layout.task_submit_oper_dialog, null);
            viewHolder.nameView = contentView.findViewById(R.id.submit_oper_dlg_name);
            viewHolder.topTextView = contentView.findViewById(R.id.submit_oper_dlg_tv_top);
            viewHolder.bottomTextView = contentView.findViewById(R.id.submit_oper_dlg_tv_bottom);
            viewHolder.cancelButton = contentView.findViewById(R.id.submit_oper_dlg_btn_cancel);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)contentView.getTag();
        }
        viewHolder.nameView.setText(name);
        viewHolder.topTextView.setText(topTaskStr);
        viewHolder.topTextView.setVisibility(View.VISIBLE);
        viewHolder.bottomTextView.setText(bottomTaskStr);

        // The top view gets a listener only here; setSingleAction hides the view rather than
        // clearing its listener.
        viewHolder.topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTopClick();
            }
        });
        viewHolder.bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBottomClick();
            }
        });
        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(contentView);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // The bottom gravity and zero offsets pin the window to the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Stretches the window to the screen width reported by ScreenUtils.
        window.getAttributes().width = ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    public void show() {
        super.show();
    }

}
