@file:JvmName("TypeDefineKt")

package lorvario.task.community.pkg.album

/**
 * 院内包任务
 */
const val TYPE_COMMUNITY_PKG = "院内包"

/**
 * 院内单点任务
 */
const val TYPE_COMMUNITY_SINGLE = "院内单点"
