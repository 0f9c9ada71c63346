/*
 * Holds an empty constant namespace; it declares no font ids.
 */
package net.galvivik.helper;

public final class R$font {
}
