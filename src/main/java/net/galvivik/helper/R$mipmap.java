/*
 * Holds an empty constant namespace; it declares no mipmap ids.
 */
package net.galvivik.helper;

public final class R$mipmap {
}
