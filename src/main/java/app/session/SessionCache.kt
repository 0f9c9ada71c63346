package app.session

/** Written from its caller `SessionHolder`, which only makes one per holder. */
class SessionCache
