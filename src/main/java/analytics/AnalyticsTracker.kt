/*
 * Contract for an event destination: track sends a named event with parameters, and init prepares
 * it.
 */
package analytics

interface AnalyticsTracker {

    fun track(event: String, params: Map<String, Any>)

    fun init()
}
