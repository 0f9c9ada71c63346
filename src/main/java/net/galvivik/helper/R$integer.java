/*
 * Holds an empty constant namespace; it declares no integer ids.
 */
package net.galvivik.helper;

public final class R$integer {
}
