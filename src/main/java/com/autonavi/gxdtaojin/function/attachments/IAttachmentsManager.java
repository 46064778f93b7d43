/*
 * Declares the calls that set up a group of attachments and drive them through add, fire and
 * remove.
 */
package com.autonavi.gxdtaojin.function.attachments;

import android.content.Context;

/**
 * @desc 管理类
 */

public interface IAttachmentsManager {

    void register();

    void add(Context context);

    void fire();

    void remove(Context context);
}
