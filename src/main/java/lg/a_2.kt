/*
 * Random adapter that returns the current thread's ThreadLocalRandom.
 */
package lg

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : random.RandomAdapter() {
    override fun random(): Random = ThreadLocalRandom.current()
}
