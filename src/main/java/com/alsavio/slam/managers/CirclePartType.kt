/*
 * Classifies a map point from its circle and part indices, read from a ConfigData or from a file
 * name shaped like "360_3". Part 1 of circle 1 gives TYPE_1_1, part 1 of any other circle gives
 * TYPE_2_1, and any other part gives TYPE_1_2.
 */
package com.alsavio.slam.managers

import com.alsavio.slam.jni.ConfigData
import java.io.File

/**
 * 地图点位类型枚举
 */
enum class CirclePartType {
    TYPE_1_1,  // circleIndex=1, partIndex=1
    TYPE_1_2,  // partIndex≠1，可重定位
    TYPE_2_1;  // circleIndex≠1, partIndex=1

    companion object {
        fun fromConfig(currentProject: ConfigData): CirclePartType {
            return fromIndices(currentProject.circleIndex, currentProject.partIndex)
        }

        fun fromPath(path: String): CirclePartType {
            val name = File(path).name
            val parts = name.split("_")
            // Only the last path segment is parsed; a name without "_" or with non-numeric parts
            // throws.
            return fromIndices(parts[0].toInt(), parts[1].toInt())
        }

        fun fromIndices(circleIndex: Int, partIndex: Int): CirclePartType {
            return when {
                circleIndex == 1 && partIndex == 1 -> TYPE_1_1
                partIndex == 1 -> TYPE_2_1
                else -> TYPE_1_2  // partIndex≠1
            }
        }
    }
}
