/*
 * Fills the inherited attachment list for the main screen with eleven attachments, added in the
 * order written. They cover tasks, versions, face check and timed tasks, the tab red dot, account
 * access, user info and settings, root tips, clock check, phone and real-name notices, and
 * privilege-level updates.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import com.autonavi.gxdtaojin.function.attachments.AttachmentsManagerImpl;

public class MainAttachmentsManager extends AttachmentsManagerImpl {

    @Override
    public void register() {
        mAttachments.add(new TaskManageAttachment());
        mAttachments.add(new VersionManageAttachment());

        mAttachments.add(new FaceCheckAndTimeLimitAttachment());// 人脸识别及限时任务
        mAttachments.add(new TabRedTipsAttachment());// 加载红点事件
        mAttachments.add(new AccessControlAttachment());// 账号冻结及权限检测
        mAttachments.add(new UserInfoPrefAttachment());// 用户信息获取
        mAttachments.add(new RootCheckAttachment());
        mAttachments.add(new ClientTimeValidateAttachment());//时间检测
        mAttachments.add(new UserSettingAttachment());//用户设置表
        mAttachments.add(new NoPhoneAndRealNameAttachment());
        mAttachments.add(new PrivilegeLevelUpdateAttachment());// 权益等级更新弹层

    }
}
