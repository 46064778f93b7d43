/*
 * Attachment manager whose registration adds only the client time validation attachment to the
 * list held by the base manager.
 */
package com.autonavi.gxdtaojin.function.attachments.working;

import com.autonavi.gxdtaojin.function.attachments.AttachmentsManagerImpl;
import com.autonavi.gxdtaojin.function.attachments.main.ClientTimeValidateAttachment;

public class WorkingAttachmentsManager extends AttachmentsManagerImpl {

    @Override
    public void register() {
        //计算时间等功能
        mAttachments.add(new ClientTimeValidateAttachment());
    }
}
