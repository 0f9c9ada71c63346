/*
 * Gets a Random from RandomStorage on every call.
 */
package random

import java.util.Random

public class ThreadLocalRandomAdapter : RandomAdapter() {

    public val storage = RandomStorage()

    public override fun random(): Random = storage.get()
}
