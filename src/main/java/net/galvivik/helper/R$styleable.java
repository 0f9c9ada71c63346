/*
 * Holds an empty constant namespace; it declares no styleable ids.
 */
package net.galvivik.helper;

public final class R$styleable {
}
