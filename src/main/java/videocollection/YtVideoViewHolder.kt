package videocollection

import android.view.ViewGroup
import com.example.savefromNew.R
import databinding.ItemYtVideoBinding
import qh.BaseViewHolder

class YtVideoViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    val binding by BaseViewHolder.ViewBindingProperty(ItemYtVideoBinding::inflate)
    override fun bind(item: Any) {
        // Throws ClassCastException for any item that is not a YtVideoViewObject; the adapter
        // registers this holder only for that type.
        val video = item as YtVideoViewObject
        binding.tvTitle.text = video.title
        binding.tvSubtitle.text = video.subtitle
        binding.tvDuration.text = video.duration
        // Preview corner radius comes from app_corner_radius_s, converted to pixels.
        val videoPreviewOptions = y2.g_2(h3.k_2(),
            uf.c_2(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)),
        )
        com.bumptech.glide.b_2.f(parent).j(video.backgroundImageUrl)
            .s(videoPreviewOptions, true)
            .e(R.drawable.img_yt_video_placeholder)
            .y(binding.ivBg)
        com.bumptech.glide.b_2.f(parent).j(video.channelIconUrl)
            .s(h3.m(), true)
            .y(binding.ivChannelIcon)
        // A new listener is set on every bind, so a recycled view reports the item it currently
        // shows.
        binding.root.setOnClickListener(ItemClickListener(holder = this, item = video))
    }
}
