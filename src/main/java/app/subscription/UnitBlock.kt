/*
 * A reusable do-nothing callback, passed where a no-argument block is required.
 */
package app.subscription

object UnitBlock : () -> Unit {
    override fun invoke() = Unit
}
