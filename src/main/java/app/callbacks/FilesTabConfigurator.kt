/*
 * Answers several unrelated callbacks from one untyped target, cast per method. It builds a
 * subtitle extractor for a format, wraps a repository store call in a source, labels the file tabs
 * and forwards the playback suppression reason to a listener. An instance only answers the
 * callback whose target type it was given.
 */
package app.callbacks

import android.net.Uri
import app.files.FilesFragment
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.my.target.ads.BaseInterstitialAd
import com.my.target.o3
import data.DataItem
import data.DataRepository
import data.StoreItemCallable
import extractor.Extractor
import extractor.ExtractorsFactory
import functions.Functions
import handlers.ItemCompletionAction
import player.PlayerListener
import reactive.CallableSource
import reactive.LifecycleSource
import source.MediaSourceFactory
import text.SubtitleDecoderFactory
import text.SubtitleExtractor
import util.ListenerSet

class FilesTabConfigurator(val target: Any):
  ListenerSet.Event,
  ExtractorsFactory,
  rx.RxFunction,
  com.my.target.l.b,
  TabLayoutMediator.TabConfigurationStrategy,
  pipeline.Pipeline.Stage
{
  override fun createExtractors(): Array<Extractor> {
    val _this = target as Format

    // Always yields a one-element array: a decoding SubtitleExtractor when the default factory
    // supports the format, otherwise an UnknownSubtitlesExtractor.
    return SubtitleDecoderFactory.DEFAULT.let {
      arrayOf<Extractor>(
        if(it.supportsFormat(_this)) SubtitleExtractor(
          it.createDecoder(_this),
          _this
        ) else MediaSourceFactory.UnknownSubtitlesExtractor(_this)
      )
    }
  }

  // Ignores the uri and the map, so every source gets the same format-based extractor.
  override fun createExtractors(uri: Uri?, p1: MutableMap<*, *>?): Array<Extractor> =
    createExtractors()

  override fun a(p0: com.my.target.o, p1: String) {
    (target as BaseInterstitialAd).handleResult(p0 as o3, p1)
  }

  override fun apply(p0: Any?): Any {
    val _this = target as DataRepository
    val l = p0 as DataItem
    val source = CallableSource(StoreItemCallable(_this.store, l))
    val action = ItemCompletionAction(_this, l)
    return LifecycleSource(source, Functions.NO_OP, action)
  }

  override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
    val _this = target as FilesFragment
    p0.setCustomView(R.layout.view_tab_badged)
    // Positions 0 to 3 map to downloads, videos, images and audio; any other position keeps the
    // badged view but gets no text.
    when (p1) {
      0 -> p0.setText(_this.getString(R.string.files_downloads))
      1 -> p0.setText(_this.getString(R.string.files_videos))
      2 -> p0.setText(_this.getString(R.string.files_images))
      3 -> p0.setText(_this.getString(R.string.files_audios))
    }
  }

  override fun invoke(p0: Any?) {
    val _this = target as PlaybackInfo
    (p0 as PlayerListener).onPlaybackSuppressionReasonChanged(_this.playbackSuppressionReason)
  }

}
