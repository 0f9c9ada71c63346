// Part of the small replacement for Fetch2 (see com.tonyodev.fetch2.Fetch): the callback type of
// Fetch.enqueue.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
