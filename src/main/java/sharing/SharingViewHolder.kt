/*
 * View holder that binds one shareable file into a row: its name, a formatted size and an icon.
 * Glide loads the icon from the file path, crops it to the center and rounds its corners, and it
 * shows a drawable for the file type as the placeholder.
 */
package sharing

import app.media.isAudioExtension
import app.media.isFolderType
import app.media.isImageExtension
import app.media.isPdfExtension
import app.media.isVideoExtension
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import multitype.BaseViewHolder
import android.text.format.Formatter
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import net.galvivik.helper.feature.sharing.databinding.ItemSharingBinding

class SharingViewHolder(parent: ViewGroup) : BaseViewHolder<SharingFileViewObject>(parent) {
    private val binding by ViewBindingProperty(ItemSharingBinding::inflate)

    override fun bind(item: SharingFileViewObject) {
        binding.tvTitle.text = item.name
        // Formats the byte count into a locale-aware string with a unit, so 1500000 bytes shows in
        // megabytes.
        val description = Formatter.formatFileSize(
            context,
            item.size,
        )
        binding.tvDescription.text = description
        // Cropping runs before rounding, so the corners are cut on the final cropped bounds.
        val requestOptionsHolder = MultiTransformation(
            CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)),
        )
        val icon = binding.ivType
        // When loading fails and no error drawable is set, Glide keeps showing the placeholder, so
        // files it cannot decode keep their type icon.
        Glide.with(icon.context)
            .load(item.path)
            .placeholder(
                item.extension.let { extension ->
                    when {
                        // The first matching check wins, and any extension that matches none of
                        // them gets the document icon.
                        extension.isAudioExtension() -> R.drawable.ic_app_type_audio
                        extension.isVideoExtension() -> R.drawable.ic_app_type_video
                        extension.isImageExtension() -> R.drawable.ic_app_type_image
                        extension.isPdfExtension() -> R.drawable.ic_app_type_pdf
                        extension.isFolderType() -> R.drawable.ic_app_type_folder
                        else -> R.drawable.ic_app_type_document
                    }
                },
            )
            .apply(RequestOptions.bitmapTransform(requestOptionsHolder))
            .into(icon)
    }
}
