/*
 * Plain mutable holder of text and checkbox state for the header.
 */
package lorvario.task.community.pkg.base.ui.bundle

class HeaderBundle(
    var title: String?,
    var profileText: String?,
    var hintText: String?,
    var isChecked: Boolean,
    var isCheckBoxVisible: Boolean
)
