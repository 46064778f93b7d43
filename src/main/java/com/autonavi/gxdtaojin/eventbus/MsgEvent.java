/*
 * Simple immutable bus message holding an optional type and an optional payload.
 */
package com.autonavi.gxdtaojin.eventbus;

public class MsgEvent<D> implements IMsgEvent<D>{
    private D data;
    /**
     * Defaults to an empty string, so the no-argument and data-only constructors give a non-null
     * type.
     */
    private String type = "";
    public MsgEvent(D data){
        this.data = data;
    }
    public MsgEvent(){

    }
    public MsgEvent(String type){
        this.type = type;
    }
    public MsgEvent(String type, D data){
        this.type = type;
        this.data = data;
    }

    @Override
    public D getData() {
        return data;
    }

    @Override
    public String getType() {
        return type;
    }
}
