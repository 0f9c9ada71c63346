/*
 * Six sort orders: name, date or size, each ascending or descending.
 */
package velvilix

enum class SortType {
    NAME, DATE, SIZE, NAME_DESC, DATE_DESC, SIZE_DESC
}
