/*
 * Holds an empty constant namespace; it declares no boolean ids.
 */
package net.galvivik.helper;

public final class R$bool {
}
