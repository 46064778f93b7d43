package unnamed;

/**
 * An item view of a GGC list that shows one bundle. The holder calls bindData and putExtra; an
 * item view overrides whichever one of bindData, bind or bindBundle (and of putExtra, setExtra,
 * setAttribute or onExtraChanged) it implements, and the others hand the call on to it.
 */
public interface BundleBindable<Bundle> {

    default void bindData(Bundle bundle) {
        bind(bundle);
    }

    default void bind(Bundle bundle) {
        bindBundle(bundle);
    }

    default void bindBundle(Bundle bundle) {
    }

    default void putExtra(String key, Object value) {
        setExtra(key, value);
    }

    default void setExtra(String key, Object value) {
        setAttribute(key, value);
    }

    default void setAttribute(String key, Object value) {
        onExtraChanged(key, value);
    }

    default void onExtraChanged(String key, Object value) {
    }
}
