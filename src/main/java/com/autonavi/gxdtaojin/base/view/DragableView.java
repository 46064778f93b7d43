/*
 * Draggable notice panel that slides its parent's content up and down by following vertical touch
 * drags. While the finger moves, the parent is scrolled by the drag distance inside set limits. On
 * release, an ObjectAnimator drives setAbsPosition or setAbsPy, and both build the parent's final
 * scroll from scrollOffset, so the panel either goes fully out or snaps back. Title, content and
 * the see-button callback come from setOptions, setTileAndContent or setListener.
 */
package com.autonavi.gxdtaojin.base.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.log.KXLog;

public class DragableView extends RelativeLayout{

    private static final String LOG_TAG = "DragableView";
    private TextView titleView;
    private TextView contentView;
    public float y;
    /**
     * Set only on ACTION_DOWN; because scrolling the parent moves this view too, each later
     * event's y is measured in the moved coordinates, so lastY minus y is the drag the scroll has
     * not yet followed.
     */
    public float lastY;
    private int yPosition;
    /**
     * Parent scroll at the moment the finger lifts; both animation setters add or subtract their
     * animated value from it.
     */
    private float scrollOffset = 0;
    private Button closeButton;
    private LinearLayout seePushButton;
    private onSeeBtnClickedListener listener;

    public DragableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public int getYposition() {
        return yPosition;
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dragable_view_layout, this, true);

        titleView = (TextView) findViewById(R.id.push_title);
        contentView = (TextView) findViewById(R.id.push_content);
        seePushButton = (LinearLayout) findViewById(R.id.see_push_btn);
        //点击查看推送
        seePushButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSeeBtnClicked();
                }
            }
        });
        //点击关闭
        closeButton = (Button) findViewById(R.id.btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DragableView.this.setVisibility(GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the parent's content up.
                float offsetY = lastY - y;
                View view = (View) getParent();
                // The move is skipped when the parent is already scrolled below zero, scrolled a
                // full panel height or more, or when this move would take it below zero.
                if (view.getScrollY() < 0 || view.getScrollY() >= getHeight()
                        || view.getScrollY() + offsetY < 0) {
                    break;
                }
                ((View) getParent()).scrollBy(0, (int) offsetY);
                break;
            case MotionEvent.ACTION_UP:
                View parent = (View) getParent();
                KXLog.d(LOG_TAG, "onTouchEvent: Psy=" + parent.getScrollY() + ", Height=" + getHeight());
                // Release threshold is 20% of the panel height. With height 200 and scroll 60
                // (over 40), the target is 140, and setAbsPosition ends at 140 + 60 = 200, fully
                // out.
                if (parent.getScrollY() > getHeight() * 0.2) {
                    scrollOffset = parent.getScrollY();
                    // ObjectAnimator finds setAbsPosition by the property name, so renaming that
                    // setter stops the animation from moving anything.
                    ObjectAnimator.ofInt(this, "absPosition", getHeight() - parent.getScrollY())
                            .setDuration(100)
                            .start();
                } else {
                    scrollOffset = parent.getScrollY();
                    // For scroll 30 (not over 40), the target is 30 and setAbsPy ends at 30 - 30 =
                    // 0, the resting position.
                    ObjectAnimator.ofInt(this, "absPy", parent.getScrollY())
                            .setDuration(50).start();
                }
                break;
        }
        // Every event is consumed, so touches on the panel never reach views below it.
        return true;
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        KXLog.d(LOG_TAG, "scrollTo: "+y);
        super.scrollTo(x, y);
    }

    /**
     * Scrolls the parent, not this view, to the animated value plus the scroll saved on release.
     */
    public void setAbsPosition(int position) {
        ((View) getParent()).scrollTo(0, (int) (position + scrollOffset));
    }

    public void setAbsPy(int py) {
        ((View) getParent()).scrollTo(0, (int) (scrollOffset - py));
    }

    public void setOptions(DraggableOption options) {
        if (null == options) {
            return;
        }
        titleView.setText(options.getTitle());
        contentView.setText(options.getContent());
        listener = options.getListener();
    }

    /**
     * 点击后的回调
     */
    public interface onSeeBtnClickedListener {
        public void onSeeBtnClicked();
    }

    public void setTileAndContent(String stitle, String scontent) {
        titleView.setText(stitle);
        contentView.setText(scontent);
    }

    /**
     * Does nothing for 0 or before layout has given a height. Otherwise it scrolls this view's own
     * content, not the parent: height 200 and yPosition 50 give a scroll of 150.
     */
    public void setYposition(int yPosition) {
        KXLog.d(LOG_TAG, "setYposition: " + yPosition);
        if (yPosition == 0 || getHeight() <= 0) {
            return;
        }
        this.yPosition = getHeight() - yPosition;
        scrollTo(0, this.yPosition);
    }

    public void setListener(onSeeBtnClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Each setter returns this, so options can be chained before being passed to setOptions.
     */
    public static class DraggableOption {
        private String title;
        private String content;
        private onSeeBtnClickedListener listener;

        public String getContent() {
            return content;
        }

        public onSeeBtnClickedListener getListener() {
            return listener;
        }

        public String getTitle() {
            return title;
        }

        public DraggableOption setContent(String content) {
            this.content = content;
            return this;
        }
        public DraggableOption setListener(onSeeBtnClickedListener listener) {
            this.listener = listener;
            return this;
        }

        public DraggableOption setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
