package unnamed

import androidx.compose.runtime.Composable

/**
 * The content that ComposeActivity sets as its whole screen.
 */
class ComposeActivityContent {

    fun content(): @Composable () -> Unit = {}

    companion object {
        @JvmField
        val INSTANCE = ComposeActivityContent()
    }
}
