package unnamed

/**
 * An option that shows its own title in a list of options.
 */
interface TitleProvider {
    fun getTitle(): String
}
