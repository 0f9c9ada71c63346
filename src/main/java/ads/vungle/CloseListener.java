/*
 * A single callback, close(), that takes no arguments and returns nothing.
 */
package ads.vungle;

public interface CloseListener {
    void close();
}
