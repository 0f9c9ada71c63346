/*
 * A marker subtype of ViewBinding, plus a static child lookup for the binding classes.
 */
package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/** The hand-written bindings' type: an androidx ViewBinding (getRoot()). */
interface ViewBindingContract : ViewBinding

/** The bindings' child lookup: the view with [id] under [root], or null. */
object ViewFinder {
    /**
     * JvmStatic lets Java callers write ViewFinder.findChildViewById without INSTANCE. The id
     * comes before root here, the reverse of the order ViewBindings takes.
     */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
