/*
 * Shows one bitmap inside a RelativeLayout that switches between a loading overlay, a failure
 * overlay and a lazily created zoomable image view, and can draw a four-point outline over the
 * image. The inner image view builds its on-screen transform from two matrices. A fit matrix comes
 * from the view size, scale type and rotation. A user matrix is changed by pinch, drag, double-tap
 * animation, fling and rotate90. getDisplayMatrix multiplies the two, and fitDisplayRectInView
 * shifts the user matrix so the image stays centered or pinned to the view edges. Touches go from
 * onTouch into TouchGestureListener, and single taps reach the delegate as fractions of the
 * displayed image.
 */
package com.autonavi.gxdtaojin.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;

import com.autonavi.gxdtaojin.R;

// 不可编辑图片预览控件，基于ZoomableImageView实现缩放、平移、编辑框叠加和旋转功能
public class NotEditImageScaleView extends RelativeLayout {

    /**
     * Advanced in steps of 90 by rotate90 and wrapped to 0 at 360; updateBaseMatrix swaps the
     * drawable's width and height when it is 90 or 270, and onGlobalLayout posts it again onto the
     * user matrix after a size change.
     */
    private int rotationDegrees = 0;   // 当前旋转角度（0/90/180/270）
    /**
     * Read by the inner view's onDraw; false skips the outline but keeps the stored points.
     */
    private boolean editBoxVisible = true;   // 是否显示编辑框
    /**
     * setEditBox stores the four corners together or clears them together, so a non-null first
     * point means the other three are non-null; onDraw and hasEditBox check only the first.
     */
    private EditBoxPoint firstPoint;
    private EditBoxPoint secondPoint;
    private EditBoxPoint thirdPoint;
    private EditBoxPoint fourthPoint;

    /**
     * Both overlays are inflated on first use and kept for reuse; each is added or removed as a
     * full-size child depending on the load state.
     */
    private View loadingView;
    private View failedView;
    /**
     * Created by ensureImageView on the first non-null setImage call, so methods that use it check
     * for null until then.
     */
    private ZoomableImageView imageView;
    /**
     * Set by setImage and never cleared in this class, so hasImage stays true after a later
     * setLoadingView or setFailedView.
     */
    private boolean imageLoaded;
    /**
     * Receives single taps from the inner gesture listener; while it is null, onSingleTapConfirmed
     * returns false.
     */
    private NotEditImageScaleViewDelegate tapDelegate;
    private Bitmap currentBitmap = null;

    public NotEditImageScaleView(Context context) {
        super(context);
    }

    public NotEditImageScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotEditImageScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否有编辑框
     */
    public boolean hasEditBox() {
        // Checking only the first corner is enough because setEditBox stores all four points or
        // none.
        return firstPoint != null;
    }

    /**
     * 是否有图片
     */
    public boolean hasImage() {
        return imageLoaded;
    }

    /**
     * 图片复原（重置旋转角度）
     */
    public void restoreImage() {
        // Without an image view this method does nothing, so rotationDegrees also keeps its value
        // in that case.
        if (imageView != null) {
            rotationDegrees = 0;
            // With a drawable present, refreshZoomState rebuilds the fit matrix for rotation 0
            // and, through resetMatrix, clears any zoom, pan or rotation held in the user matrix.
            imageView.refreshZoomState();
        }
    }

    /**
     * 图像旋转90度
     */
    public void rotate90() {
        if (imageView != null) {
            // Example: 270 plus 90 gives 360, which wraps to 0, so four calls bring back the
            // unrotated image.
            rotationDegrees += 90;
            if (rotationDegrees >= 360)
                rotationDegrees = 0;

            // The order matters. refreshZoomState first rebuilds the fit matrix with width and
            // height swapped for 90 or 270 and clears the user matrix, so the rotation below
            // starts from the fitted image and any earlier zoom or pan is dropped.
            imageView.refreshZoomState();
            // The rotation pivots on the view origin, which moves the image partly out of view;
            // updateImageMatrix then runs fitDisplayRectInView, which translates the rotated
            // bounds back to the center for the default scale type.
            imageView.suppMatrix.postRotate(rotationDegrees);
            imageView.updateImageMatrix();
        }
    }

    /**
     * 设置编辑锚点
     */
    public void setEditBox(EditBoxPoint p1, EditBoxPoint p2, EditBoxPoint p3, EditBoxPoint p4) {

        // Any null argument clears all four points, which keeps the all-or-none rule that
        // hasEditBox and onDraw depend on.
        if (p1 == null || p2 == null || p3 == null || p4 == null) {
            firstPoint = null;
            secondPoint = null;
            thirdPoint = null;
            fourthPoint = null;
        } else {
            firstPoint = p1;
            secondPoint = p2;
            thirdPoint = p3;
            fourthPoint = p4;
        }
        // Before the first image arrives the points are only stored; they are drawn once the image
        // view exists and draws.
        if (imageView != null)
            imageView.invalidate();
    }

    /**
     * 显示加载失败状态视图
     */
    public void setFailedView() {
        // The loading overlay is removed first, so only one state overlay shows at a time.
        if (loadingView != null && loadingView.getParent() != null) {
            removeView(loadingView);
        }

        // Inflated once without a parent and then reused, so repeated calls do not build new
        // views.
        if (failedView == null) {
            failedView = View.inflate(getContext(), R.layout.not_edit_pic_load_failed, null);
        }
        // The parent check keeps the overlay from being added twice, which addView would reject
        // because a view can have only one parent.
        if (failedView.getParent() == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(failedView, layoutParams);
        }
    }

