/*
 * Holds an empty constant namespace; it declares no plurals ids.
 */
package net.galvivik.helper;

public final class R$plurals {
}
