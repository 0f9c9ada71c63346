package includes

import viewbinding.ViewBindingContract

/** The binding of the layout included as ui.binding2.BookmarksBinding's header; its caller reads no views of it. */
interface IncludedItemBinding : ViewBindingContract
