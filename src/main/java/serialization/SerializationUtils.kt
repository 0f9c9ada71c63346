package serialization

import bo.g0_2

import fh.c1_2

import op.g_2

object SerializationUtils : g_2<Any?> {

    /**
     * Null sorts before any non-null value, and two identical references, including two nulls,
     * compare as 0.
     */
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }

    fun castSegment(a: Any?): wg.t_2 = when {
        // Passing the marker object is a caller error rather than an empty result.
        a === p1.d_2.b -> throw IllegalStateException("Does not contain segment".toString())
        else -> (a as wg.t_2)
    }

    fun isEmptySegment(a: Any?): Boolean = a === p1.d_2.b

    // Holds a single value as is and switches to a list once a second value is added
    fun appendValue(a: Any?, b: Any?): Any? = when {
        a == null -> b
        // An existing list is added to in place and returned, so callers must keep using the
        // returned value.
        a is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            (a as ArrayList<Any?>).add(b)
            a
        }
        else -> ArrayList<Any?>(4).apply {
            add(a)
            add(b)
        }
    }

    // A bit set in mask but not in seen marks a required element that was not read
    fun throwMissingFields(seen: Int, mask: Int, descriptor: c1_2) {
        val xs = ArrayList<String>()
        // All 32 bits are checked, and bit exp maps to element name e[exp].
        for (exp in 0..31) {
            if ((mask ushr (1 * exp) and 1) != 0 && ((seen ushr (1 * exp) and 1) == 0)) {
                xs.add(descriptor.e[exp])
            }
        }
        // A single missing name gets the singular message.
        val text = if (xs.size == 1) "Field '${xs[0]}' is required for type with serial name '${descriptor.a}', but it was missing"
        else "Fields $xs are required for type with serial name '${descriptor.a}', but they were missing"
        throw bh.c_2(xs, text, null)
    }

    override fun c(o: Any?): Any? = (o as g0_2).e().toLong()
}
