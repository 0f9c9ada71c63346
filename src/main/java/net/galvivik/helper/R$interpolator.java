/*
 * Holds an empty constant namespace; it declares no interpolator ids.
 */
package net.galvivik.helper;

public final class R$interpolator {
}
