/*
 * Mutable holder for a title, a URL, a tag array and two flags, each with a plain getter and
 * setter. The fields are public too, so callers can bypass the accessors.
 */
package unnamed;

public final class ConfigBundle {
    public String[] tags;
    public String title;
    public String url;
    /**
     * Both flags start false until their setters are called.
     */
    public boolean visible = false;
    public boolean enabled = false;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Stores the caller's array reference as given, so later changes to that array show through
     * getTags.
     */
    public final void setTags(String[] tags) {
        this.tags = tags;
    }

    public final String[] getTags() {
        return this.tags;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
