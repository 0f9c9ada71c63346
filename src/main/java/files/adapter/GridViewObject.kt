package files.adapter

/** One audio file as a grid cell (the audio page's grid layout); colours and icons are resource ids. */
data class GridViewObject(
    val title: String,
    val description: String,
    val descriptionSize: String,
    val menuIcon: Int,
    val menuColor: Int,
    val background: Int,
    val bottomInfo: Int,
    val isNew: Boolean
)
