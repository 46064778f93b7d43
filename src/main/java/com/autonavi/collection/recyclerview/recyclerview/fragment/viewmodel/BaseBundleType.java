/*
 * Base item type for paged recycler data, carrying the maxId paging cursor.
 */
package com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel;

public class BaseBundleType {
    public long maxId;

    public BaseBundleType() {

    }

    public BaseBundleType(long maxId) {
        this.maxId = maxId;
    }
}
