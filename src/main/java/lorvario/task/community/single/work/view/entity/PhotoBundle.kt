/*
 * Holds one photo's status, position and orientation; each field defaults to zero when omitted.
 */
package lorvario.task.community.single.work.view.entity

import lorvario.task.community.single.work.AppPhotoStatusDef

class PhotoBundle(
        @AppPhotoStatusDef var status: Int = 0,
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var orientation: Double = 0.0
)
