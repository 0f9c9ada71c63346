/*
 * Holds an empty constant namespace; it declares no array ids.
 */
package net.galvivik.helper;

public final class R$array {
}
