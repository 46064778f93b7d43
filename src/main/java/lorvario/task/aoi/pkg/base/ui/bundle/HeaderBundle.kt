/*
 * Holds the editable state of a header: title, profile and hint text, whether a checkbox is
 * checked and visible, and a help URL. The init block copies these from the constructor.
 */
package lorvario.task.aoi.pkg.base.ui.bundle

class HeaderBundle(
    title: String?,
    profile: String?,
    hint: String?,
    isChecked: Boolean,
    checkBoxVisible: Boolean,
    helpUrl: String?
) {
    var title: String?
    var profileText: String?
    var hintText: String?
    var isChecked: Boolean
    var isCheckBoxVisible: Boolean
    var helpUrl: String?

    init {
        this.title = title
        hintText = hint
        this.isChecked = isChecked
        profileText = profile
        this.isCheckBoxVisible = checkBoxVisible
        this.helpUrl = helpUrl
    }
}
