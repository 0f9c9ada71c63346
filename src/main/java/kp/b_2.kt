/*
 * Creates a root Koin scope keyed by the shared qualifier c and records that qualifier in set a.
 */
package kp

import java.util.concurrent.ConcurrentHashMap

class b_2(_koin: org.koin.core.Koin) {
    val a: HashSet<org.koin.core.qualifier.Qualifier>
    val b: org.koin.core.scope.Scope

    init {
        a = HashSet()
        val map = ConcurrentHashMap<Any, Any>()
        // The qualifier's string value serves as the scope id, and true marks the scope as root.
        b = org.koin.core.scope.Scope(c, c.value, true, _koin)
        a.add(b.scopeQualifier)
        map.put(b.id, b)
    }

    companion object {
        @JvmField
        val c: org.koin.core.qualifier.StringQualifier = org.koin.core.qualifier.StringQualifier("_root_")
    }
}
