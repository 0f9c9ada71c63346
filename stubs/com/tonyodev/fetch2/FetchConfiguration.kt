// Part of the small replacement for Fetch2 (see Fetch): the configuration Fetch.getInstance takes.
// Only the namespace is kept (one Fetch per namespace).
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val namespace: String) {
    /**
     * The context is dropped here; Fetch2's builder keeps it.
     */
    class Builder(context: Context) {
        private var namespace = "LibGlobalFetchLib"

        fun setNamespace(namespace: String) = apply { this.namespace = namespace }
        fun build() = FetchConfiguration(namespace)
    }
}
