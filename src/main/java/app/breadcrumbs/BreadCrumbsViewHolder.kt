/*
 * Renders one breadcrumb. An empty title shows the uppercased home label with the arrow hidden;
 * any other title shows its last path segment with the arrow visible. Each bind installs a fresh
 * ItemClickListener for the current item.
 */
package app.breadcrumbs

import multitype.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import com.example.savefromNew.R
import net.galvivik.helper.databinding.ItemFilesBreadCrumbsBinding

class BreadCrumbsViewHolder(
    parent: ViewGroup
) : BaseViewHolder<BreadCrumbsViewObject>(parent) {
    val binding by ViewBindingProperty(ItemFilesBreadCrumbsBinding::inflate)

    override fun bind(item: BreadCrumbsViewObject) = with(binding) {
        if (item.title.isEmpty()) {
            tvTitle.text = context.getString(R.string.files_bread_crumbs_home).uppercase()
            ivArrow.visibility = View.GONE

        } else {
            // For "a/b/c" the text is "c", while a trailing slash such as "a/b/" yields an empty
            // text.
            tvTitle.text = item.title.split("/").lastOrNull().orEmpty()
            ivArrow.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener(ItemClickListener(
            holder = this@BreadCrumbsViewHolder,
            item = item
        ))
    }
}
