/*
 * Bundles one POI's loaded data: a nullable snapshot record, plus LiveData of that record, its
 * photo count, latest photo path and photos.
 */
package lorvario.task.aoi.single.work.model.entity

import androidx.lifecycle.LiveData
import lorvario.taskdb.database.entity.IndividualPhoto
import lorvario.taskdb.database.entity.IndividualYardPoi

data class PoiModel(
    val poi: IndividualYardPoi?,
    val poiLiveData: LiveData<IndividualYardPoi>,
    val photoCount: LiveData<Int>,
    val photoPath: LiveData<String>,
    val photos: LiveData<List<IndividualPhoto>>
)
