package includes

import viewbinding.ViewBindingContract

/** The binding of the layout included as ui.binding2.PagerLayoutBinding's header; its caller reads no views of it. */
interface IncludedHeaderBinding : ViewBindingContract
