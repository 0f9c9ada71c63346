/*
 * Pairs a new SessionCache with an active flag fixed at true.
 */
package app.session

class SessionHolder {
    val cache: SessionCache = SessionCache()
    val active: Boolean = true
}
