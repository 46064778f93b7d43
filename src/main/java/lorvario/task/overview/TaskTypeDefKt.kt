/*
 * Task type codes starting at 1, each one more than the last: road 1, road pack 2, community 3,
 * community pack 4, AOI 5, AOI pack 6.
 */
@file:JvmName("TaskTypeDefKt")

package lorvario.task.overview

const val TASK_TYPE_ROAD = 1

const val TASK_TYPE_ROAD_PACK = TASK_TYPE_ROAD + 1

const val TASK_TYPE_COMMUNITY = TASK_TYPE_ROAD_PACK + 1

const val TASK_TYPE_COMMUNITY_PACK = TASK_TYPE_COMMUNITY + 1

const val TASK_TYPE_AOI = TASK_TYPE_COMMUNITY_PACK + 1

const val TASK_TYPE_AOI_PACK = TASK_TYPE_AOI + 1
