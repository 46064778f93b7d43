/*
 * Pairs a nullable one-time POI read with LiveData for that POI, its photo count, a photo path and
 * a photo list.
 */
package lorvario.task.community.single.work.model.entity

import androidx.lifecycle.LiveData
import lorvario.taskdb.database.entity.IndividualPhoto
import lorvario.taskdb.database.entity.IndividualYardPoi

data class PoiModel(val poi: IndividualYardPoi?,
                    val poiLiveData: LiveData<IndividualYardPoi>,
                    val photoCount: LiveData<Int>,
                    val photoPath: LiveData<String>,
                    val photos: LiveData<List<IndividualPhoto>>)
