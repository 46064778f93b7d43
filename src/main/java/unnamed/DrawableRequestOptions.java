/*
 * Request options for Drawable loads whose cross-fade settings all end in one transform call. Each
 * setter hands off to the next: the default or a duration creates a CrossFadeFactory.Builder, the
 * builder builds a factory, and the factory is applied through transform, which returns the
 * options for chaining. The static of* methods create a fresh instance and apply one setting.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableRequestOptions extends BaseRequestOptions<DrawableRequestOptions, Drawable> {

    @NonNull
    public static DrawableRequestOptions ofTransform(@NonNull DrawableSource<Drawable> t) {
        return new DrawableRequestOptions().transform(t);
    }

    @NonNull
    public static DrawableRequestOptions ofDefaultCrossFade() {
        return new DrawableRequestOptions().setDefaultCrossFade();
    }

    @NonNull
    public static DrawableRequestOptions ofCrossFadeDuration(int millis) {
        return new DrawableRequestOptions().setCrossFadeDuration(millis);
    }

    @NonNull
    public static DrawableRequestOptions ofCrossFadeBuilder(@NonNull CrossFadeFactory.Builder builder) {
        return new DrawableRequestOptions().setCrossFadeBuilder(builder);
    }

    @NonNull
    public static DrawableRequestOptions ofCrossFadeFactory(@NonNull CrossFadeFactory factory) {
        return new DrawableRequestOptions().setCrossFadeFactory(factory);
    }

    @Override
    public boolean equals(Object o) {
        // Requires the other object to be this class as well as equal under the base rules;
        // hashCode delegates to the base, which keeps the two consistent.
        return o instanceof DrawableRequestOptions && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public DrawableRequestOptions() {
    }

    @NonNull
    public DrawableRequestOptions setDefaultCrossFade() {
        return setCrossFadeBuilder(new CrossFadeFactory.Builder());
    }

    @NonNull
    public DrawableRequestOptions setCrossFadeDuration(int millis) {
        return setCrossFadeBuilder(new CrossFadeFactory.Builder(millis));
    }

    @NonNull
    public DrawableRequestOptions setCrossFadeBuilder(@NonNull CrossFadeFactory.Builder builder) {
        return setCrossFadeFactory(builder.build());
    }

    @NonNull
    public DrawableRequestOptions setCrossFadeFactory(@NonNull CrossFadeFactory factory) {
        return transform(factory);
    }
}
