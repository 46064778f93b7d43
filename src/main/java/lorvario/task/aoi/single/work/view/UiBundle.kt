/*
 * Read-only data holder; label and comment may be null, other fields may not.
 */
package lorvario.task.aoi.single.work.view

class UiBundle(
    val topTips: List<Tip>,
    val poiName: String,
    val label: String?,
    val price: String,
    val address: String,
    val sampleImageUrls: List<String>,
    val comment: String?
)
