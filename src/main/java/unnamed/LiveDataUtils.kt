/*
 * Lets a Kotlin lambda observe a LiveData for a lifecycle owner.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, observer: (T) -> Unit) =
    this.observe(owner) { observer(it) }
