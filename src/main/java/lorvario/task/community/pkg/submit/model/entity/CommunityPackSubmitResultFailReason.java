package lorvario.task.community.pkg.submit.model.entity;

/**
 * <p>Description: 数字化包提交失败原因 ;</p>
 *
 */
public enum  CommunityPackSubmitResultFailReason {
    // 写在前面:
    // 1、 枚举涵盖的范围并不是所有的异常, 只是尽量提取常见的、特殊的
    // 2、 提取标准:
    //  2.1、 用户可知 而不同 的异常
    //  2.2、 需要响应 而相同 的异常, 比如都是某种错误, 但是是两个不同环节出现的, 可能行为不一样
    // 3、 使用规则
    //  3.1、 万能原则: 枚举中未涵盖的, 统一归到最后的同一个异常

    /** 收到告警的院落包的异常 */
    YARD_PACK_SURPLUS,

    /** 收到不属于自身的院落包 */
    YARD_PACK_INVALID,

    /** 没有找到任何有效的院落包 */
    NOT_FOUND_ANY_YARD,
    /** 没有找到包名对应的院落 */
    PACKAGE_NOT_FOUND,

    /** 存在院落包上传失败的院落*/
    HAS_YARD_UPLOAD_FAILED,

    /** 存在院落包校验失败的院落*/
    HAS_YARD_CHECK_INVALID,

    /** 存在图片上传失败的院落*/
    HAS_PHOTO_UPLOAD_FAILED,

    /** 存在图片数量异常的院落*/
    HAS_PHOTO_LOST,

    /** 其它异常*/
    HAS_OTHER_EXCEPTION
}
