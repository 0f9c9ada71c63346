/*
 * Wraps one untyped target and implements several callback interfaces, each method casting the
 * target to the type it needs, so an instance only serves the callback matching its target; any
 * other call throws ClassCastException.
 */
package app.callbacks

import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.my.target.g6
import drm.DrmSessionEventListener
import functional.Mapper
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import player.PlayerListener
import storage.DocumentCache
import util.Consumer
import util.ListenerSet

class DelegatingAction(val target: Any):
  ListenerSet.Event,
  Consumer,
  Mapper,
  com.my.target.s.a,
  FragmentResultListener
{

  override fun accept(t: Any?) {
    (target as Exception).let {
      (t as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(it)
    }
  }

  override fun apply(p0: Any?): Any {
    val _this = target as DocumentCache
    val it = p0 as Cursor
    // Column 0 holds the blob and column 1 the integer passed with it to decodeDocument.
    val blob = it.getBlob(0)
    return _this.decodeDocument(
      it.getInt(1),
      blob
    )
  }

  override fun a() {
    (target as g6).b()
  }

  override fun onFragmentResult(p0: String, p1: Bundle) {
    val _this = target as ImageViewerActivity
    val currentPosition = _this.binding.viewPager.currentItem
    _this.presenter.let { presenter ->
      presenter.images.let {
        // Removes the image at the pager's current index and shows the rest at that same index;
        // once the list is empty the viewer finishes instead.
        it.removeAt(currentPosition)
        if (it.isNotEmpty()) {
          presenter.viewState.showUris(it)
          presenter.viewState.scrollToPosition(currentPosition)
        } else {
          presenter.viewState.finish2()
        }
      }
    }
  }

  override fun invoke(p0: Any?) {
    val _this = target as PlaybackInfo
    (p0 as PlayerListener).onPlaybackParametersChanged(_this.playbackParameters)
  }

}
