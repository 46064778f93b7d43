/*
 * Filter option codes, each one more than the last: none 0, all 1, not finished 2, finished 3.
 */
@file:JvmName("FilterOptionDefKt")

package lorvario.task.overview

const val FILTER_OPTION_NONE = 0

const val FILTER_OPTION_ALL = FILTER_OPTION_NONE + 1

const val FILTER_OPTION_NOT_FINISH = FILTER_OPTION_ALL + 1

const val FILTER_OPTION_FINISHED = FILTER_OPTION_NOT_FINISH + 1
