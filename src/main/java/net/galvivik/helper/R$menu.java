/*
 * Holds an empty constant namespace; it declares no menu ids.
 */
package net.galvivik.helper;

public final class R$menu {
}
