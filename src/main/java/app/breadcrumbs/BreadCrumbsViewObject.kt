/*
 * Holds one breadcrumb's path, where an empty title marks the home crumb.
 */
package app.breadcrumbs

data class BreadCrumbsViewObject(
    val title: String
)
