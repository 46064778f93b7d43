package lorvario.task.aoi.base.config.model.entity

/**
 * 服务端配置模型
 */

class CommunityServerConfigModel(val accuracyLimit: Int, val distance: Int, val shootNum: Int, val evenDistance: Int)
