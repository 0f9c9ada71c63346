/*
 * Implements RandomBase by passing both calls to the java.util.Random that subclasses supply.
 */
package random

import java.util.Random

public abstract class RandomAdapter : RandomBase() {

    public final override fun nextInt2(): Int = random().nextInt()

    public final override fun nextBoundedInt(bound: Int): Int = random().nextInt(bound)

    public abstract fun random(): Random
}
