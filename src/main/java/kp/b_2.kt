package kp

import java.util.concurrent.ConcurrentHashMap

class b_2(_koin: ap.a_2) {
    val a: HashSet<jp.a_2>
    val b: lp.b_2

    init {
        a = HashSet()
        val map = ConcurrentHashMap<Any, Any>()
        // The root entry is created with the shared qualifier c and registered in set a.
        b = lp.b_2(c, _koin)
        a.add(b.a)
        map.put(b.b, b)
    }

    companion object {
        @JvmField
        val c: jp.b_2 = jp.b_2("_root_")
    }
}
