package kp

import java.util.concurrent.ConcurrentHashMap

class a_2(_koin: ap.a_2) {
    val a: ap.a_2
    val b: ConcurrentHashMap<Any, Any>
    val c: HashMap<Int, fp.d_2<*>>

    init {
        // Keeps the container passed in; both maps start empty.
        a = _koin
        b = ConcurrentHashMap()
        c = HashMap()
    }
}
