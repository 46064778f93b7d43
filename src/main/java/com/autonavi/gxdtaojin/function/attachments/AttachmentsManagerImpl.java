/*
 * Keeps a list of attachments and forwards each lifecycle call (add, fire, remove) to every entry
 * in list order. Subclasses fill the list in register.
 */
package com.autonavi.gxdtaojin.function.attachments;

import android.content.Context;

import java.util.ArrayList;

/**
 * @desc 管理类
 */
public abstract class AttachmentsManagerImpl implements IAttachmentsManager {

    /**
     * 组件集合
     */
    public ArrayList<IAttachment> mAttachments = new ArrayList<>();

    public AttachmentsManagerImpl() {
        // register runs inside this constructor. This is after mAttachments is initialized but
        // before any subclass field initializer or constructor body.
        register();
    }

    @Override
    public void add(Context context) {
        for (IAttachment attachment : mAttachments) {
            attachment.onAdd(context);
        }
    }

    @Override
    public void fire() {
        for (IAttachment attachment : mAttachments) {
            attachment.onFire();
        }
    }

    @Override
    public void remove(Context context) {
        for (IAttachment attachment : mAttachments) {
            attachment.onRemove(context);
        }
    }

}
