/*
 * Holds an empty constant namespace; it declares no raw ids.
 */
package net.galvivik.helper;

public final class R$raw {
}
