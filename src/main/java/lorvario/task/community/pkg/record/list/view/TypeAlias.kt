/*
 * Defines three private type aliases that are visible only inside this file.
 */
package lorvario.task.community.pkg.record.list.view

private typealias RefreshListeners = OnRecyclerViewRefresherListener
private typealias ItemViewClass = CommunityPackRecordItemView
private typealias BundleClass = CommunityPackRecordListBundle
