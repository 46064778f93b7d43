/*
 * Groups the content items of one shape group, applies the group's optional animated transform,
 * and draws, measures and builds paths for its children. Children are built from the group's
 * models, and the first AnimatableTransform2 among them supplies the transform; changes to its
 * values invalidate the drawable. Drawing, bounds and paths visit the children from last to first.
 * The matrix, path and rect fields are scratch state shared by getBounds, getPath, draw and
 * getTransformMatrix, so each call overwrites what the previous one left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeContentGroup
implements DrawableContent, DrawingContent, KeyframeAnimation.ValueChangedListener, KeyPathElement {

    public final Paint fillPaint = new CompatPaint();
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF tmpBounds = new RectF();

    public final String name;
    public final List<ContentItem> contents;
    public final LottieDrawable drawable;
    /**
     * Null when the group has no transform model; drawing then uses the parent matrix alone and
     * the full inherited alpha.
     */
    @Nullable public AnimatableTransform transform;
    @Nullable public List<DrawingContent> shapeContents;
    public final boolean hidden;

    public ShapeContentGroup(LottieDrawable drawable, BaseLayer layer, ShapeGroup shapeGroup,
                             LottieComposition composition) {
        this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(drawable, composition, layer, shapeGroup.getItems()),
                findTransform(shapeGroup.getItems()));
    }

    public ShapeContentGroup(LottieDrawable drawable, BaseLayer layer, String name, boolean isHidden,
                             List<ContentItem> contents, @Nullable AnimatableTransform2 transformModel) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = isHidden;
        this.contents = contents;
        if (transformModel != null) {
            this.transform = transformModel.createTransform();
            transform.addAnimationsToLayer(layer);
            transform.addListener(this);
        }

        List<ContentAttachable> greedyContents = new ArrayList<>();
        // Collects attachable items from the end, and the second loop walks that list backwards,
        // so attachContents runs in the original list order. For [A, B, C] with A and C
        // attachable, the list is [C, A] and A is attached before C.
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = contents.get(i);
            if (content instanceof ContentAttachable) {
                greedyContents.add((ContentAttachable) content);
            }
        }

        for (int i = greedyContents.size() - 1; i >= 0; i--) {
            greedyContents.get(i).attachContents(contents.listIterator(contents.size()));
        }
    }

    public static List<ContentItem> createContents(LottieDrawable drawable, LottieComposition composition,
                                                    BaseLayer layer, List<LottieLayerFactory> contentModels) {
        List<ContentItem> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            ContentItem content = contentModels.get(i).createLayer(drawable, composition, layer);
            // Models that produce no content are dropped, so contents can be shorter than the
            // model list.
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    @Nullable
    public static AnimatableTransform2 findTransform(List<LottieLayerFactory> contentModels) {
        // Only the first transform model found is used; null if there is none.
        for (int i = 0; i < contentModels.size(); i++) {
            LottieLayerFactory contentModel = contentModels.get(i);
            if (contentModel instanceof AnimatableTransform2) {
                return (AnimatableTransform2) contentModel;
            }
        }
        return null;
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        List<ContentItem> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        // Each child, visited from last to first, gets the outer items plus the children after it
        // as its before list, and the children in front of it as its after list. For [A, B, C]: C
        // gets outer and [A, B], B gets outer+[C] and [A], A gets outer+[C, B] and [].
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The transform is pre-concatenated, so it acts in the group's local space before the
        // parent matrix is applied.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        // outBounds is only unioned here, never cleared; draw clears it before calling.
        // RectF.union ignores an empty rect, so children with no area leave it unchanged.
        tmpBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).getBounds(tmpBounds, matrix, applyParents);
                outBounds.union(tmpBounds);
            }
        }
    }

    @Override public <T> void addValueCallback(T property, @Nullable BaseValueAnimation<T> callback) {
        // Property callbacks go only to the transform; without one they are ignored.
        if (transform != null) {
            transform.addValueCallback(property, callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // A group named __container always matches and adds no key of its own; matching then goes
        // on to its children.
        if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
            return;
        }
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.propagateKeys(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                ContentItem content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement)content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Unlike getBounds and draw, only the group's own transform is applied here, with no
        // parent matrix.
        matrix.reset();

        if (transform != null) {
            matrix.set(transform.getMatrix());
        }

        path.reset();

        // A hidden group returns the reset, empty path. The Path returned is this object's field
        // and is rebuilt on the next call.
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = contents.get(i);
            if (content instanceof DrawingContent) {
                path.addPath(((DrawingContent) content).getPath(), matrix);
            }
        }

        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            int opacity =
                    transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
            // Group opacity (0–100) scales the inherited alpha (0–255). For example, opacity 50
            // with parentAlpha 255 gives 127.5, which truncates to 127; with no opacity value, 100
            // leaves parentAlpha as it was.
            parentAlpha = (int) (opacity / 100f * parentAlpha / 255f * 255f);
        }

        // An offscreen layer is used only when the drawable applies opacity to layers, there are
        // at least two drawable children and the alpha is below 255. The children are then drawn
        // at full alpha into the layer, and the group alpha is applied once when the layer is
        // composited, so overlapping children do not show through each other.
        boolean isRenderingWithLayers = drawable.isApplyingOpacityToLayersEnabled() && hasMultipleContents() && parentAlpha != 255;

        if (isRenderingWithLayers) {
            bounds.set(0, 0, 0, 0);
            getBounds(bounds, matrix, true);
            fillPaint.setAlpha(parentAlpha);
            LottieUtils.saveLayer(canvas, bounds, fillPaint);
        }

        if (isRenderingWithLayers) {
            parentAlpha = 255;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).draw(canvas, matrix, parentAlpha);
            }
        }

        if (isRenderingWithLayers) {
            // Pairs with the saveLayer above; it is skipped when no layer was saved.
            canvas.restore();
        }
    }

    public List<ContentItem> getContents() {
        return contents;
    }

    @SuppressWarnings("ConstantConditions")
    public List<DrawingContent> getShapeContents() {
        // Built from the current contents on the first call and not rebuilt afterwards.
        if (shapeContents == null) {
            shapeContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                ContentItem content = contents.get(i);
                if (content instanceof DrawingContent) {
                    shapeContents.add((DrawingContent) content);
                }
            }
        }
        return shapeContents;
    }

    public Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        // Without a transform, the shared matrix is reset to identity and returned, so later calls
        // that use that field will change it.
        matrix.reset();
        return matrix;
    }

    public final boolean hasMultipleContents() {
        int count = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawableContent && ++count >= 2) {
                return true;
            }
        }
        return false;
    }
}
