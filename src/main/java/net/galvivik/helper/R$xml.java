/*
 * Holds an empty constant namespace; it declares no xml ids.
 */
package net.galvivik.helper;

public final class R$xml {
}
