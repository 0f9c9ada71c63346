/*
 * Binds one PlayListViewObject to a playlist row: title, elapsed time or size, artist name, a
 * rounded Glide thumbnail, and an equalizer driven by the item's two playback flags. The equalizer
 * keeps its animator sets across binds, so a playing row starts or resumes a looping random
 * animation, and a non-playing row pauses that animation and settles the bars low. Taps, long
 * presses and menu taps reach the holder's callback through the three listener classes, each
 * carrying the row position.
 */
package app.playlist

import multitype.BaseViewHolder
import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.core.os.bundleOf
import app.media.isAudioExtension
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.AppUtils.setBackgroundColorRes
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import java.io.File
import java.util.Random
import app.player.getArtistName
import net.galvivik.helper.feature.player.databinding.ItemPlaylistBinding

class PlaylistItemViewHolder(parent: ViewGroup) : BaseViewHolder<PlayListViewObject>(parent) {

    private val binding by ViewBindingProperty(ItemPlaylistBinding::inflate)

    init {
        binding.equalizer.apply {
            setBarColor(resources.getColor(R.color.primary))
        }
    }

    override fun bind(item: PlayListViewObject) {
        setBackgroundColorRes(R.color.background_primary, binding.root)
        binding.tvTitle.text = item.name
        // A positive duration is shown as elapsed time after integer division to seconds, e.g.
        // 125000 ms gives 125 s, shown as 02:05; zero or less falls back to the short file size.
        val sizeString =
            if (item.duration > 0) DateUtils.formatElapsedTime(item.duration / 1000) else Formatter.formatShortFileSize(
                context, item.size
            )
        binding.tvDescription.text = sizeString

        val extension = item.extension

        // Visibility is only ever set to VISIBLE here, for audio extensions; the artist text is
        // set for every item.
        binding.tvArtistName.apply {
            if (extension.isAudioExtension()) {
                visibility = View.VISIBLE
            }
            this.text = getArtistName(File(item.path), context)
        }

        binding.equalizer.apply {
            // Only the current row shows the equalizer, yet the animation branches below still run
            // for hidden ones.
            visibility = if (item.currentlyPlaying) View.VISIBLE else View.GONE

            if (item.stateIsPlaying) {
                // в режиме энергосбережения анимацию эквалайзера не трогаем
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isPowerSaveMode) {
                    return@apply
                }

                // The looping set is created once and kept on the equalizer; later playing binds
                // only resume it when it is paused.
                if (this.firstAnimatorSet == null) {
                    val random = Random()
                    // Each bar gets its own 30 random scale values between 0 and 1, so bars move
                    // out of step, replaying back and forth without end.
                    this.animatorList = bars.map { bar ->
                        val currentBarValues: FloatArray =
                            (0 until 30).map { random.nextFloat() }.toFloatArray()
                        val scaleAnimator = ObjectAnimator.ofFloat(
                            bar,
                            View.SCALE_Y,
                            *currentBarValues
                        )
                        scaleAnimator.repeatCount = ValueAnimator.INFINITE
                        scaleAnimator.repeatMode = ValueAnimator.REVERSE
                        scaleAnimator
                    }

                    // The set gives every bar animator 5000 ms at a constant rate.
                    this.firstAnimatorSet = AnimatorSet()
                        .apply {
                            playTogether(animatorList)
                            duration = 5000
                            interpolator = LinearInterpolator()
                            start()
                        }
                } else if (this.firstAnimatorSet!!.isPaused) {
                    this.firstAnimatorSet?.resume()
                }
            } else {

                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isPowerSaveMode) {
                    return@apply
                }

                // Pausing rather than cancelling lets the next playing bind resume from the same
                // frame.
                if (this.firstAnimatorSet?.isRunning == true && this.firstAnimatorSet?.isStarted == true) {
                    this.firstAnimatorSet?.pause()
                }

                // The rest pose shrinks every bar to scale 0.1 in 200 ms; it is built once and
                // restarted only if it is not already started.
                if (this.secondAnimatorSet == null) {
                    this.animatorList = bars.map { bar ->
                        ObjectAnimator.ofFloat(bar, View.SCALE_Y, 0.1f)
                    }
                    this.secondAnimatorSet = AnimatorSet()
                        .apply {
                            playTogether(animatorList)
                            duration = 200
                            start()
                        }
                } else if (!this.secondAnimatorSet!!.isStarted) {
                    this.secondAnimatorSet?.start()
                }

            }
        }

        // Center-crop runs first, then the corners are rounded with the app's extra-small radius.
        val requestOptions = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(
                    parent.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_xs
                    )
                )
            )
        )

        // Placeholder shown while Glide loads item.path: transparent for the playing audio row,
        // the audio icon for other audio, and the video icon otherwise.
        val thumbnailAudio: Int = if (extension.isAudioExtension() && item.currentlyPlaying) {
            android.R.color.transparent
        } else if (extension.isAudioExtension()) {
            R.drawable.ic_app_type_audio
        } else {
            R.drawable.ic_app_type_video
        }

        binding.ivType.run {
            Glide.with(context).load(item.path)
                .placeholder(thumbnailAudio)
                .apply(requestOptions)
                .into(this)
        }

        // Type 0 makes ActionClickListener send action_show_menu true for this item.
        binding.ivMenu.apply {
            setImageResource(R.drawable.ic_app_overflow)
            setOnClickListener(ActionClickListener(this@PlaylistItemViewHolder, item, 0))
        }

        holder.itemView.run {
            setOnClickListener(
                ItemClickListener(
                    this@PlaylistItemViewHolder,
                    item
                )
            )
            setOnLongClickListener(
                ItemLongClickListener(
                    this@PlaylistItemViewHolder,
                    item
                )
            )
        }
    }
}
