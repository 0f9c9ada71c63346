/*
 * Two typed reads, by key, from one remote configuration fetch.
 */
package api

/**
 * Values of one fetched remote configuration.
 */
interface ApiConfig {

    fun getBoolean(key: String): Boolean

    fun getString(key: String?): String
}
