package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.Px

// 描边：颜色 + 粗度
data class Stroke(
    @Px var width: Int = 0,
    @ColorInt var color: Int = 0
)
