/*
 * Adapts one untyped target to several callback interfaces, casting it per method, so only the
 * method matching the target's actual type succeeds.
 */
package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.ironsource.om
import functions.BinaryLambda
import player.PlayerEvents
import player.PlayerListener
import util.FlagSet
import util.ListenerSet

class DelegatingCallback(val target: Any):
  ListenerSet.IterationFinishedEvent,
  support.Callback,
  com.ironsource.y,
  FragmentResultListener
{

  override fun a(p0: com.ironsource.w): com.ironsource.v =
    om.i(target as om, p0)

  override fun onFragmentResult(p0: String, p1: Bundle) {
    (target as BinaryLambda).invoke(p0, p1)
  }

  // Wraps the flag set in PlayerEvents so the listener receives it together with
  // playerForListeners.
  override fun invoke(p0: Any?, p1: FlagSet) {
    val _this = target as PlayerImpl
    val listener = p0 as PlayerListener
    val events = PlayerEvents(p1)
    listener.onEvents(_this.playerForListeners, events)
  }

}
