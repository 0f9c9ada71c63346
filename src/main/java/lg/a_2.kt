package lg

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : kg.a_2() {
    /**
     * Returns the current thread's generator, so the value must not be shared across threads.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
