package app.viewability;

/**
 * The viewability session type AdSessionWrapper implements, written from that class, which
 * declares no member of it.
 */
public interface AdSessionContract {
}
