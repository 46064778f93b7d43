/*
 * Lists the outcomes a region package submission can fail with; the enum has no fields or behavior
 * of its own.
 */
package lorvario.task.region.submit.model.entity;

public enum RegionPackSubmitResultFailReason {

    YARD_PACK_SURPLUS,
    /**
     * 没有找到任何庭院
     */
    NOT_FOUND_ANY_YARD,

    /**
     * 区域包未找到
     */
    PACKAGE_NOT_FOUND,
    /**
     * 有庭院上传失败
     */
    HAS_YARD_UPLOAD_FAILED,
    /**
     * 有图片上传失败
     */
    HAS_PHOTO_UPLOAD_FAILED,
    /**
     * 有图片记录丢失
     */
    HAS_PHOTO_LOST,
    /**
     * 有其他的异常
     */
    HAS_OTHER_EXCEPTION,

    ;
}
