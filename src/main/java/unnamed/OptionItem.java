package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable holder for one option row: title, subtitle, label and hint text, each possibly null,
 * plus enabled and checked flags, read and replaced through plain getters and setters.
 */
public final class OptionItem {
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public String label;
    public boolean enabled;
    public boolean checked;
    @Nullable
    public String hint;

    /**
     * Argument order differs from field order: checked comes before enabled, so swapping two
     * boolean literals at a call site still compiles but flips the two flags.
     */
    public OptionItem(@Nullable String title, @Nullable String subtitle, @Nullable String label, boolean checked, boolean enabled, @Nullable String hint) {
        this.title = title;
        this.label = label;
        this.checked = checked;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.hint = hint;
    }

    @Nullable
    public final String getHint() {
        return this.hint;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final void setChecked(boolean value) {
        this.checked = value;
    }

    public final void setHint(@Nullable String value) {
        this.hint = value;
    }

    public final void setLabel(@Nullable String value) {
        this.label = value;
    }

    public final void setSubtitle(@Nullable String value) {
        this.subtitle = value;
    }

    public final void setTitle(@Nullable String value) {
        this.title = value;
    }
}
