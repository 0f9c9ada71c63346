/*
 * Holds an empty constant namespace; it declares no animator ids.
 */
package net.galvivik.helper;

public final class R$animator {
}