    /**
     * 设置预览图片，隐藏加载/失败视图
     */
    public void setImage(Bitmap bitmap) {
        // A null bitmap returns before any overlay is touched, so the loading or failure view
        // stays visible.
        if (bitmap == null) {
            if (currentBitmap != null) {
                currentBitmap.recycle();
                return;
            } else {
                return;
            }
        }

        // Both overlays are removed before the image is shown; RelativeLayout draws later children
        // on top, so an overlay added again afterward covers the image.
        if (loadingView != null && loadingView.getParent() != null) {
            removeView(loadingView);
        }
        if (failedView != null && failedView.getParent() != null) {
            removeView(failedView);
        }

        // The image view is created here on first use and fills the layout.
        ensureImageView();
        // The overridden setImageBitmap calls refreshZoomState, so each new bitmap starts fitted,
        // with no zoom or pan.
        imageView.setImageBitmap(bitmap);
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = bitmap;
        }
        imageLoaded = true;
    }

    /**
     * 显示加载中状态视图
     */
    public void setLoadingView() {
        // Works like setFailedView in reverse: it drops the failure overlay, inflates the loading
        // layout once and adds it only if it has no parent.
        if (failedView != null && failedView.getParent() != null) {
            removeView(failedView);
        }

        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.not_edit_pic_loading, null);
        }

        if (loadingView.getParent() == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(loadingView, layoutParams);
        }
    }

    public void setTapDelegate(NotEditImageScaleViewDelegate tapDelegate) {
        this.tapDelegate = tapDelegate;
    }

    /**
     * 显示或隐藏编辑框
     */
    public void showEditBox(boolean show) {
        // Only the flag changes here; onDraw reads it on the next redraw, and no invalidate is
        // sent while no image view exists.
        editBoxVisible = show;
        if (imageView != null)
            imageView.invalidate();
    }

    /**
     * 延迟创建内嵌ZoomableImageView，首次调用时实例化并添加到布局
     */
    private void ensureImageView() {
        // Later calls return at once and keep the same instance, with its matrices.
        if (imageView != null) {
            return;
        }

        // The outer view is passed in so taps can be reported with it as the source view.
        imageView = new ZoomableImageView(getContext(), this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);
    }

    // 内嵌的缩放图片视图，支持 pinch 缩放和平移
    public class ZoomableImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener, OnTouchListener {

        /**
         * Limits for double-tap targets and for the spring-back animation in onTouch; a pinch
         * itself may go past them (see onScale).
         */
        private float minScale;
        private float maxScale;
        /**
         * When true, a drag that reaches the image's horizontal edge hands the touch stream back
         * to a scrolling parent.
         */
        private boolean allowParentInterceptOnEdge;
        /**
         * Fit transform from drawable to view, rebuilt only in updateBaseMatrix from view size,
         * scale type and rotation; gestures never write to it.
         */
        private final Matrix baseMatrix;
        /**
         * User transform applied after baseMatrix; zoom, pan, fling, rotation and edge clamping
         * are all posted onto it, and resetMatrix clears it.
         */
        private final Matrix suppMatrix;
        /**
         * Result buffer for getDisplayMatrix (base, then user); onDraw concatenates the value left
         * by the last getDisplayMatrix call.
         */
        private final Matrix displayMatrix;
        /**
         * Reused by mapDrawableRect, which returns this same object, so a later call overwrites
         * any rect already handed out.
         */
        private final RectF displayRectF;
        /**
         * Buffer for Matrix.getValues in getScale and onDraw.
         */
        private final float[] matrixValues;

        private TouchGestureListener gestureListener;
        /**
         * Tells which horizontal edge the image touches, as set by fitDisplayRectInView. EDGE_BOTH
         * means the image is no wider than the view. EDGE_LEFT or EDGE_RIGHT means that side was
         * pulled back to the view edge. EDGE_NONE means both sides overflow.
         */
        private int edgeState;
        private OnLongClickListener longClickListener;
        private NotEditImageScaleView parentView;
        /**
         * Last bounds seen by onGlobalLayout; the fit is rebuilt only when one of them changes.
         */
        private int lastLeft;
        private int lastTop;
        private int lastRight;
        private int lastBottom;
        private boolean zoomEnabled;
        private ScaleType scaleType;
        private FlingRunnable flingRunnable;
        private Paint edgePaint;
        private Path outlinePath;
        /**
         * Outline width in pixels, equal to 2 density-independent pixels (6 px at density 3); it
         * is divided by the display scale at draw time.
         */
        private float strokeWidth;
        private Paint pointPaint;

        public ZoomableImageView(Context context, NotEditImageScaleView parent) {
            super(context);
            minScale = DEFAULT_MIN_SCALE;
            maxScale = DEFAULT_MAX_SCALE;
            allowParentInterceptOnEdge = true;
            baseMatrix = new Matrix();
            displayMatrix = new Matrix();
            suppMatrix = new Matrix();
            displayRectF = new RectF();
            matrixValues = new float[9];
            edgeState = EDGE_BOTH;
            scaleType = ScaleType.FIT_CENTER;
            parentView = parent;
            // The superclass call bypasses the overriding setScaleType, which rejects MATRIX; the
            // requested fit mode is kept in the scaleType field and applied through baseMatrix.
            super.setScaleType(ScaleType.MATRIX);
            setOnTouchListener(this);

            gestureListener = new TouchGestureListener(context);

            // setZoomEnabled runs refreshZoomState; with no drawable yet, updateBaseMatrix returns
            // early and the matrices stay identity.
            setZoomEnabled(true);

            edgePaint = new Paint();
            edgePaint.setColor(0xFFD14A1D);
            edgePaint.setAntiAlias(true);
            edgePaint.setStyle(Paint.Style.STROKE);
            strokeWidth = getResources().getDisplayMetrics().density * 2;
            edgePaint.setStrokeJoin(Paint.Join.ROUND);
            edgePaint.setStrokeCap(Paint.Cap.ROUND);

            pointPaint = new Paint();
            pointPaint.setColor(Color.WHITE);
            pointPaint.setAntiAlias(true);
            pointPaint.setStyle(Paint.Style.FILL);

            outlinePath = new Path();
        }

        /**
         * Values for edgeState, read in handleTouch to decide when a horizontal drag may be passed
         * to the parent.
         */
        private static final int EDGE_LEFT = 0;
        private static final int EDGE_RIGHT = 1;
        private static final int EDGE_BOTH = 2;
        private static final int EDGE_NONE = -1;
        /**
         * These limits are relative to the fitted image, because getScale reads only the user
         * matrix: 1.0 is the fitted size and 2.0 is twice that.
         */
        public static final float DEFAULT_MAX_SCALE = 2.0F;
        public static final float DEFAULT_MIN_SCALE = 1.0F;

        /**
         * Connects both detectors to a hand-written drag tracker. handleTouch gives each event to
         * the gesture detector first and falls through to scaling and dragging only when that
         * detector does not consume it. Double tap, long press and single tap arrive through the
         * SimpleOnGestureListener callbacks.
         */
        public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

            private final GestureDetector gestureDetector;
            private final float minFlingVelocity;
            private final float touchSlop;
            /**
             * Centroid of all pointers at the last handled event; drags are measured from here.
             */
            private float lastFocusX;
            private float lastFocusY;
            /**
             * Pointer count of the previous event; when it changes, the centroid is reset so that
             * adding or lifting a finger does not make the image jump.
             */
            private float lastPointerCount;
            private final ScaleGestureDetector scaleDetector;
            private VelocityTracker velocityTracker;
            private boolean isDragging;

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击触发缩放动画：当前未达最大缩放则放大到maxScale，否则复原到minScale
                try {
                    // Example: at scale 1.4 with maxScale 2.0, the image zooms in to 2.0 around
                    // the tapped point; at 2.0 or above it zooms back out to 1.0.
                    float scale = getScale();
                    float currentX = e.getX();
                    float currentY = e.getY();
                    if (scale < maxScale) {
                        // Posted rather than run here, so the animation starts on a later pass of
                        // the message loop and then posts itself again frame by frame.
                        ZoomableImageView.this.post(new AnimatedZoomRunnable(scale, maxScale, currentX, currentY));
                    } else {
                        ZoomableImageView.this.post(new AnimatedZoomRunnable(scale, minScale, currentX, currentY));
                    }
                } catch (Exception ignored) {
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses go to the listener stored by the overriding setOnLongClickListener,
                // not to View's own click handling.
                if (longClickListener != null) {
                    longClickListener.onLongClick(ZoomableImageView.this);
                }
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float currentScale = getScale();
                float scaleFactor = detector.getScaleFactor();
                if (getDrawable() != null) {
                    // A pinch may go past the limits, up to 1.3 times maxScale (2.6 by default)
                    // when growing and down to an absolute 0.75 when shrinking; beyond those,
                    // further scaling in the same direction is ignored. onTouch springs back to
                    // the limits when the fingers lift.
                    if ((currentScale >= maxScale * 1.3D && scaleFactor > 1.0F) || (currentScale <= 0.75D && scaleFactor < 1.0F)) {
                        return true;
                    }
                    // Scaling about the gesture focus keeps the point under the fingers in place;
                    // updateImageMatrix then recenters or re-pins the image.
                    suppMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    updateImageMatrix();

                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 单击检测：通过代理通知外部，点在图片内时坐标转换为图片比例(0.0-1.0)
                if (tapDelegate != null) {
                    // getDisplayRect clamps the user matrix first and returns the shared
                    // displayRectF, so its values are read right away. With no drawable it returns
                    // null and no callback is made, though the tap is still reported as handled.
                    RectF displayRect = getDisplayRect();
                    if (displayRect != null) {
                        float ex = e.getX();
                        float ey = e.getY();
                        if (displayRect.contains(ex, ey)) {
                            // Example: display rect left 100 and width 800, with a tap at x 500,
                            // gives (500 - 100) / 800 = 0.5. With a rotated image these are
                            // fractions of the on-screen bounding box, not of the bitmap's own
                            // axes.
                            float relativeX = (ex - displayRect.left) / displayRect.width();
                            float relativeY = (ey - displayRect.top) / displayRect.height();
                            tapDelegate.notEditImageScaleViewTaped(parentView, relativeX, relativeY, true);
                        } else {
                            // Outside the image the raw view coordinates are sent instead, with
                            // the flag set to false.
                            tapDelegate.notEditImageScaleViewTaped(parentView, e.getX(), e.getY(), false);
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }

            public boolean isScaling() {
                // Checked during drags so the touch is not handed to the parent while a pinch is
                // running.
                return scaleDetector.isInProgress();
            }

            public TouchGestureListener(Context context) {
                scaleDetector = new ScaleGestureDetector(context, this);
                gestureDetector = new GestureDetector(context, this);
                gestureDetector.setOnDoubleTapListener(this);
                // The slop and fling thresholds come from the platform, so they scale with screen
                // density.
                ViewConfiguration configuration = ViewConfiguration.get(context);
                minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
                touchSlop = configuration.getScaledTouchSlop();
            }

            public boolean handleTouch(MotionEvent ev) {
                // Events the gesture detector consumes skip the scale detector and the drag
                // tracking below.
                if (gestureDetector.onTouchEvent(ev)) {
                    return true;
                } else {
                    scaleDetector.onTouchEvent(ev);
                    int pointerCount = ev.getPointerCount();
                    float totalX = 0.0F;
                    float totalY = 0.0F;

                    int i;
                    for (i = 0; i < pointerCount; ++i) {
                        totalX += ev.getX(i);
                        totalY += ev.getY(i);
                    }

                    // Averaging all pointers lets one- and two-finger drags share one path: the
                    // focus moves with the centroid of the fingers.
                    float focusX = totalX / pointerCount;
                    float focusY = totalY / pointerCount;
                    // Example: one finger rests at (100, 100) and a second lands at (300, 100);
                    // the centroid jumps to (200, 100), so the last focus is reset to it instead
                    // of treating the 100 px jump as a drag.
                    if (pointerCount != lastPointerCount) {
                        isDragging = false;
                        if (velocityTracker != null) {
                            velocityTracker.clear();
                        }

                        lastFocusX = focusX;
                        lastFocusY = focusY;
                    }

                    lastPointerCount = pointerCount;
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // One tracker is obtained and then cleared on each later down; it is
                            // released only on cancel.
                            if (velocityTracker == null) {
                                velocityTracker = VelocityTracker.obtain();
                            } else {
                                velocityTracker.clear();
                            }

                            velocityTracker.addMovement(ev);
                            lastFocusX = focusX;
                            lastFocusY = focusY;
                            isDragging = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = focusX - lastFocusX;
                            float dy = focusY - lastFocusY;
                            // Example: with a touch slop of 24 px, a move of (10, 10) measures
                            // about 14 px and does not start a drag. Once a drag starts, it
                            // continues until the pointer count changes or a new down arrives.
                            if (!isDragging)
                                isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;

                            if (isDragging) {
                                if (getDrawable() != null) {
                                    // The delta is applied to the user matrix, and
                                    // updateImageMatrix then pulls the image back so no gap opens
                                    // at an edge.
                                    suppMatrix.postTranslate(dx, dy);
                                    updateImageMatrix();
                                    // After clamping, the parent may intercept again if no pinch
                                    // is running and the image is pinned at the edge the finger
                                    // moves toward. That means the left edge with a rightward move
                                    // of at least 1 px, the right edge with a leftward move, or
                                    // either way when the image fits.
                                    if (allowParentInterceptOnEdge && !gestureListener.isScaling() && (edgeState == EDGE_BOTH || edgeState == EDGE_LEFT && dx >= 1.0F || edgeState == EDGE_RIGHT && dx <= -1.0F) && getParent() != null) {
                                        getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                                // The focus moves forward only while dragging, so small movements
                                // add up until they pass the slop.
                                lastFocusX = focusX;
                                lastFocusY = focusY;
                                if (velocityTracker != null) {
                                    velocityTracker.addMovement(ev);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (isDragging) {
                                lastFocusX = focusX;
                                lastFocusY = focusY;
                                if (velocityTracker != null) {
                                    velocityTracker.addMovement(ev);
                                    // Velocity is in pixels per second; a fling starts when either
                                    // axis reaches the platform minimum and an image is present.
                                    velocityTracker.computeCurrentVelocity(1000);
                                    float vX = velocityTracker.getXVelocity();
                                    float vY = velocityTracker.getYVelocity();
                                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity && getDrawable() != null) {
                                        flingRunnable = new FlingRunnable(getContext());
                                        // The velocities are negated because the scroller tracks a
                                        // scroll offset, which grows as the image moves left or
                                        // up.
                                        flingRunnable.fling2(getWidth(), getHeight(), (int) (-vX), (int) (-vY));
                                        post(flingRunnable);
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // Setting the count to zero makes the next event reset the centroid,
                            // and the tracker is recycled to the platform pool.
                            lastPointerCount = 0.0F;
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }
                            break;
                    }

                    return true;
                }
            }
        }

        // 缩放动画执行器，每帧以focus为锚点缩放suppMatrix直到目标缩放值
        public class AnimatedZoomRunnable implements Runnable {
            /**
             * Each frame multiplies the user scale by 1.07 or 0.93; the constructor picks the
             * direction once by comparing the current and target zoom.
             */
            private final float focalX;
            private final float focalY;
            private final float targetZoom;
            private final float deltaScale;
            public static final float ZOOM_OUT_SCALE = 0.93F;
            public static final float ZOOM_IN_SCALE = 1.07F;

            public AnimatedZoomRunnable(final float currentZoom, final float targetZoom, final float focalX, final float focalY) {
                this.targetZoom = targetZoom;
                this.focalX = focalX;
                this.focalY = focalY;
                if (currentZoom < targetZoom) {
                    deltaScale = ZOOM_IN_SCALE;
                } else {
                    deltaScale = ZOOM_OUT_SCALE;
                }

            }

            public void run() {
                suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
                updateImageMatrix();
                float currentScale = getScale();
                // The animation stops once the step reaches or passes the target in its direction,
                // then applies target / current as a final correction. Example: going from 1.0 to
                // 2.0 takes 11 steps (1.07^10 ≈ 1.97, 1.07^11 ≈ 2.10), then a factor of about 0.95
                // lands on 2.0. Otherwise it posts itself for the next frame.
                if ((deltaScale <= 1.0F || currentScale >= targetZoom) && (deltaScale >= 1.0F || targetZoom >= currentScale)) {
                    float left = targetZoom / currentScale;
                    suppMatrix.postScale(left, left, focalX, focalY);
                    updateImageMatrix();
                } else {
                    ZoomableImageView.this.postOnAnimationCompat(ZoomableImageView.this, this);
                }
            }
        }

        /**
         * Turns a release velocity into frame-by-frame translations of the user matrix. fling2
         * sets up the scroller in scroll-offset coordinates. run moves the image by the change in
         * offset and posts itself again while the scroller still moves. cancelFling stops it when
         * a new touch begins.
         */
        public class FlingRunnable implements Runnable {

            private final CompatScroller compatScroller;
            private int lastX;
            private int lastY;

            public FlingRunnable(Context context) {
                compatScroller = new CompatScroller(context);
            }

            public void cancelFling() {
                compatScroller.forceFinish(true);
            }

            public void fling2(int viewWidth, int viewHeight, int velocityX, int velocityY) {
                RectF rect = getDisplayRect();
                if (rect == null) {
                    return;
                }
                // The scroll offset is the negative of the image's left edge: an image at left
                // -300 means the view shows it from x 300.
                int startX = Math.round(-rect.left);
                int minX, maxX, minY, maxY;
                // Example: an image 2000 px wide in a 1000 px view allows offsets 0 to 1000. An
                // image that fits gets a zero-length range pinned at its current offset, so that
                // axis does not move.
                if (viewWidth < rect.width()) {
                    minX = 0;
                    maxX = Math.round(rect.width() - (float) viewWidth);
                } else {
                    maxX = startX;
                    minX = startX;
                }
                int startY = Math.round(-rect.top);
                if (viewHeight < rect.height()) {
                    minY = 0;
                    maxY = Math.round(rect.height() - (float) viewHeight);
                } else {
                    minY = startY;
                    maxY = startY;
                }
                lastX = startX;
                lastY = startY;
                // The scroller is started unless the start position equals the upper bound on both
                // axes.
                if (startX != maxX || startY != maxY) {
                    compatScroller.flingCompat(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                }

            }

            @Override
            public void run() {
                if (compatScroller.computeOffset()) {
                    int newX = compatScroller.getCurrentX();
                    int newY = compatScroller.getCurrentY();
                    // When the offset grows by 20, the image moves 20 px left, hence last minus
                    // new. setImageMatrix is used without the edge clamp, and the scroller's
                    // bounds were derived from the image edges in fling2.
                    ZoomableImageView.this.suppMatrix.postTranslate(lastX - newX, lastY - newY);
                    setImageMatrix(getDisplayMatrix());
                    lastX = newX;
                    lastY = newY;
                    ZoomableImageView.this.postOnAnimationCompat(ZoomableImageView.this, FlingRunnable.this);
                }
            }

        }

        /**
         * Puts Scroller (below API 9) and OverScroller (otherwise) behind one set of calls; it
         * holds the instance as Object and branches on legacyScroller in every method.
         */
        @TargetApi(9)
        public class CompatScroller {

            private Object scroller;
            private boolean legacyScroller;

            public CompatScroller(Context context) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                    legacyScroller = true;
                    scroller = new Scroller(context);
                } else {
                    legacyScroller = false;
                    scroller = new OverScroller(context);
                }

            }

            public boolean computeOffset() {
                return legacyScroller ? ((Scroller) scroller).computeScrollOffset() : ((OverScroller) scroller).computeScrollOffset();
            }

            /**
             * overX and overY reach only OverScroller; the only caller passes 0, so flings stop at
             * the bounds without overshoot.
             */
            public void flingCompat(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
                if (legacyScroller) {
                    ((Scroller) scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
                } else {
                    ((OverScroller) scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
                }
            }

            public void forceFinish(boolean finished) {
                if (legacyScroller) {
                    ((Scroller) scroller).forceFinished(finished);
                } else {
                    ((OverScroller) scroller).forceFinished(finished);
                }

            }

            public int getCurrentX() {
                return legacyScroller ? ((Scroller) scroller).getCurrX() : ((OverScroller) scroller).getCurrX();
            }

            public int getCurrentY() {
                return legacyScroller ? ((Scroller) scroller).getCurrY() : ((OverScroller) scroller).getCurrY();
            }

        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Registered while attached so onGlobalLayout can refit the image when the view's
            // bounds change; removed again on detach.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // 绘制编辑框：将4个逻辑点坐标转为Canvas坐标，绘制四边形边框和角标圆点
        @Override
        public void onDraw(Canvas canvas) {
            // ImageView draws the bitmap first, so the outline goes on top of it.
            super.onDraw(canvas);

            if (!editBoxVisible)
                return;

            Drawable d = getDrawable();

            // Checking firstPoint covers all four corners because of setEditBox's all-or-none
            // rule.
            if (d != null && firstPoint != null) {
                int count = canvas.getSaveCount();
                canvas.save();
                // After concatenating the display matrix, drawing happens in drawable pixel
                // coordinates, so the outline follows zoom, pan and rotation without mapping
                // points by hand; the saved count restores exactly this canvas state at the end.
                canvas.concat(displayMatrix);
                outlinePath.reset();
                // A point's fractions times the intrinsic size give drawable pixels. Example: an
                // intrinsic size of 1000 x 800 and point (0.25, 0.5) give (250, 400).
                float x0 = (float) (d.getIntrinsicWidth() * firstPoint.x);
                float y0 = (float) (d.getIntrinsicHeight() * firstPoint.y);
                outlinePath.moveTo(x0, y0);

                float x1 = (float) (d.getIntrinsicWidth() * secondPoint.x);
                float y1 = (float) (d.getIntrinsicHeight() * secondPoint.y);
                outlinePath.lineTo(x1, y1);
                float x2 = (float) (d.getIntrinsicWidth() * thirdPoint.x);
                float y2 = (float) (d.getIntrinsicHeight() * thirdPoint.y);
                outlinePath.lineTo(x2, y2);
                float x3 = (float) (d.getIntrinsicWidth() * fourthPoint.x);
                float y3 = (float) (d.getIntrinsicHeight() * fourthPoint.y);
                outlinePath.lineTo(x3, y3);
                // Going back to the first corner draws the fourth side; the corners are joined in
                // argument order.
                outlinePath.lineTo(x0, y0);

                displayMatrix.getValues(matrixValues);
                // The length of the matrix's first column is the total display scale whatever the
                // rotation; for a 90-degree turn at scale 0.5 the entries are 0 and 0.5, giving
                // 0.5.
                float scale = (float) Math.sqrt(Math.pow(matrixValues[0], 2.0) + Math.pow(matrixValues[3], 2.0));

                // Dividing by that scale cancels the canvas scaling, so the line stays strokeWidth
                // pixels wide on screen; at display scale 0.5, a 6 px stroke is drawn as 12
                // drawable pixels.
                edgePaint.setStrokeWidth(strokeWidth / scale);
                canvas.drawPath(outlinePath, edgePaint);

                drawHandle(canvas, x0, y0, strokeWidth / scale);
                drawHandle(canvas, x1, y1, strokeWidth / scale);
                drawHandle(canvas, x2, y2, strokeWidth / scale);
                drawHandle(canvas, x3, y3, strokeWidth / scale);

                canvas.restoreToCount(count);
            }
        }

        /**
         * Each corner handle is a white filled disc with a radius of twice the stroke, outlined
         * with the edge paint, so it also keeps a constant on-screen size.
         */
        private void drawHandle(Canvas canvas, float x, float y, float strokeWidth) {
            pointPaint.setStrokeWidth(strokeWidth);
            float radius = strokeWidth * 2;
            canvas.drawCircle(x, y, radius, pointPaint);
            canvas.drawCircle(x, y, radius, edgePaint);
        }

        @Override
        public final void onGlobalLayout() {
            // While zoom is disabled, this method does not refit the matrix.
            if (zoomEnabled) {
                int top = getTop();
                int right = getRight();
                int bottom = getBottom();
                int left = getLeft();
                // The fit is rebuilt only when the bounds really change, because global layout
                // fires for layouts anywhere in the tree and each refit clears zoom and pan.
                if (top != lastTop || bottom != lastBottom || left != lastLeft || right != lastRight) {
                    updateBaseMatrix(getDrawable());
                    // updateBaseMatrix resets the user matrix, so the current rotation has to be
                    // posted again, as rotate90 does.
                    if (getDrawable() != null && rotationDegrees != 0) {
                        suppMatrix.postRotate(rotationDegrees);
                        updateImageMatrix();
                    }
                    lastTop = top;
                    lastRight = right;
                    lastBottom = bottom;
                    lastLeft = left;
                }
            }
        }

        @Override
        public final boolean onTouch(View v, MotionEvent ev) {
            if (zoomEnabled) {
                boolean zoomPosted = false;
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        // On release or cancel, a scale left outside the limits by a pinch
                        // overshoot animates back to the nearest limit around the image's center.
                        float scale = getScale();
                        if (scale < minScale) {
                            RectF rect = getDisplayRect();
                            if (rect != null) {
                                v.post(new AnimatedZoomRunnable(scale, minScale, rect.centerX(), rect.centerY()));
                                zoomPosted = true;
                            }
                        } else if (scale > maxScale) {
                            RectF rect = getDisplayRect();
                            if (rect != null) {
                                v.post(new AnimatedZoomRunnable(scale, maxScale, rect.centerX(), rect.centerY()));
                                zoomPosted = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // On down, the parent is asked not to intercept, so this view receives the
                        // gesture; handleTouch may release that later at an edge. Any running
                        // fling is stopped so the finger takes over.
                        if (v.getParent() != null)
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (flingRunnable != null) {
                            flingRunnable.cancelFling();
                            flingRunnable = null;
                        }
                        break;
                }

                // handleTouch returns true in both of its branches, so with a listener present
                // every event is consumed while zoom is enabled.
                return gestureListener != null && gestureListener.handleTouch(ev) || zoomPosted;
            } else {
                return false;
            }

        }

        /**
         * With zoom on, the view is set back to MATRIX and the fit is rebuilt, which also clears
         * the user matrix when a drawable exists; with zoom off, only the user matrix is cleared.
         */
        private final void refreshZoomState() {
            if (zoomEnabled) {
                super.setScaleType(ScaleType.MATRIX);
                updateBaseMatrix(getDrawable());
            } else {
                resetMatrix();
            }
        }

        public final boolean isZoomEnabled() {
            return zoomEnabled;
        }

        public void setAllowParentInterceptOnEdge(boolean allow) {
            allowParentInterceptOnEdge = allow;
        }

        /**
         * Each image setter ends in refreshZoomState, so a new image starts at the fit position
         * without the previous zoom or pan.
         */
        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            refreshZoomState();
        }

        @Override
        public void setImageResource(int resId) {
            super.setImageResource(resId);
            refreshZoomState();
        }

        @Override
        public void setImageURI(Uri uri) {
            super.setImageURI(uri);
            refreshZoomState();
        }

        @Override
        public void setImageBitmap(Bitmap bitmap) {
            super.setImageBitmap(bitmap);
            refreshZoomState();
        }

        @Override
        public final void setOnLongClickListener(OnLongClickListener listener) {
            longClickListener = listener;
        }

        @Override
        public final void setScaleType(ScaleType scaleType) {
            // MATRIX is reserved because the fit is done through baseMatrix on top of an internal
            // MATRIX scale type.
            if (scaleType == ScaleType.MATRIX) {
                throw new IllegalArgumentException(scaleType.name() + " is not supported in ZoomImageView");
            }
            // The fit is rebuilt only when the mode actually changes.
            if (scaleType != this.scaleType) {
                this.scaleType = scaleType;
                refreshZoomState();
            }
        }

        private void resetMatrix() {
            suppMatrix.reset();
            setImageMatrix(getDisplayMatrix());
            fitDisplayRectInView();
        }

        public final void setZoomEnabled(boolean enable) {
            zoomEnabled = enable;
            refreshZoomState();
        }

        private void updateBaseMatrix(Drawable drawable) {
            if (drawable == null) {
                return;
            }
            // getWidth and getHeight are 0 before the first layout; onGlobalLayout calls this
            // method again once real bounds exist.
            float width = getWidth();
            float height = getHeight();
            int drawableWidth;
            int drawableHeight;
            // Example for FIT_CENTER: a 1080 x 1920 view and a 4000 x 3000 drawable give a scale
            // of min(0.27, 0.64) = 0.27, so the image is 1080 x 810, centered vertically. At 90
            // degrees the sizes swap to 3000 x 4000, which gives min(0.36, 0.48) = 0.36 and 1080 x
            // 1440 once rotated.
            if (rotationDegrees % 180 == 0) {
                drawableWidth = drawable.getIntrinsicWidth();
                drawableHeight = drawable.getIntrinsicHeight();

            } else {
                drawableWidth = drawable.getIntrinsicHeight();
                drawableHeight = drawable.getIntrinsicWidth();
            }
            this.baseMatrix.reset();
            float widthScale = width / drawableWidth;
            float heightScale = height / drawableHeight;
            if (scaleType == ScaleType.CENTER) {
                baseMatrix.postTranslate((width - (float) drawableWidth) / 2.0F, (height - (float) drawableHeight) / 2.0F);
            } else if (scaleType == ScaleType.CENTER_CROP) {
                float scale = Math.max(widthScale, heightScale);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((width - (float) drawableWidth * scale) / 2.0F, (height - (float) drawableHeight * scale) / 2.0F);
            } else if (scaleType == ScaleType.CENTER_INSIDE) {
                // CENTER_INSIDE caps the scale at 1, so small images are never enlarged.
                float scale = Math.min(1.0F, Math.min(widthScale, heightScale));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((width - (float) drawableWidth * scale) / 2.0F, (height - (float) drawableHeight * scale) / 2.0F);
            } else {
                // The remaining fit modes map the drawable rectangle onto the view with
                // setRectToRect.
                RectF drawableRect = new RectF(0.0F, 0.0F, drawableWidth, drawableHeight);
                RectF rect = new RectF(0.0F, 0.0F, width, height);
                switch (scaleType) {
                    case FIT_START:
                        baseMatrix.setRectToRect(drawableRect, rect, Matrix.ScaleToFit.START);
                        break;
                    case FIT_END:
                        baseMatrix.setRectToRect(drawableRect, rect, Matrix.ScaleToFit.END);
                        break;
                    case FIT_CENTER:
                        baseMatrix.setRectToRect(drawableRect, rect, Matrix.ScaleToFit.CENTER);
                        break;
                    case FIT_XY:
                        baseMatrix.setRectToRect(drawableRect, rect, Matrix.ScaleToFit.FILL);
                    default:
                        break;
                }
            }
            // Every rebuild of the fit ends here, clearing the user matrix, so any zoom or pan is
            // lost.
            resetMatrix();
        }

        /**
         * Base first, then user: the user matrix's translations and scaling act in view pixels,
         * which is why gesture focus points work directly as pivots.
         */
        public Matrix getDisplayMatrix() {
            displayMatrix.set(baseMatrix);
            displayMatrix.postConcat(suppMatrix);
            return displayMatrix;
        }

        /**
         * Clamps before mapping, so callers get the corrected bounds; the returned RectF is the
         * shared displayRectF.
         */
        public final RectF getDisplayRect() {
            fitDisplayRectInView();
            return mapDrawableRect(getDisplayMatrix());
        }

        /**
         * The clamp runs before setImageMatrix, so its translation is part of the matrix that is
         * shown.
         */
        private void updateImageMatrix() {
            fitDisplayRectInView();
            setImageMatrix(getDisplayMatrix());
        }

        /**
         * Computes one corrective translation for the user matrix from the image's bounds in view
         * space and records which horizontal edge is pinned. Example: in a 1080 px view, an image
         * 2000 px wide with left at 50 moves by -50 and sets EDGE_LEFT. An image 800 px wide with
         * left at 0 moves by (1080 - 800) / 2 = 140 and sets EDGE_BOTH.
         */
        private void fitDisplayRectInView() {
            RectF rect = mapDrawableRect(getDisplayMatrix());
            if (rect == null) {
                return;
            }
            float height = rect.height();
            float width = rect.width();
            float translateX1 = 0;
            float translateY1 = 0f;
            float viewHeight = getHeight();
            // A dimension that fits is aligned by scale type: start for FIT_START, end for
            // FIT_END, centered for every other type. A dimension that overflows moves only when a
            // gap would show at one side.
            if (height <= viewHeight) {
                float diff;
                switch (scaleType) {
                    case FIT_START:
                        diff = -rect.top;
                        break;
                    case FIT_END:
                        diff = viewHeight - height - rect.top;
                        break;
                    default:
                        diff = (viewHeight - height) / 2 - rect.top;
                        break;
                }

                translateY1 = diff;
            } else if (rect.top > 0) {
                translateY1 = -rect.top;
            } else if (rect.bottom < viewHeight) {
                translateY1 = viewHeight - rect.bottom;
            }
            float viewWidth = getWidth();
            if (width <= viewWidth) {
                float diff;
                switch (scaleType) {
                    case FIT_START:
                        diff = -rect.left;
                        break;
                    case FIT_END:
                        diff = viewWidth - width - rect.left;
                        break;
                    default:
                        diff = (viewWidth - width) / 2 - rect.left;
                        break;
                }
                translateX1 = diff;
                edgeState = EDGE_BOTH;
            } else if (rect.left > 0) {
                edgeState = EDGE_LEFT;
                translateX1 = -rect.left;
            } else if (rect.right < viewWidth) {
                translateX1 = viewWidth - rect.right;
                edgeState = EDGE_RIGHT;
            } else {
                edgeState = EDGE_NONE;
            }
            suppMatrix.postTranslate(translateX1, translateY1);
        }

        private RectF mapDrawableRect(Matrix matrix) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                // Maps the drawable's intrinsic bounds rather than the view, so the rect is where
                // the image appears on screen; it is null without a drawable.
                displayRectF.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                matrix.mapRect(displayRectF);
                return displayRectF;
            } else {
                return null;
            }
        }

        @TargetApi(16)
        private void postOnAnimationCompat(View v, Runnable runnable) {
            // Before API 16, a 16 ms delay stands in for one frame at 60 Hz; later versions post
            // on the next animation frame.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                v.postDelayed(runnable, 16L);
            } else {
                v.postOnAnimation(runnable);
            }
        }

        public final float getScale() {
            // Reads only the user matrix, so 1.0 means the fitted size. The length of the first
            // column ignores rotation: a user matrix rotated 90 degrees at scale 2 holds 0 and 2
            // there, giving 2.
            suppMatrix.getValues(matrixValues);
            return (float) Math.sqrt(Math.pow(matrixValues[0], 2.0) + Math.pow(matrixValues[3], 2.0));
        }

        @Override
        public final ScaleType getScaleType() {
            // Returns the requested fit mode, not the MATRIX type actually set on ImageView.
            return scaleType;
        }

    }

    // 编辑框锚点坐标（比例0.0-1.0）
    public static class EditBoxPoint {
        /**
         * Fractions of the drawable's intrinsic width and height; onDraw multiplies them by those
         * sizes without range checks, so values outside 0 to 1 land outside the image.
         */
        public double x;
        public double y;

        public EditBoxPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Leaves both coordinates at 0.0, the top-left corner.
         */
        public EditBoxPoint() {
        }
    }

    // 预览图片点击代理，返回x,y坐标和是否点在图片上
    public interface NotEditImageScaleViewDelegate {

        /**
         * The caller in onSingleTapConfirmed passes fractions of the displayed image when the last
         * flag is true and raw view pixels when it is false.
         */
        void notEditImageScaleViewTaped(NotEditImageScaleView scaleView, float f, float g, boolean taped);
    }
}
