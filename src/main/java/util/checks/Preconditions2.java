/*
 * Static argument checks that throw at once on a bad value.
 */
package util.checks;

public final class Preconditions2 {

    public static void requirePositive(int i, String str) {
        if (i <= 0) {
            // For example, requirePositive(0, "size") throws "size > 0 required but it was 0".
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }
}
