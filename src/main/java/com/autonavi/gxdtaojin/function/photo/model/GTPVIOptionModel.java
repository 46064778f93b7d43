/*
 * Serializable switches for whether the viewer enables delete and rotate. Both stay on unless
 * turned off through the chaining setters.
 */
package com.autonavi.gxdtaojin.function.photo.model;

import java.io.Serializable;

public class GTPVIOptionModel implements Serializable {

    private static final long serialVersionUID = -6149950411195153893L;

    private boolean hasDelete;
    private boolean hasRotate;

    /**
     * Both flags default to true, so a freshly built option model enables both actions.
     */
    public GTPVIOptionModel() {
        hasDelete = true;
        hasRotate = true;
    }

    public boolean isHasDelete() {
        return hasDelete;
    }

    public boolean isHasRotate() {
        return hasRotate;
    }

    public GTPVIOptionModel setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
        return this;
    }

    public GTPVIOptionModel setHasRotate(boolean hasRotate) {
        this.hasRotate = hasRotate;
        return this;
    }
}
