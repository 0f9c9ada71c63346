/*
 * Abstract source of ints, either unbounded or below a bound. DefaultRandom ignores its seed and
 * forwards to SYSTEM_SOURCE, so DEFAULT_SOURCE gives the same results as the system source.
 */
package random

import java.io.Serializable

public abstract class RandomBase {

    public abstract fun nextInt2(): Int

    public abstract fun nextBoundedInt(bound: Int): Int

    public class DefaultRandom(seed: Int) : RandomBase(), Serializable {
        override fun nextInt2(): Int = SYSTEM_SOURCE.nextInt2()

        override fun nextBoundedInt(bound: Int): Int = SYSTEM_SOURCE.nextBoundedInt(bound)
    }

    public companion object {
        public val SYSTEM_SOURCE: RandomBase =
            lg.a_2()

        public val DEFAULT_SOURCE: RandomBase = DefaultRandom(0)
    }
}
