/*
 * Each thread gets its own Random, created on that thread's first get.
 */
package random

import java.util.Random

/**
 * Written from its caller `ThreadLocalRandomAdapter`: one generator per thread, made on the
 * thread's first draw.
 */
public class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
