/*
 * Immutable holder of the four community-task settings that are cached locally.
 */
package lorvario.task.community.base.config.model.entity

class CommunityServerConfigModel(
    val accuracyLimit: Int,
    val distance: Int,
    val shootNum: Int,
    val evenDistance: Int
)
