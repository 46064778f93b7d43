/*
 * Re-exports two types from the base package under shorter local names.
 */
package lorvario.task.aoi.pkg.record.list.view

typealias ItemView<T> = lorvario.task.aoi.pkg.record.base.ItemView<T>
typealias Decorator = lorvario.task.aoi.pkg.record.base.RecordListSpaceItemDecoration
