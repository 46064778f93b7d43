package lorvario.task.aoi.single.work.view.entity

import lorvario.task.aoi.single.work.AppPhotoStatusDef

/**
 * 图片repo维护的snippets
 *
 * 设计成单独的状态来控制makers的状态
 */
class PhotoBundle(
  @AppPhotoStatusDef var status: Int = 0,
  var lat: Double = 0.0,
  var lng: Double = 0.0,
  var orientation: Double = 0.0
)
