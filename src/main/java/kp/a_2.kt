/*
 * Holds a Koin instance plus an empty concurrent map and an Int-keyed instance-factory map,
 * created at construction.
 */
package kp

import java.util.concurrent.ConcurrentHashMap

class a_2(_koin: org.koin.core.Koin) {
    val a: org.koin.core.Koin
    val b: ConcurrentHashMap<Any, Any>
    val c: HashMap<Int, org.koin.core.instance.InstanceFactory<*>>

    init {
        a = _koin
        b = ConcurrentHashMap()
        c = HashMap()
    }
}
