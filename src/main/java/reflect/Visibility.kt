/*
 * The four visibility levels that a Callable2 can report.
 */
package reflect

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE,
}
