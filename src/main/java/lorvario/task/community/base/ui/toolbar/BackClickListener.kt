/*
 * Runs the given lambda on each click, ignoring which view was clicked.
 */
package lorvario.task.community.base.ui.toolbar

import android.view.View

class BackClickListener(private val runnable: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        runnable.invoke()
    }
}
