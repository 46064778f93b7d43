package unnamed

object ProviderHolder {
    /**
     * Shared load-more view, defaulting to LoadMoreView, and replaceable at runtime.
     */
    @JvmStatic
    var provider: BaseLoadMoreView = LoadMoreView()

    @JvmStatic
    fun initialize() {
        // Empty: calling it only makes sure the holder has been initialized
    }
}
