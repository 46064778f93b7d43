/*
 * Immutable holder for top tips, poiName, price, address and sample image URLs, where label and
 * comment may be null.
 */
package lorvario.task.community.single.work.view

class UiBundle(val topTips: List<Tip>, val poiName: String, val label: String?, val price: String, val address: String,
               val sampleImageUrls: List<String>, val comment: String?) {
}
