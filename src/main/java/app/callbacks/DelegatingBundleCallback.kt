/*
 * Forwards a fragment result's key and bundle, unchanged and in that order, to a target cast to
 * BinaryLambda.
 */
package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import functions.BinaryLambda

class DelegatingBundleCallback(val target: Any):
  Dispatcher.Listener, FragmentResultListener
{

  override fun onFragmentResult(p1: String, p0: Bundle) {
    (target as BinaryLambda).invoke(p1, p0)
  }

}
