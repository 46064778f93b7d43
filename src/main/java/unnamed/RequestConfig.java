/*
 * Holds, in final fields, one BaseSettings and four ShapeKeyframes values named primary,
 * secondary, tertiary and fallback, each exposed through a getter. No argument is checked, so any
 * of them may be null.
 */
package unnamed;

public class RequestConfig {

    public final BaseSettings base;
    public final ShapeKeyframes primary;
    public final ShapeKeyframes secondary;
    public final ShapeKeyframes tertiary;
    public final ShapeKeyframes fallback;

    public RequestConfig(BaseSettings base, ShapeKeyframes primary, ShapeKeyframes secondary,
                         ShapeKeyframes tertiary,ShapeKeyframes fallback) {
        this.base = base;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.fallback=fallback;
    }

    public BaseSettings getBase() {
        return base;
    }

    public ShapeKeyframes getSecondary() {
        return secondary;
    }

    public ShapeKeyframes getTertiary() {
        return tertiary;
    }

    public ShapeKeyframes getPrimary() {
        return primary;
    }

    public ShapeKeyframes getFallback() {
        return fallback;
    }
}
