/*
 * Lists reasons a community pack submission can fail, from pack problems to yard, photo or other
 * errors.
 */
package lorvario.task.aoi.pkg.submit.model.entity;

public enum CommunityPackSubmitResultFailReason {

    YARD_PACK_SURPLUS,
    YARD_PACK_INVALID,
    NOT_FOUND_ANY_YARD,
    PACKAGE_NOT_FOUND,
    HAS_YARD_UPLOAD_FAILED,
    HAS_YARD_CHECK_INVALID,
    HAS_PHOTO_UPLOAD_FAILED,
    HAS_PHOTO_LOST,
    HAS_OTHER_EXCEPTION
}
