// Part of the small replacement for Fetch2 (see com.tonyodev.fetch2.Fetch): the callback type of
// Fetch.getDownload.
package com.tonyodev.fetch2core

fun interface Func2<R> {
    fun call(result: R)
}
