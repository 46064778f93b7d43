/*
 * Pairs AMap marker options with a task type, its source object, a name and a price.
 */
package lorvario.task.overview

import com.amap.api.maps.model.MarkerOptions

data class MarkerBundle(

    @TaskTypeDef val type: Int,

    val options: MarkerOptions,

    val originModel: Any,

    val name: String,

    val price: String
)
