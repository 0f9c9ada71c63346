/*
 * Offers a hash of a serial descriptor and a conversion c that casts its input to g0_2 and narrows
 * e() to a Short.
 */
package serialization

import bo.g0_2

import op.g_2

object ShortSerializer : g_2<Any?> {

    val conditionFalse = wg.v_2("CONDITION_FALSE")


    // Combines the descriptor's name, type parameters, element names and element kinds
    fun hashDescriptor(descriptor: dh.e_2, typeParams: Array<dh.e_2>): Int {
        var result = descriptor.i().hashCode()
        result = 31 * result + typeParams.contentHashCode()
        // A null name or kind adds 0, and each fold starts at 1, so a descriptor with no elements
        // adds 1 to each sub-hash.
        val namesHash = (0 until descriptor.e()).fold(1) { hash, i -> hash * 31 + (descriptor.h(i).i()?.hashCode() ?: 0) }
        val elementsHash = (0 until descriptor.e()).fold(1) { hash, i -> hash * 31 + (descriptor.h(i).d()?.hashCode() ?: 0) }
        result = 31 * result + namesHash
        result = 31 * result + elementsHash
        return result
    }

    /**
     * Any input that is not a g0_2 throws ClassCastException.
     */
    override fun c(o: Any?): Any? = (o as g0_2).e().toShort()
}
