package sharing

import adapters.BaseViewHolder
import android.text.format.Formatter
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import images.RoundedCornersTransformation
import net.galvivik.helper.feature.sharing.databinding.ItemSharingBinding
import utils.FileHelper

class SharingViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val binding by BaseViewHolder.ViewBindingDelegate(ItemSharingBinding::inflate)

    override fun bind(item: Any?) {
        // This cast throws if the adapter ever hands this holder another type.
        item as SharingFileViewObject
        binding.tvTitle.text = item.name
        // The size is formatted in bytes with device-appropriate units, for example 1536 may show
        // as "1.5 kB".
        val description = Formatter.formatFileSize(
            context,
            item.size,
        )
        binding.tvDescription.text = description
        val requestOptionsHolder = MultiTransformation(
            h3.k_2(),
            RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)),
        )
        val icon = binding.ivType
        Glide.with(icon.context)
            .load(item.path)
            .i(
                item.extension.let { extension ->
                    when {
                        FileHelper.isAudio(extension) -> R.drawable.ic_app_type_audio
                        FileHelper.isVideo(extension) -> R.drawable.ic_app_type_video
                        FileHelper.isImage(extension) -> R.drawable.ic_app_type_image
                        FileHelper.isPdf(extension) -> R.drawable.ic_app_type_pdf
                        FileHelper.isFolder(extension) -> R.drawable.ic_app_type_folder
                        else -> R.drawable.ic_app_type_document
                    }
                },
            )
            .apply(RequestOptions.bitmapTransform(requestOptionsHolder))
            .into(icon)
    }
}
