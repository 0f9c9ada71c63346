package delegates;

/**
 * Written from its caller {@code app.proxy.ProxyFactory}: the object a proxy's calls are handed to,
 * found by the proxied interface's method names.
 */
public interface Delegate {
}
