package app.grid

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import recycler.BaseViewHolder
import ui.ItemClickListener
import ui.MenuClickListener

abstract class ItemViewHolder<T>(parent: ViewGroup) : BaseViewHolder<T>(parent) {


    /**
     * All three listeners keep this holder and the bound item, so call again on each bind.
     */
    fun bindClickListeners(clItem: ConstraintLayout, ivMenu: ImageView, item: Any) {
        ivMenu.setOnClickListener(MenuClickListener(this, item))
        clItem.setOnClickListener(ItemClickListener(this, item))
        clItem.setOnLongClickListener(ItemLongClickListener(this, item))
    }

}
