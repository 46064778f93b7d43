/*
 * Base event handler that holds a downstream handler to which results are passed on.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

public abstract class GTAbstractPicListEventHandler implements GTPicListEventHandler{
    /**
     * Receives follow-up events such as the completion of a deletion; may be null.
     */
    public GTPicListEventHandler responseEventHandler;
}
