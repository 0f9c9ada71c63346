/*
 * Binds one YtVideoViewObject into an inflated row layout. It sets the text fields, has Glide load
 * the preview image and the channel icon, and gives the row a click listener that passes the item
 * to the holder's callback.
 */
package videocollection

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.savefromNew.R
import databinding.ItemYtVideoBinding
import multitype.BaseViewHolder

class YtVideoViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    val binding by ViewBindingProperty(ItemYtVideoBinding::inflate)
    override fun bind(item: Any) {
        // Throws a ClassCastException if the holder is given any other item type.
        val video = item as YtVideoViewObject
        binding.tvTitle.text = video.title
        binding.tvSubtitle.text = video.subtitle
        binding.tvDuration.text = video.duration
        // The preview is center-cropped first and its corners are rounded afterwards, so the
        // rounding applies to the already filled frame.
        val videoPreviewOptions = MultiTransformation(CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)),
        )
        Glide.with(parent).load(video.backgroundImageUrl)
            .transform(videoPreviewOptions)
            .placeholder(R.drawable.img_yt_video_placeholder)
            .into(binding.ivBg)
        Glide.with(parent).load(video.channelIconUrl)
            .transform(CircleCrop())
            .into(binding.ivChannelIcon)
        // A new listener is set on every bind, so a click reports the item the row currently
        // shows.
        binding.root.setOnClickListener(ItemClickListener(holder = this, item = video))
    }
}
