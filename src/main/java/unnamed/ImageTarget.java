/*
 * Glide target that shows images in an ImageView. Load start, failure and clearing drop the
 * current resource and show the given drawable. A ready resource goes to the subclass through
 * onResourceSet unless a transition displays it. An Animatable resource is kept and started, then
 * stopped and restarted with the target's onStop and onStart.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageTarget<Z> extends BoundViewTarget<ImageView, Z> implements Transition.ViewAdapter {
    @Nullable
    public Animatable animatable;

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        setResource(null);
        setDrawable(drawable);
    }

    public ImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        super.onLoadCleared(drawable);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            // Stopped here because setResource(null) only drops the reference without stopping the
            // animation.
            animatable.stop();
        }
        setResource(null);
        setDrawable(drawable);
    }

    public final void setResource(@Nullable Z resource) {
        // The subclass receives the resource before its animation is started.
        onResourceSet(resource);
        maybeStartAnimation(resource);
    }

    public final void maybeStartAnimation(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        setResource(null);
        setDrawable(drawable);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        return ((ImageView) this.view).getDrawable();
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> imageTransition) {
        // A null transition, or one that returns false, leaves display to setResource; otherwise
        // the transition has shown the resource and only the animation state is updated.
        if (imageTransition == null || !imageTransition.transition(resource, this)) {
            setResource(resource);
        } else {
            maybeStartAnimation(resource);
        }
    }

    @Deprecated
    public ImageTarget(ImageView imageView, boolean waitForLayout) {
        super(imageView, waitForLayout);
    }

    public abstract void onResourceSet(@Nullable Z resource);
}
