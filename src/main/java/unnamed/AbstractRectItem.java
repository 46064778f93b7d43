/*
 * Keeps a rectangle and a selection flag for a Boundable item, and answers edge, size and center
 * queries from that rectangle. Every such query returns 0 while no rectangle is set. Hit testing
 * succeeds only while the item is selected. A paint in PorterDuff CLEAR mode is created lazily for
 * erasing what was drawn.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 自己可以写的矩形
 */

public abstract class AbstractRectItem implements Boundable{

    public RectF bounds;

    //是否被选中
    public boolean selected = false;

    //清除用画笔
    public Paint paint;


    public AbstractRectItem(RectF bounds) {
        // The rectangle is kept by reference as given and may be null, which the getters below
        // treat as an empty box at 0.
        this.bounds = bounds;
        init();
    }

    @Override
    public boolean containsPoint(PointF p) { //加个第一层保护
        if ((bounds == null) || (p == null)) {
            return false;
        }
        // A point inside the rectangle still gives false unless selected is true, so unselected
        // items never report a hit. RectF.contains includes left and top but excludes right and
        // bottom.
        return bounds.contains(p.x, p.y) && selected;
    }

    public final void init() {

    }

    @Override
    public float getLeft() {
        // A null rectangle reports 0 for every edge, so the item behaves like a zero-sized box at
        // the origin.
        if (bounds == null) {
            return 0f;
        }
        return bounds.left;
    }

    @Override
    public float getTop() {
        if (bounds == null) {
            return 0f;
        }
        return bounds.top;
    }

    @Override
    public float getRight() {

        if (bounds == null) {
            return 0f;
        }
        return bounds.right;
    }

    @Override
    public float getBottom() {

        if (bounds == null) {
            return 0f;
        }

        return bounds.bottom;
    }

    @Override
    public void setSelected(boolean select) {
        this.selected = select;
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    /**
     * 获取选择flag
     *
     * @return 是否选中，true为选中，false为未选中
     */
    public boolean isSelected() {
        return selected;
    }


    public float getWidth() {
        if (bounds == null) {
            return 0f;
        }
        return bounds.width();
    }

    public float getHeight() {
        if (bounds == null) {
            return 0f;
        }
        return bounds.height();
    }

    @Override
    public float getCenterY() {
        if (bounds == null) {
            return 0f;
        }
        return bounds.centerY();
    }

    @Override
    public float getCenterX() {
        if (bounds == null) {
            return 0f;
        }
        return bounds.centerX();
    }

    public Paint getClearPaint() {
        // The paint is built on first use and reused after that. The CLEAR transfer mode makes
        // anything drawn with it erase the target pixels to transparent.
        if (paint == null) {
            paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setAntiAlias(true);
        }
        return paint;
    }

    public void setBounds(RectF rectF) {
        // The rectangle is stored without a copy, so later changes the caller makes to rectF move
        // this item too.
        this.bounds = rectF;
    }
}
