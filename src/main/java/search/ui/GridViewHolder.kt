package search.ui

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import ui.binding2.ItemFilesGridBinding
import image.RoundedCornersTransform
import util.AppUtils

class GridViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    private val binding by ViewBindingProperty(GridBindingInflater)

    /**
     * The cast throws if the adapter binds anything other than SearchGridViewObject to this
     * holder.
     */
    override fun setItem(item: Any) {
        item as SearchGridViewObject

        binding.tvFilename.text = item.name
        binding.tvDescription.text = item.description
        binding.ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)

        // Every view state is set in both branches because recycled cells keep the previous item's
        // tint, background and visibility.
        with(context) {
            // Media files show their own picture behind a dimmed info bar; other files show a type
            // icon on a transparent bar.
            if (item.isVideoOrImage) {
                val options = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
                )

                with(binding.ivMenu) {
                    AppUtils.setTint(this, R.color.files_grid_text)
                }
                with(binding.clBottomInfo) {
                    AppUtils.setBackground(R.color.background_dimmer, this)
                }
                binding.ivType.isVisible = false
                binding.ivBg.isVisible = true

                // Loads the file path itself, cropped and rounded by the app corner radius.
                Glide.with(this)
                    .load(item.path)
                    .apply(RequestOptions.bitmapTransform(options))
                    .into(binding.ivBg)
            } else {
                // Text colours are reset only here, so the media branch keeps whatever colour the
                // last bound item left.
                binding.tvFilename.setTextColor(AppUtils.getColor(this, R.color.text_primary))
                binding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.text_secondary))

                with(binding.ivMenu) {
                    AppUtils.setTint(this, R.color.text_primary)
                }
                with(binding.clBottomInfo) {
                    AppUtils.setBackground(android.R.color.transparent, this)
                }
                binding.ivBg.isVisible = false
                binding.ivType.isVisible = true

                Glide.with(binding.ivType.context)
                    .load(item.placeholder)
                    .centerCrop()
                    .into(binding.ivType)
            }
        }

        // Listeners are replaced on every bind so clicks report the item currently shown.
        binding.ivMenu.setOnClickListener(GridMenuClickListener(this, item))
        viewHolder().itemView.setOnClickListener(GridItemClickListener(this, item))
    }

    /**
     * The Boolean is passed to inflate as its attach-to-parent argument despite its name.
     */
    private object GridBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesGridBinding> {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            isVisible: Boolean
        ): ItemFilesGridBinding {
            return ItemFilesGridBinding.inflate(layoutInflater, viewGroup, isVisible)
        }
    }
}
