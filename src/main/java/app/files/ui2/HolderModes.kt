package app.files.ui2

/** How a list row is drawn: checked or unchecked in select mode, else new or plain. */
enum class LinearHolderMode { SELECTED, INACTIVE, NEW, DEFAULT }

/** How a grid cell is drawn: checked or unchecked in select mode, else new or plain. */
enum class GridHolderMode { SELECTED, INACTIVE, NEW, DEFAULT }
