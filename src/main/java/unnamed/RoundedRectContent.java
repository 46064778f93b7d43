/*
 * Builds the closed outline of an animated rounded rectangle for Lottie drawing from three
 * keyframe animations: centre position, size and corner radius. Any change to those animations, or
 * to a listened trim path, calls invalidate(), which clears the cache flag and asks the drawable
 * to redraw. The next getPath() then rebuilds the shape and applies any trim. setContents() may
 * supply trim paths and a fallback corner radius from preceding content. addValueCallback() lets
 * outside code override any of the three animations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class RoundedRectContent implements KeyframeAnimation.ValueChangedListener, PathContent, DrawingContent {
    public final String name;
    public final boolean reversed;
    public final LottieDrawable drawable;
    public final KeyframeAnimation<?, Float> roundnessAnimation;
    public final KeyframeAnimation<?, PointF> sizeAnimation;
    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final TrimPathContent trimPathContent;
    /**
     * True while path matches the current animation values; getPath() reuses path as-is until
     * invalidate() clears this.
     */
    public boolean pathCached;

    /**
     * Fallback radius taken from a CornerRoundingContent; it is consulted only when the shape's
     * own radius is exactly 0.
     */
    @Nullable
    public KeyframeAnimation<Float, Float> cornerRadiusAnimation = null;

    /**
     * Each animation is handed to the layer and listened to here, so any value change reaches
     * onValueChanged() and marks the path stale.
     */
    public RoundedRectContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer
            layer, RectangleShape rectangleShape) {
        this.trimPathContent = new TrimPathContent();
        this.pathCached = false;
        this.name = rectangleShape.getName();
        this.reversed = rectangleShape.isReversed();
        this.drawable = lottieDrawable;
        this.positionAnimation = rectangleShape.getPosition().createAnimation();
        this.sizeAnimation = rectangleShape.getSize().createAnimation();
        this.roundnessAnimation = rectangleShape.getCornerRadius().createAnimation();
        layer.addAnimation(this.positionAnimation);
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.roundnessAnimation);
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        this.roundnessAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        this.invalidate();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); ++i) {
            ContentItem content = contentsBefore.get(i);
            // Only simultaneous trims are collected, and this object listens to them so trim
            // changes also rebuild the path. Only contentsBefore is scanned, and if several
            // CornerRoundingContent items appear, the last one wins.
            if (content instanceof TrimPathContentItem && ((TrimPathContentItem) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                this.trimPathContent.addTrimPath((TrimPathContentItem) content);
                ((TrimPathContentItem) content).addListener(this);
            } else if (content instanceof CornerRoundingContent) {
                this.cornerRadiusAnimation = ((CornerRoundingContent) content).getRoundness();
            }
        }
    }

    public final void invalidate() {
        this.pathCached = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable BaseValueAnimation<T> callback) {
        // Size, position and radius are matched by identity against the three DrawConstants keys;
        // any other property is ignored.
        if (property == DrawConstants.POINT_D) {
            this.sizeAnimation.setValueCallback((BaseValueAnimation<PointF>) callback);
        } else if (property == DrawConstants.POINT_E) {
            this.positionAnimation.setValueCallback((BaseValueAnimation<PointF>) callback);
        } else if (property == DrawConstants.ZERO) {
            this.roundnessAnimation.setValueCallback((BaseValueAnimation<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath
            currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // The cached path is returned directly, so callers share one Path object.
        if (this.pathCached) {
            return this.path;
        } else {
            this.path.reset();
            // When reversed is set, the path stays empty after reset and is cached as empty.
            if (this.reversed) {
                this.pathCached = true;
                return this.path;
            } else {
                PointF size = this.sizeAnimation.getValue();
                float halfWidth = size.x / 2.0F;
                float halfHeight = size.y / 2.0F;
                float radius;
                // The radius is read from the animation's current value; the cast requires a
                // FloatKeyframeAnimation at runtime.
                if (this.roundnessAnimation == null) {
                    radius = 0.0F;
                } else {
                    radius = ((FloatKeyframeAnimation) this.roundnessAnimation).getCurrentValue();
                }
                // Example: own radius 0, fallback 50, size 100 by 40, so halfWidth 50 and
                // halfHeight 20, giving radius min(50, 20) = 20.
                if (radius == 0f && cornerRadiusAnimation != null) {
                    radius = Math.min(cornerRadiusAnimation.getValue(), Math.min(halfWidth, halfHeight));
                }
                // The radius is capped at half the shorter side, so opposite arcs meet but never
                // overlap. For size 100 by 40 with radius 30, the radius becomes 20.
                float maxRadius = Math.min(halfWidth, halfHeight);
                if (radius > maxRadius) {
                    radius = maxRadius;
                }

                PointF position = this.positionAnimation.getValue();
                // Tracing starts on the right edge just below the top-right corner and runs
                // clockwise in screen coordinates, where y grows downward: right edge, bottom,
                // left edge, top.
                this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
                this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
                if (radius > 0.0F) {
                    // One RectF is reset for each corner as the 2r-wide square in that corner; the
                    // arc sweeps 90 degrees from the angle at which the previous edge ended.
                    this.rect.set(position.x + halfWidth - 2f * radius, position.y + halfHeight - 2.0F * radius, position.x + halfWidth, position.y + halfHeight);
                    this.path.arcTo(this.rect, 0.0F, 90.0F, false);
                }

                // With radius 0 the arcs are skipped, and the edge lines meet at sharp corners.
                this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
                if (radius > 0.0F) {
                    this.rect.set(position.x - halfWidth, position.y + halfHeight - 2.0F * radius, position.x - halfWidth + 2.0F * radius, position.y + halfHeight);
                    this.path.arcTo(this.rect, 90.0F, 90.0F, false);
                }

                this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
                if (radius > 0.0F) {
                    this.rect.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2.0F * radius, position.y - halfHeight + 2.0F * radius);
                    this.path.arcTo(this.rect, 180.0F, 90.0F, false);
                }

                this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
                if (radius > 0.0F) {
                    this.rect.set(position.x + halfWidth - 2.0F * radius, position.y - halfHeight, position.x + halfWidth, position.y - halfHeight + 2.0F * radius);
                    this.path.arcTo(this.rect, 270.0F, 90.0F, false);
                }

                // The path is closed back to the start point, so the final top-right arc joins the
                // right edge.
                this.path.close();
                // Trimming is applied before the path is cached, so the cached path already has
                // the trims in it.
                this.trimPathContent.apply(this.path);
                this.pathCached = true;
                return this.path;
            }
        }
    }
}
